// Stand-in for Material's ShapeAppearanceModel: the outline model that shape drawables keep.
package shape;

public class ShapeAppearanceModel {
}
