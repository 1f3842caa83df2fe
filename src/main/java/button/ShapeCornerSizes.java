/*
 * Holds four corner sizes for a shape, fixed in the constructor, with zeroCornerSize as a shared
 * absolute size of 0.
 */
package button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCornerSizes {
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    public static final AbsoluteCornerSize zeroCornerSize = new AbsoluteCornerSize(0.0f);

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right, an order that differs from the
     * field declarations.
     */
    public ShapeCornerSizes(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }

}
