// Stand-in for Material's Shapeable: a drawable whose outline follows a ShapeAppearanceModel.
package com.google.android.material.shape;

public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
