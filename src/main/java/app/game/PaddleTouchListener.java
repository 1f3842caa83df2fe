/*
 * Handles touches on a level's paddle. onTouch keeps only down and move events, casts the stored
 * level by index, and passes that level's paddle view and screen width to drag. drag places the
 * view and returns the new x, and that x is written back into the level's paddleX. Because the
 * accelerometer handler also moves the paddle from paddleX, tilt and touch always work from the
 * same value.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.free.relaxinggames.LevelEight;
import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.LevelSeven;
import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.LevelThree;
import com.free.relaxinggames.LevelTwelve;
import com.free.relaxinggames.LevelTwo;

/**
 * The paddle drag of every level, chosen by index (1 LevelEight ... 12 LevelTwo). On a touch down
 * or move the paddle is centred under the finger along x, kept on the screen, and the level's
 * paddleX takes the new place so that tilting goes on from there.
 */
public final class PaddleTouchListener implements View.OnTouchListener {
    public final int index;
    public final Object level;

    public PaddleTouchListener(int i, Object obj) {
        this.index = i;
        this.level = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Up, cancel and other actions also return true and leave the paddle where it is;
        // returning true keeps each event from the view's own touch handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        Object obj = this.level;
        // Index 12 and any unlisted value fall to default and cast the level to LevelTwo, so a
        // mismatched index throws ClassCastException.
        switch (this.index) {
            case 1:
                LevelEight levelEight = (LevelEight) obj;
                levelEight.paddleX = drag(levelEight.paddleView, levelEight.screenWidth, event);
                return true;
            case 2:
                LevelElevan levelElevan = (LevelElevan) obj;
                levelElevan.paddleX = drag(levelElevan.paddleView, levelElevan.screenWidth, event);
                return true;
            case 3:
                LevelFive levelFive = (LevelFive) obj;
                levelFive.paddleX = drag(levelFive.paddleView, levelFive.screenWidth, event);
                return true;
            case 4:
                LevelFour levelFour = (LevelFour) obj;
                levelFour.paddleX = drag(levelFour.paddleView, levelFour.screenWidth, event);
                return true;
            case 5:
                LevelNine levelNine = (LevelNine) obj;
                // Levels nine, one, seven, six and ten name the view paddle; the other levels name
                // it paddleView.
                levelNine.paddleX = drag(levelNine.paddle, levelNine.screenWidth, event);
                return true;
            case 6:
                LevelOne levelOne = (LevelOne) obj;
                levelOne.paddleX = drag(levelOne.paddle, levelOne.screenWidth, event);
                return true;
            case 7:
                LevelSeven levelSeven = (LevelSeven) obj;
                levelSeven.paddleX = drag(levelSeven.paddle, levelSeven.screenWidth, event);
                return true;
            case 8:
                LevelSix levelSix = (LevelSix) obj;
                levelSix.paddleX = drag(levelSix.paddle, levelSix.screenWidth, event);
                return true;
            case 9:
                LevelTen levelTen = (LevelTen) obj;
                levelTen.paddleX = drag(levelTen.paddle, levelTen.screenWidth, event);
                return true;
            case 10:
                LevelThree levelThree = (LevelThree) obj;
                levelThree.paddleX = drag(levelThree.paddleView, levelThree.screenWidth, event);
                return true;
            case 11:
                LevelTwelve levelTwelve = (LevelTwelve) obj;
                levelTwelve.paddleX = drag(levelTwelve.paddleView, levelTwelve.screenWidth, event);
                return true;
            default:
                LevelTwo levelTwo = (LevelTwo) obj;
                levelTwo.paddleX = drag(levelTwo.paddleView, levelTwo.screenWidth, event);
                return true;
        }
    }

    // Example: a 150 px paddle on a 720 px screen under a finger at x 700 goes to 570, not 625.
    private static float drag(View paddle, int screenWidth, MotionEvent event) {
        // getRawX is measured from the screen's left edge while setX places the view within its
        // parent, so the two agree when the parent starts at x 0. getWidth() / 2 is integer
        // division, so a paddle of odd width rounds its half down.
        float x = event.getRawX() - paddle.getWidth() / 2;
        // With the same 150 px paddle, a finger at x 40 gives -35, which is clamped to 0.
        if (x < 0) {
            x = 0;
        } else if (x + paddle.getWidth() > screenWidth) {
            x = screenWidth - paddle.getWidth();
        }
        paddle.setX(x);
        // The caller stores exactly the value passed to setX, so a later tilt event starts from
        // the clamped place.
        return x;
    }
}
