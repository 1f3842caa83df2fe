// Stand-in for Material's CornerSize: the size of one corner of a shape.
package com.google.android.material.shape;

public interface CornerSize {
}
