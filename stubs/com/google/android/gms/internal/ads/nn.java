// Stand-in for the Play-services completion listener binder: told the list of results on completion.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface nn {
    void Q1(List results) throws RemoteException;
}
