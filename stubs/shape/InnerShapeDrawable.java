// Stand-in for Material's Shapeable: a drawable whose outline follows a ShapeAppearanceModel.
package shape;

public interface InnerShapeDrawable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
