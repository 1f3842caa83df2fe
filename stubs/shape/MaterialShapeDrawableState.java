// Stand-in for Material's MaterialShapeDrawable state: the shape, fill tint and stroke a
// MaterialShapeDrawable draws with.
package shape;

import android.content.res.ColorStateList;

public final class MaterialShapeDrawableState {
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList tintList;
    public float strokeWidth;
    public ColorStateList strokeColor;
    public float elevation;
}
