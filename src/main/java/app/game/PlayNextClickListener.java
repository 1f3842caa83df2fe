/*
 * Handles the two buttons of a PlayNextLevelFive screen. Action 0 moves on to LevelSix, and any
 * other action returns to MainActivity with currentLevel 100 and nextLevel 5.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelFive;

public final class PlayNextClickListener implements View.OnClickListener {
    /**
     * 0 is the next button; any other value is treated as home.
     */
    public final int action;
    public final PlayNextLevelFive screen;

    public PlayNextClickListener(PlayNextLevelFive screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        PlayNextLevelFive screen1 = this.screen;
        switch (this.action) {
            case 0:
                // nextClickEnabled and homeClickEnabled work as a pair. Each branch disarms itself
                // and re-arms the other, so repeated taps on one button act only once.
                if (screen1.nextClickEnabled) {
                    screen1.nextClickEnabled = false;
                    screen1.homeClickEnabled = true;
                    // Stopping and then calling prepareAsync leaves the screen's music ready to
                    // start again instead of left stopped.
                    if(screen1.mplayNextLevelFive.isPlaying()) {
                        screen1.mplayNextLevelFive.stop();
                        screen1.mplayNextLevelFive.prepareAsync();
                    }
                    // The ClickSoundTask, built with 27 and this listener, is posted to run 30 ms
                    // later, after startActivity and finish have been called.
                    screen1.uiHandler.postDelayed(new ClickSoundTask(27, this), 30);
                    Intent intent = new Intent(screen1.getApplicationContext(), LevelSix.class);
                    screen1.startActivity(intent);
                    screen1.finish();
                }
                return;
            default:

                if (screen1.homeClickEnabled) {
                    screen1.homeClickEnabled = false;
                    screen1.nextClickEnabled = true;
                    screen1.uiHandler.postDelayed(new ClickSoundTask(28, this), 20);
                    // These static values are set before MainActivity is started with the fixed
                    // flag value; the ClickSoundTask built with 28 runs 20 ms later.
                    MainActivity.currentLevel=100;
                    MainActivity.nextLevel=5;
                    Intent intent = new Intent(screen1.getApplicationContext(), MainActivity.class);
                    intent.setFlags(268468224);
                    screen1.startActivity(intent);
                    screen1.finish();
                }
                return;
        }
    }
}
