// Stand-in for an ads service's AIDL interface.
package binding;

import android.os.IInterface;

public interface AdService extends IInterface {
}
