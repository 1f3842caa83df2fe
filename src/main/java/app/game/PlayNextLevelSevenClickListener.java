/*
 * Handles two buttons of PlayNextLevelSeven: option 0 moves on to LevelEight and any other option
 * returns to MainActivity. Each branch clears its own flag and sets the other's before acting,
 * then posts a ClickDelayRunnable on the activity's uiHandler, starts the next screen and finishes
 * the activity.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelEight;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelSeven;

public final class PlayNextLevelSevenClickListener implements View.OnClickListener {
    public final int opt;
    public final PlayNextLevelSeven activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.opt) {
            case 0:
                // nextClickEnabled and homeClickEnabled are swapped by each branch, so repeated
                // taps act only once until the other branch runs.
                if (this.activity.nextClickEnabled) {
                    this.activity.nextClickEnabled = false;
                    this.activity.homeClickEnabled = true;
                    // stop followed by prepareAsync leaves the player preparing for a later start
                    // rather than stopped for good.
                    if (this.activity.mplayNextLevelSeven.isPlaying()) {
                        this.activity.mplayNextLevelSeven.stop();
                        this.activity.mplayNextLevelSeven.prepareAsync();
                    }
                    this.activity.uiHandler.postDelayed(new ClickDelayRunnable(3, this), 30L);
                    // The next screen is started before finish, so LevelEight opens as this
                    // activity closes.
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), LevelEight.class));
                    this.activity.finish();
                    return;
                }
                return;
            default:
                if (this.activity.homeClickEnabled) {
                    this.activity.homeClickEnabled = false;
                    this.activity.nextClickEnabled = true;
                    this.activity.uiHandler.postDelayed(new ClickDelayRunnable(4, this), 20L);
                    // These statics are written before MainActivity is started, which is opened
                    // with the flags set on the intent below.
                    MainActivity.currentLevel = 100;
                    MainActivity.nextLevel = 7;
                    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(268468224);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    return;
                }
                return;
        }
    }

    /**
     * Fixes the activity and which branch onClick runs.
     */
    public PlayNextLevelSevenClickListener(PlayNextLevelSeven playNextLevelSeven, int i) {
        this.activity = playNextLevelSeven;
        this.opt = i;
    }
}
