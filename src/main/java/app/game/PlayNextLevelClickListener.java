/*
 * Handles the two buttons on the PlayNextLevel screen. Mode 0 moves on to LevelTwo, and any other
 * mode returns to MainActivity. Each allowed tap posts a delayed ClickSoundTask on the screen's
 * handler, starts the target activity and finishes this screen. The home path also writes two
 * static level fields in MainActivity first.
 */
package app.game;

import android.view.View;

import com.free.relaxinggames.LevelTwo;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevel;

public final class PlayNextLevelClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayNextLevel level;

    public PlayNextLevelClickListener(PlayNextLevel playNextLevel, int i) {
        this.mode = i;
        this.level = playNextLevel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                // nextClickEnabled and homeClickEnabled work as paired one-shot guards. Each branch
                // clears its own flag and sets the other, so a repeated tap does nothing until the
                // other button is used.
                if (this.level.nextClickEnabled) {
                    this.level.nextClickEnabled = false;
                    this.level.homeClickEnabled = true;
                    // A playing track is stopped and then prepared asynchronously, which puts the
                    // MediaPlayer back in a state where it can start, without blocking the click.
                    if (this.level.backgroundMusic.isPlaying()) {
                        this.level.backgroundMusic.stop();
                        this.level.backgroundMusic.prepareAsync();
                    }
                    this.level.handler.postDelayed(new ClickSoundTask(21, this), 30L);
                    // This intent carries no launch flags, unlike the home intent below.
                    android.content.Intent intent = new android.content.Intent(this.level.getApplicationContext(), LevelTwo.class);
                    this.level.startActivity(intent);
                    this.level.finish();
                    return;
                }
                return;
            default:
                if (this.level.homeClickEnabled) {
                    this.level.homeClickEnabled = false;
                    this.level.nextClickEnabled = true;
                    this.level.handler.postDelayed(new ClickSoundTask(22, this), 20L);
                    // Both statics are set before MainActivity is started. For this screen
                    // nextLevel is 1, while the eight and eleven screens write 8 and 11.
                    MainActivity.currentLevel = 100;
                    MainActivity.nextLevel = 1;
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
