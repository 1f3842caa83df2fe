// Stand-in for the Play-services ad listener binder: told the error code of a failed ad load.
package m2;

import android.os.RemoteException;

public interface x_2 {
    void A(int errorCode) throws RemoteException;
}
