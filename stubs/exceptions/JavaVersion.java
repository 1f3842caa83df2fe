// Stand-in for the Kotlin runtime's record of the platform's SDK level (null where unknown).
package exceptions;

import android.os.Build;

public final class JavaVersion {
    public static Integer version = Build.VERSION.SDK_INT;
}
