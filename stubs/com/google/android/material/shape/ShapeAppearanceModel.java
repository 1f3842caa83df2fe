// Stand-in for Material's ShapeAppearanceModel: the outline model that shape drawables keep.
package com.google.android.material.shape;

/**
 * Carries no corner or edge treatments, unlike Material's model.
 */
public class ShapeAppearanceModel {
}
