// Stand-in for Material's BottomSheetBehavior: its drag helper, its state, and E(int) to set the state.
package com.google.android.material.bottomsheet;

import o0.d_2;

public class BottomSheetBehavior {
    public d_2 M;
    public int L;

    public void E(int state) {
        L = state;
    }
}
