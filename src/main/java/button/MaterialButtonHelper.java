/*
 * Builds and updates a button's background as a RippleDrawable. Its content is an InsetDrawable
 * around a two-layer LayerDrawable, and it has a separate mask shape. updateBackground creates the
 * whole stack from the fields and hands it to the button. getShapeDrawable and
 * getInnerShapeDrawable find the layers again by fixed index, so updateShapeAppearance,
 * updateTintColors and updateInsets can change the existing shapes. The fields hold the style
 * values that the next build or update reads, so set them before calling those methods.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.free.relaxinggames.R;
import com.google.android.material.button.MaterialButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeDrawable.MaterialShapeDrawableState;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int strokeWidth;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;

    public ColorStateList rippleColor;
    /**
     * Root of the background, null until updateBackground runs; while it is null, both lookup
     * methods return null and the update methods do nothing.
     */
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;
    public final MaterialButton button;
    public boolean toggleable;

    public boolean checkable = false;

    public boolean clickable = true;
    public boolean built = false;
    public boolean useSurfaceColor = false;
    public int elevation;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With more than two ripple layers this takes layer 2, otherwise layer 1. After
     * updateBackground the ripple holds the inset content and the mask, so this yields
     * maskDrawable.
     */
    public final Shapeable getInnerShapeDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return rippleDrawable.getNumberOfLayers() > 2 ?
                (Shapeable) this.rippleDrawable.getDrawable(2) :
                (Shapeable) this.rippleDrawable.getDrawable(1);
    }

    /**
     * Unwraps layer 0 of the ripple, the InsetDrawable, to its LayerDrawable. A clip of false
     * gives index 1, the tinted background shape; true gives index 0, the surface-colored stroke
     * drawn beneath it.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean clip) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        LayerDrawable buttonDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
        return (MaterialShapeDrawable) buttonDrawable.getDrawable(!clip ? 1 : 0);
    }

    /**
     * Stores the model for later builds and pushes it into each of the three shapes that exist
     * now; each lookup runs twice, once to test for null.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShapeDrawable() != null) {
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsets(int top, int bottom) {
        View view = this.button;

        int startPaddingRelative = ViewCompat.getPaddingStart(view);
        int paddingTop = this.button.getPaddingTop();
        int endPaddingRelative = ViewCompat.getPaddingEnd(view);
        int paddingBottom = this.button.getPaddingBottom();
        // The old insets must be read before the fields change, because the padding below
        // subtracts them.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The rebuild runs only while built is false, and it reads the inset fields, so the new
        // values are assigned first.
        if (!built) {
            updateBackground();
        }
        View view2 = this.button;
        int paddingTop2 = paddingTop + top;
        int paddingBottom2 = paddingBottom + bottom;
        // Shifts padding by the change in inset. With top padding 20, old insetTop 4 and new top
        // 10, padding becomes 20 + 10 - 4 = 26, so the content keeps its place inside the inset
        // background.
        ViewCompat.setPaddingRelative(view2, startPaddingRelative, paddingTop2 - oldInsetTop, endPaddingRelative, paddingBottom2 - oldInsetBottom);
    }

    public final void updateBackground() {
        LayerDrawable layerDrawable;
        // Main background shape: tinted with backgroundTint, given a tint mode only when one is
        // set, and stroked with strokeWidth and strokeColor.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        materialShapeDrawable.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        materialShapeDrawable.drawableState.strokeWidth = width;
        materialShapeDrawable.invalidateSelf();
        MaterialShapeDrawableState state = materialShapeDrawable.drawableState;
        // The stroke color is compared by reference. onStateChange runs only when a different
        // object is set, so the shape re-resolves its colors for the current state.
        if (state.strokeColor != colorStateList) {
            state.strokeColor = colorStateList;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        // A second shape sits under the main one. Fill tint 0 makes it transparent, and its stroke
        // has the same width, colored colorSurface when useSurfaceColor is true and 0 otherwise.
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearanceModel);
        materialShapeDrawable2.setTint(0);

        float surfaceWidth = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        materialShapeDrawable2.drawableState.strokeWidth = surfaceWidth;
        materialShapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState state2 = materialShapeDrawable2.drawableState;
        if (state2.strokeColor != valueOf) {
            state2.strokeColor = valueOf;
            materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // Tint -1 is opaque white, giving the ripple a fully opaque mask in the button's shape.
        DrawableCompat.setTint(this.maskDrawable, -1);
        ColorStateList sanitizeRippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
        layerDrawable = new LayerDrawable(new Drawable[] { materialShapeDrawable2, materialShapeDrawable });
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // The inset uses all four inset fields. rippleDrawable is assigned inline before the
        // lookup below, which reads that field.
        this.button.setInternalBackground(this.rippleDrawable = new RippleDrawable(sanitizeRippleColor, insetDrawable, this.maskDrawable));
        // Resolves to the main shape built above, which takes the elevation and the button's
        // current drawable state.
        MaterialShapeDrawable materialShapeDrawable3 = getShapeDrawable(false);
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setElevation(this.elevation);
            materialShapeDrawable3.setState(this.button.getDrawableState());
        }
    }

    /**
     * Re-applies stroke width and colors to the existing shapes without rebuilding. The surface
     * stroke is updated only when the main shape exists, and nothing happens before
     * updateBackground.
     */
    public final void updateTintColors() {
        MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawable2 = getShapeDrawable(true);
        if (materialShapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            materialShapeDrawable.drawableState.strokeWidth = width;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeDrawableState state = materialShapeDrawable.drawableState;
            if (state.strokeColor != colorStateList) {
                state.strokeColor = colorStateList;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            if (materialShapeDrawable2 != null) {

                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                materialShapeDrawable2.drawableState.strokeWidth = surfaceWidth;
                materialShapeDrawable2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState state2 = materialShapeDrawable2.drawableState;
                if (state2.strokeColor != valueOf) {
                    state2.strokeColor = valueOf;
                    materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
                }
            }
        }
    }
}
