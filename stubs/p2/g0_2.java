// Stand-in for the Play-services ads logger: writes a message and its throwable to the log.
package p2;

import android.util.Log;

public class g0_2 {
    public static void k(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void l(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
