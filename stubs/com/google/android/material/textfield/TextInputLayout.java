// Stand-in for Material's TextInputLayout: m is its end-icon layout, whose q is the end-icon view.
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public EndLayout m;

    public static class EndLayout {
        public View q;
    }
}
