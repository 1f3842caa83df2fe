/*
 * Handles the two buttons on the level-six result screen, chosen by mode: mode 0 moves on to
 * LevelSeven, and any other mode returns to MainActivity. Each path posts a ClickDelayRunnable on
 * the activity's handler, starts the next activity and finishes this one. Both paths read and swap
 * the activity's shared nextClickEnabled and homeClickEnabled flags.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelSeven;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelSix;

public final class LevelSixNavClickListener implements View.OnClickListener {
    /**
     * Picks the button: 0 for next, any other value for home. Fixed at construction.
     */
    public final int mode;
    public final PlayNextLevelSix activity;

    public LevelSixNavClickListener(PlayNextLevelSix playNextLevelSix, int i) {
        this.mode = i;
        this.activity = playNextLevelSix;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PlayNextLevelSix playNextLevelSix = this.activity;
        switch (i) {
            case 0:
                // nextClickEnabled and homeClickEnabled work as a pair: a click handles only when
                // its flag is set, then hands the flag to the other button, so repeat taps are
                // ignored.
                if (playNextLevelSix.nextClickEnabled) {
                    playNextLevelSix.nextClickEnabled = false;
                    playNextLevelSix.homeClickEnabled = true;
                    // A MediaPlayer must be prepared again after stop before it can start, so
                    // prepareAsync follows stop to leave the player ready.
                    if (playNextLevelSix.musicPlayer.isPlaying()) {
                        playNextLevelSix.musicPlayer.stop();
                        playNextLevelSix.musicPlayer.prepareAsync();
                    }
                    playNextLevelSix.handler.postDelayed(new ClickDelayRunnable(5, this), 30);
                    playNextLevelSix.startActivity(new Intent(playNextLevelSix.getApplicationContext(), LevelSeven.class));
                    // finish comes after startActivity, so this screen is not left behind on the
                    // back stack under the new level.
                    playNextLevelSix.finish();
                    return;
                }
                return;
            default:
                if (playNextLevelSix.homeClickEnabled) {
                    playNextLevelSix.homeClickEnabled = false;
                    playNextLevelSix.nextClickEnabled = true;
                    playNextLevelSix.handler.postDelayed(new ClickDelayRunnable(6, this), 20);
                    // Both static fields are written before startActivity, so they already hold
                    // 100 and 6 when MainActivity is launched.
                    MainActivity.currentLevel = 100;
                    MainActivity.nextLevel = 6;
                    Intent intent = new Intent(playNextLevelSix.getApplicationContext(), MainActivity.class);
                    intent.setFlags(268468224);
                    playNextLevelSix.startActivity(intent);
                    playNextLevelSix.finish();
                    return;
                }
                return;
        }
    }
}
