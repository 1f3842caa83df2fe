/*
 * Handles the two buttons on the GameOver screen, chosen by mode: 0 restarts at LevelOne, and any
 * other value returns to MainActivity. When a path's flag allows it, the listener posts a delayed
 * ClickSoundTask on the screen's handler, starts the next activity with the same launch flags, and
 * finishes GameOver. Mode 0 also sets all twelve static per-level loss counters in MainActivity to
 * zero.
 */
package app.game;

import android.view.View;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.MainActivity;

public final class GameOverClickListener implements View.OnClickListener {
    public final int mode;
    public final GameOver gameOver;

    public GameOverClickListener(GameOver gameOver, int i) {
        this.mode = i;
        this.gameOver = gameOver;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                // playAgainClickEnabled and homeClickEnabled are paired guards. Each branch clears
                // its own flag and sets the other's, so double taps start only one activity.
                if (this.gameOver.playAgainClickEnabled) {
                    this.gameOver.playAgainClickEnabled = false;
                    this.gameOver.homeClickEnabled = true;
                    // A MediaPlayer must be prepared again after stop before it can start, so a
                    // playing track is stopped and then prepared asynchronously without blocking
                    // the click.
                    if (this.gameOver.backgroundMusic.isPlaying()) {
                        this.gameOver.backgroundMusic.stop();
                        this.gameOver.backgroundMusic.prepareAsync();
                    }
                    // Posted before startActivity and finish, so the task runs about 10 ms later
                    // even though this screen is already finishing.
                    this.gameOver.handler.postDelayed(new ClickSoundTask(10, this), 10L);
                    android.content.Intent intent = new android.content.Intent(this.gameOver.getApplicationContext(), LevelOne.class);
                    intent.setFlags(268468224);
                    this.gameOver.startActivity(intent);
                    this.gameOver.finish();
                }
                // The reset sits outside the guard, so it runs on every tap of this button, even
                // when the flag blocks navigation.
                MainActivity.levelOneLosses = 0;
                MainActivity.levelTwoLosses = 0;
                MainActivity.levelThreeLosses = 0;
                MainActivity.levelFourLosses = 0;
                MainActivity.levelFiveLosses = 0;
                MainActivity.levelSixLosses = 0;
                MainActivity.levelSevenLosses = 0;
                MainActivity.levelEightLosses = 0;
                MainActivity.levelNineLosses = 0;
                MainActivity.levelTenLosses = 0;
                MainActivity.levelElevenLosses = 0;
                MainActivity.levelTwelveLosses = 0;
                return;
            default:
                if (this.gameOver.homeClickEnabled) {
                    this.gameOver.homeClickEnabled = false;
                    this.gameOver.playAgainClickEnabled = true;
                    // The home path posts code 11 after 20 ms and leaves the music player and the
                    // loss counters alone.
                    this.gameOver.handler.postDelayed(new ClickSoundTask(11, this), 20L);
                    android.content.Intent intent2 = new android.content.Intent(this.gameOver.getApplicationContext(), MainActivity.class);
                    intent2.setFlags(268468224);
                    this.gameOver.startActivity(intent2);
                    this.gameOver.finish();
                    return;
                }
                return;
        }
    }
}
