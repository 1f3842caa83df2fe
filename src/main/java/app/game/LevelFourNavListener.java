package app.game;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelFour;

/**
 * Click handler for the screen shown after level four. Type 0 continues to level five; any other
 * value returns to the main menu.
 */
public final class LevelFourNavListener implements View.OnClickListener {
    public final int type;

    public final PlayNextLevelFour activity;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            // Back to the main menu
            PlayNextLevelFour playNextLevelFour = this.activity;
            // homeClickEnabled and nextClickEnabled work as a toggle pair. Each branch runs only
            // while its own flag is set, then clears it and sets the other, so a repeated tap on
            // the same button does nothing.
            if (playNextLevelFour.homeClickEnabled) {
                playNextLevelFour.homeClickEnabled = false;
                playNextLevelFour.nextClickEnabled = true;
                // The click sound plays 20 ms later through ClickDelayRunnable case 0, which reads
                // this listener's activity.
                playNextLevelFour.uiHandler.postDelayed(new ClickDelayRunnable(0, this), 20);
                MainActivity.currentLevel = 100;
                MainActivity.nextLevel = 4;
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(268468224);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // Continue to level five
            PlayNextLevelFour playNextLevelFour2 = this.activity;
            if (playNextLevelFour2.nextClickEnabled) {
                playNextLevelFour2.nextClickEnabled = false;
                playNextLevelFour2.homeClickEnabled = true;
                MediaPlayer mediaPlayer = playNextLevelFour2.mplayNextLevelFour;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    // A stopped MediaPlayer must be prepared again before start() can work, so it
                    // is re-prepared here.
                    mediaPlayer.prepareAsync();
                }
                playNextLevelFour2.uiHandler.postDelayed(new ClickSoundTask(29, this), 30);
                playNextLevelFour2.startActivity(new Intent(playNextLevelFour2.getApplicationContext(), LevelFive.class));
                playNextLevelFour2.finish();
            }
        }
    }

    public LevelFourNavListener(PlayNextLevelFour playNextLevelFour, int i) {
        this.type = i;
        this.activity = playNextLevelFour;
    }
}
