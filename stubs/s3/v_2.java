// Stand-in for the consent SDK's main-thread Handler.
package s3;

import android.os.Handler;
import android.os.Looper;

public final class v_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
