/*
 * Plays a screen's click sound from a task that a button posts with a short delay. It reaches the
 * screen's MediaPlayer through the listener that posted the task. run switches on type to cast the
 * target and pick a player, and most cases then share one start step at the end. The menu and
 * PlayAgain cases instead hand off to static playClickSound helpers. Both fields are final, so the
 * same task can be posted again with the same effect.
 */
package app.game;

import android.media.MediaPlayer;

import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayAgain;

/**
 * The click sound a button posts a few milliseconds after a tap. The type names the listener
 * that posted it: 10–11 GameOver, 12–13 GameWin, 14–16 the menu, 17–20 PlayAgain, 21–22
 * PlayNextLevel, 23–24 PlayNextLevelEight, 25–26 PlayNextLevelElevan, 27–28 PlayNextLevelFive and
 * 29 PlayNextLevelFour. The target's class must match its type, or the cast throws.
 */
public final class ClickSoundTask implements Runnable {
    public final int type;
    public final Object target;

    public ClickSoundTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        MediaPlayer mediaPlayer;
        switch (this.type) {
            case 10:
            case 11:
                mediaPlayer = ((GameOverClickListener)obj).gameOver.clickSound;
                break;
            case 12:
            case 13:
                mediaPlayer = ((GameWinClickListener)obj).gameWin.clickSound;
                break;
            case 14:
            case 15:
            case 16:
                // This case and the PlayAgain case return at once, so the isPlaying check and
                // start below never run for them and playback is left to the static helper.
                MainActivity.playClickSound(((MenuClickListener)obj).activity);
                return;
            case 17:
            case 18:
            case 19:
            case 20:
                PlayAgain.playClickSound(((PlayAgainClickListener)obj).playAgain);
                return;
            case 21:
            case 22:
                mediaPlayer = ((PlayNextLevelClickListener)obj).level.clickSound;
                break;
            case 23:
            case 24:
                mediaPlayer = ((PlayNextLevelEightClickListener)obj).level.clickSound;
                break;
            case 25:
            case 26:
                mediaPlayer = ((PlayNextLevelElevenClickListener)obj).level.mplayNextLevelElevanClick;
                break;
            case 27:
            case 28:
                mediaPlayer = ((PlayNextClickListener)obj).screen.mplayNextLevelFiveClick;
                break;
            default:
                // Type 29 and every value not listed above land here, so any other type casts the
                // target to LevelFourNavListener.
                mediaPlayer = ((LevelFourNavListener)obj).activity.mplayNextLevelFourClick;
                break;
        }
        // The sound starts only when it is not already playing, so a fast second tap does not
        // restart it.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // Looping is switched off after each start, so the sound plays once even if the player
            // had been left looping.
            mediaPlayer.setLooping(false);
        }
    }
}
