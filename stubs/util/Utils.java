// Stand-in for two library helpers: Material's MaterialColors.getColor (a theme colour seen from
// a view) and Play services' Preconditions.checkNotNull.
package util;

import android.util.TypedValue;
import android.view.View;

public final class Utils {
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
