/*
 * Handles the two buttons shown after level nine. Action 0 stops the music if it is playing and
 * opens LevelTen. Any other action records currentLevel 100 and nextLevel 9 and returns to
 * MainActivity. Each branch runs only when its own flag is set: it clears that flag, sets the
 * other one, posts a ClickDelayRunnable after a short delay, then starts the next activity and
 * finishes this one.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelNine;

/**
 * Click handler for the level nine completion screen. nextClickEnabled and homeClickEnabled act as
 * a pair of guards, so one button's press arms the other.
 */
public final class PlayNextLevelNineClickListener implements View.OnClickListener {
    public final int action;
    public final PlayNextLevelNine playNextLevelNine;

    public PlayNextLevelNineClickListener(final PlayNextLevelNine playNextLevelNine, final int action) {
        this.action = action;
        this.playNextLevelNine = playNextLevelNine;
    }

    public final void onClick(final View view) {
        switch (action){
            default : {
                final PlayNextLevelNine playNextLevelNine = this.playNextLevelNine;
                // Because the flag is cleared before anything else, another press of this button
                // is ignored until something sets homeClickEnabled again.
                if (playNextLevelNine.homeClickEnabled) {
                    this.playNextLevelNine.homeClickEnabled = false;
                    playNextLevelNine.nextClickEnabled = true;
                    playNextLevelNine.uiHandler.postDelayed(new ClickDelayRunnable(2, this), 20L);
                    // Going home marks the level as complete, at 100, with nextLevel 9, before
                    // MainActivity is started.
                    MainActivity.currentLevel = 100;
                    MainActivity.nextLevel = 9;
                    final Intent intent = new Intent(playNextLevelNine.getApplicationContext(), MainActivity.class);
                    intent.setFlags(268468224);
                    playNextLevelNine.startActivity(intent);
                    playNextLevelNine.finish();
                }
                return;
            }
            case 0 : {
                final PlayNextLevelNine playNextLevelNine2 = this.playNextLevelNine;
                if (playNextLevelNine2.nextClickEnabled) {
                    this.playNextLevelNine.nextClickEnabled = false;
                    playNextLevelNine2.homeClickEnabled = true;
                    // Only the next-level path stops the music; prepareAsync readies the stopped
                    // player so it can start again later.
                    if (playNextLevelNine2.mplayNextLevelNine.isPlaying()) {
                        playNextLevelNine2.mplayNextLevelNine.stop();
                        playNextLevelNine2.mplayNextLevelNine.prepareAsync();
                    }
                    // Posted 30 ms later here, against 20 ms on the home path; the
                    // ClickDelayRunnable gets code 1 and this listener.
                    playNextLevelNine2.uiHandler.postDelayed(new ClickDelayRunnable(1, this), 30L);
                    playNextLevelNine2.startActivity(new Intent(playNextLevelNine2.getApplicationContext(), LevelTen.class));
                    playNextLevelNine2.finish();
                }
                return;
            }
        }
    }
}
