/*
 * Exercises MaterialButtonHelper on a real MaterialButton under Robolectric. setUp gives the
 * button known vertical padding and gives the helper preset insets and stroke, so each test can
 * check how one helper call spreads those values. updateInsets builds the ripple background and
 * trades the old insets for the new ones in the padding, updateShapeAppearance pushes one model to
 * every shape layer, and updateTintColors reapplies stroke fields changed after the background was
 * built. The last two tests call updateBackground first so the layers exist before they are
 * checked.
 */
package button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;

import com.google.android.material.button.MaterialButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.shape.ShapeAppearanceModel;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    private MaterialButton button;
    private MaterialButtonHelper helper;

    @Before
    public void setUp() {
        button = new MaterialButton(RuntimeEnvironment.getApplication());
        // A padding of 20 at top and bottom is the base that the inset swap in the first test is
        // measured from.
        button.setPaddingRelative(8, 20, 8, 20);
        helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
        // These are the old insets, which updateInsets must take back out of the padding when it
        // applies new ones.
        helper.insetTop = 6;
        helper.insetBottom = 6;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
    }

    @Test
    public void updateInsetsBuildsBackgroundAndSwapsInsetsInPadding() {
        // A new top inset of 4 and bottom inset of 2 replace the preset 6 and 6.
        helper.updateInsets(4, 2);

        assertSame(helper.rippleDrawable, button.getBackground());
        // The mask layer of the ripple is the drawable reported as the inner shape.
        assertSame(helper.maskDrawable, helper.getInnerShapeDrawable());
        Rect insets = new Rect();
        ((InsetDrawable) helper.rippleDrawable.getDrawable(0)).getPadding(insets);
        assertEquals(4, insets.top);
        assertEquals(2, insets.bottom);
        // Both the false and the true shape layer must carry the stroke width set in setUp.
        assertEquals(3f, helper.getShapeDrawable(false).drawableState.strokeWidth, 0f);
        assertSame(helper.strokeColor, helper.getShapeDrawable(false).drawableState.strokeColor);
        assertEquals(3f, helper.getShapeDrawable(true).drawableState.strokeWidth, 0f);
        // Padding loses the old inset and gains the new one: top is 20 + 4 − 6 = 18 and bottom is
        // 20 + 2 − 6 = 16.
        assertEquals(20 + 4 - 6, button.getPaddingTop());
        assertEquals(20 + 2 - 6, button.getPaddingBottom());
    }

    @Test
    public void updateShapeAppearanceReachesEveryShapeLayer() {
        // Builds the shape and mask drawables first, so there are layers for the new model to
        // reach.
        helper.updateBackground();
        ShapeAppearanceModel model = new ShapeAppearanceModel();

        helper.updateShapeAppearance(model);

        // The same instance must land in all three layers, with no copy made of it.
        assertSame(model, helper.getShapeDrawable(false).drawableState.shapeAppearanceModel);
        assertSame(model, helper.getShapeDrawable(true).drawableState.shapeAppearanceModel);
        assertSame(model, helper.maskDrawable.drawableState.shapeAppearanceModel);
    }

    @Test
    public void updateTintColorsReappliesStrokeToBothLayers() {
        helper.updateBackground();
        // These values change after the background exists, so the checks below show that
        // updateTintColors rereads them.
        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.GREEN);

        helper.updateTintColors();

        assertEquals(5f, helper.getShapeDrawable(false).drawableState.strokeWidth, 0f);
        assertSame(helper.strokeColor, helper.getShapeDrawable(false).drawableState.strokeColor);
        assertEquals(5f, helper.getShapeDrawable(true).drawableState.strokeWidth, 0f);
    }
}
