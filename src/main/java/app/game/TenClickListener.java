/*
 * Handles the two buttons on the level-ten transition screen: action 0 moves on to the
 * level-eleven activity, and any other action returns to MainActivity. Two shared flags on the
 * screen, nextClickEnabled and homeClickEnabled, let each action run only after the other has run.
 * Each path posts a ClickDelayRunnable shortly before the screen finishes.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelTen;

public final class TenClickListener implements View.OnClickListener {
    public final int action;
    public final PlayNextLevelTen screen;

    public TenClickListener(PlayNextLevelTen playNextLevelTen, int i) {
        this.action = i;
        this.screen = playNextLevelTen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Clearing nextClickEnabled makes repeated taps do nothing. Setting
                // homeClickEnabled lets the other action run next.
                if (this.screen.nextClickEnabled) {
                    this.screen.nextClickEnabled = false;
                    this.screen.homeClickEnabled = true;
                    // The music is stopped and prepared again before the next level starts.
                    if (this.screen.musicPlayer.isPlaying()) {
                        this.screen.musicPlayer.stop();
                        this.screen.musicPlayer.prepareAsync();
                    }
                    this.screen.handler.postDelayed(new ClickDelayRunnable(7, this), 30);
                    Intent intent = new Intent(this.screen.getApplicationContext(), LevelElevan.class);
                    this.screen.startActivity(intent);
                    this.screen.finish();
                    return;
                }
                return;
            default:
                // This is the mirror of action 0. It runs only while homeClickEnabled is set, then
                // hands the guard back to action 0.
                if (this.screen.homeClickEnabled) {
                    this.screen.homeClickEnabled = false;
                    this.screen.nextClickEnabled = true;
                    this.screen.handler.postDelayed(new ClickDelayRunnable(8, this), 20);
                    // nextLevel 10 and currentLevel 100 are set before MainActivity starts, so it
                    // can read them.
                    MainActivity.nextLevel = 10;
                    MainActivity.currentLevel = 100;
                    Intent menuIntent = new Intent(this.screen.getApplicationContext(), MainActivity.class);
                    menuIntent.setFlags(268468224);
                    this.screen.startActivity(menuIntent);
                    this.screen.finish();
                    return;
                }
                return;
        }
    }
}
