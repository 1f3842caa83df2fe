// Stand-in for Material's CornerSize: the size of one corner of a shape.
package shape;

public interface CornerSize {
}
