// Stand-in for Material's MaterialColors: a theme colour seen from a view.
package com.google.android.material.color;

import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        // An unresolved attribute leaves the data unchanged here; Material throws
        // IllegalArgumentException.
        return value.data;
    }
}
