// Stand-in for the ads service's AIDL stub: asInterface wraps a binder as the service, null for null.
package binding;

import android.os.IBinder;

public class AdServiceStub {
    public static AdService asInterface(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}
