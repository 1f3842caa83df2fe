/*
 * Handles the two buttons on the GameWin screen. Mode 0 zeroes all twelve MainActivity loss
 * counters and, when its flag allows, restarts at LevelOne. Any other mode, when allowed, returns
 * to MainActivity. Each allowed path posts a delayed ClickSoundTask on the screen's handler,
 * starts the target activity and finishes GameWin.
 */
package app.game;

import android.view.View;

import com.free.relaxinggames.GameWin;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.MainActivity;

public final class GameWinClickListener implements View.OnClickListener {
    public final int mode;
    public final GameWin gameWin;

    public GameWinClickListener(GameWin gameWin, int i) {
        this.mode = i;
        this.gameWin = gameWin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                // The counters are cleared before the guard is checked, so even a blocked repeat
                // tap zeroes them again.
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
                // playAgainClickEnabled and homeClickEnabled are paired guards. Each branch clears
                // its own flag and sets the other's, so double taps start only one activity.
                if (this.gameWin.playAgainClickEnabled) {
                    this.gameWin.playAgainClickEnabled = false;
                    this.gameWin.homeClickEnabled = true;
                    // stop leaves the MediaPlayer unable to start until it is prepared, so
                    // prepareAsync readies it again without blocking the UI thread.
                    if (this.gameWin.backgroundMusic.isPlaying()) {
                        this.gameWin.backgroundMusic.stop();
                        this.gameWin.backgroundMusic.prepareAsync();
                    }
                    // This button posts code 12 after 10 ms; the home path posts code 13 after 20
                    // ms.
                    this.gameWin.handler.postDelayed(new ClickSoundTask(12, this), 10L);
                    // Both intents on this screen carry the same launch flags, and GameWin is
                    // finished on both paths.
                    android.content.Intent intent = new android.content.Intent(this.gameWin.getApplicationContext(), LevelOne.class);
                    intent.setFlags(268468224);
                    this.gameWin.startActivity(intent);
                    this.gameWin.finish();
                    return;
                }
                return;
            default:
                if (this.gameWin.homeClickEnabled) {
                    this.gameWin.homeClickEnabled = false;
                    this.gameWin.playAgainClickEnabled = true;
                    // Unlike the play-again path, home does not touch the music player or the loss
                    // counters.
                    this.gameWin.handler.postDelayed(new ClickSoundTask(13, this), 20L);
                    android.content.Intent intent2 = new android.content.Intent(this.gameWin.getApplicationContext(), MainActivity.class);
                    intent2.setFlags(268468224);
                    this.gameWin.startActivity(intent2);
                    this.gameWin.finish();
                    return;
                }
                return;
        }
    }
}
