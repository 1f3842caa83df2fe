// Stand-in for Material's MaterialShapeDrawable: a Drawable that fills its bounds with its tint
// and strokes them with its stroke width and colour, resolved for its state; it keeps a
// ShapeAppearanceModel. It draws no elevation overlay.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable implements Shapeable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
        strokePaint.setStyle(Paint.Style.STROKE);
        onStateChange(getState());
    }

    public void initializeElevationOverlay(Context context) {
    }

    public void setElevation(float elevation) {
        drawableState.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        drawableState.tintList = tint;
        onStateChange(getState());
    }

    @Override
    public boolean isStateful() {
        return (drawableState.tintList != null && drawableState.tintList.isStateful())
                || (drawableState.strokeColor != null && drawableState.strokeColor.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        int fill = colorFor(drawableState.tintList, state);
        int stroke = colorFor(drawableState.strokeColor, state);
        boolean changed = fill != fillPaint.getColor() || stroke != strokePaint.getColor();
        fillPaint.setColor(fill);
        strokePaint.setColor(stroke);
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    private static int colorFor(ColorStateList colors, int[] state) {
        return colors == null ? 0 : colors.getColorForState(state, colors.getDefaultColor());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Fills and strokes a plain rectangle and ignores the ShapeAppearanceModel's corners,
        // unlike Material, which draws the model's outline path.
        canvas.drawRect(bounds, fillPaint);
        float width = drawableState.strokeWidth;
        if (width > 0) {
            strokePaint.setStrokeWidth(width);
            float half = width / 2;
            canvas.drawRect(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half, strokePaint);
        }
    }

    // Whole-drawable alpha and colour filters are not used by the callers.
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // The shape, fill tint and stroke that the drawable draws with.
    public static final class MaterialShapeDrawableState {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList tintList;
        public float strokeWidth;
        public ColorStateList strokeColor;
        public float elevation;
    }
}
