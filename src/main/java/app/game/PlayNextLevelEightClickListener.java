/*
 * Handles the two buttons on the PlayNextLevelEight screen. Mode 0 goes on to LevelNine, and any
 * other mode returns to MainActivity. An allowed tap posts a delayed ClickSoundTask on the
 * screen's handler, starts the target activity and finishes the screen. The home path also writes
 * MainActivity's currentLevel and nextLevel before launching.
 */
package app.game;

import android.view.View;

import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelEight;

public final class PlayNextLevelEightClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayNextLevelEight level;

    public PlayNextLevelEightClickListener(PlayNextLevelEight playNextLevelEight, int i) {
        this.mode = i;
        this.level = playNextLevelEight;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                // nextClickEnabled and homeClickEnabled are paired one-shot guards. Each branch
                // clears its own flag and sets the other, so a second tap is ignored.
                if (this.level.nextClickEnabled) {
                    this.level.nextClickEnabled = false;
                    this.level.homeClickEnabled = true;
                    // Stopping a MediaPlayer requires a fresh prepare before the next start, so
                    // the track is re-prepared asynchronously right after stop.
                    if (this.level.backgroundMusic.isPlaying()) {
                        this.level.backgroundMusic.stop();
                        this.level.backgroundMusic.prepareAsync();
                    }
                    this.level.handler.postDelayed(new ClickSoundTask(23, this), 30L);
                    // No launch flags are set here, while the home intent below sets them.
                    android.content.Intent intent = new android.content.Intent(this.level.getApplicationContext(), LevelNine.class);
                    this.level.startActivity(intent);
                    this.level.finish();
                    return;
                }
                return;
            default:
                if (this.level.homeClickEnabled) {
                    this.level.homeClickEnabled = false;
                    this.level.nextClickEnabled = true;
                    this.level.handler.postDelayed(new ClickSoundTask(24, this), 20L);
                    // Both statics are written before startActivity. nextLevel here is 8, compared
                    // with 1 on PlayNextLevel and 11 on PlayNextLevelElevan.
                    MainActivity.currentLevel = 100;
                    MainActivity.nextLevel = 8;
                    android.content.Intent intent2 = new android.content.Intent(this.level.getApplicationContext(), MainActivity.class);
                    intent2.setFlags(268468224);
                    this.level.startActivity(intent2);
                    this.level.finish();
                    return;
                }
                return;
        }
    }
}
