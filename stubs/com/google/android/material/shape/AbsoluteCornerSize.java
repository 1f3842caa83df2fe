// Stand-in for Material's AbsoluteCornerSize: a corner size of a fixed number of pixels.
package com.google.android.material.shape;

public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }
}
