/*
 * Returns base minus the view's width integer-divided by divisor; width 101, divisor 2 and base
 * 360 give 360 - 50 = 310.
 */
package app.game;

import android.view.View;

/**
 * Placement arithmetic shared by the level loops. Called as (view, 2, container width / 2), it
 * gives the x that centres the view in its container.
 */
public final class LayoutHelper {
    public static int centerOffset(View v, int divisor, int base) {
        return base - v.getWidth() / divisor;
    }
}
