// Stand-in for a Play-services remote ad listener binder: told the error code of a failed call.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface yt {
    void A(int errorCode) throws RemoteException;
}
