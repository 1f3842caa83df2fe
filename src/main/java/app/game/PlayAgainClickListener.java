/*
 * Routes taps on the play-again screen. onClick checks the tapped button's enabled flag, rewrites
 * all four flags, posts the click sound and then acts on mode, mostly by starting another activity
 * and finishing this one. The screen to open comes from LEVELS indexed by MainActivity.nextLevel.
 * Index 0 holds null, so replay and level-up need nextLevel from 1 to 12, and level-up from 12
 * reaches index 13, the win screen. The shared state lives on the PlayAgain instance and in
 * MainActivity's static fields.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.GameWin;
import com.free.relaxinggames.LevelEight;
import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.LevelSeven;
import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.LevelThree;
import com.free.relaxinggames.LevelTwelve;
import com.free.relaxinggames.LevelTwo;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayAgain;

/**
 * Click handler shared by PlayAgain's four buttons. `mode` picks the button: 0 replays the level
 * in MainActivity.nextLevel, 1 shows the rewarded ad, 2 opens the level after it under the menu's
 * level-up rule, and 3 returns to the menu.
 */
public final class PlayAgainClickListener implements View.OnClickListener {
    /**
     * The screen of each level by its number; after level twelve comes the win screen.
     */
    public static final Class<?>[] LEVELS = {null, LevelOne.class, LevelTwo.class, LevelThree.class,
            LevelFour.class, LevelFive.class, LevelSix.class, LevelSeven.class, LevelEight.class,
            LevelNine.class, LevelTen.class, LevelElevan.class, LevelTwelve.class, GameWin.class};
    public final PlayAgain playAgain;
    public final int mode;

    public PlayAgainClickListener(PlayAgain playAgain, int mode) {
        this.playAgain = playAgain;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each button disables itself and re-enables the other three, so a repeated tap does
        // nothing until another button is used.
        boolean enabled = mode == 0 ? playAgain.playAgainClickEnabled : mode == 1 ? playAgain.watchAdClickEnabled
                : mode == 2 ? playAgain.levelUpClickEnabled : playAgain.homeClickEnabled;
        if (!enabled) {
            return;
        }
        playAgain.playAgainClickEnabled = mode != 0;
        playAgain.watchAdClickEnabled = mode != 1;
        playAgain.levelUpClickEnabled = mode != 2;
        playAgain.homeClickEnabled = mode != 3;
        // 17 + mode gives 17 to 20, the ClickSoundTask range that calls PlayAgain.playClickSound.
        // The 30 ms delay makes the sound run after this handler returns.
        playAgain.handler.postDelayed(new ClickSoundTask(17 + mode, this), 30L);
        Intent intent;
        switch (mode) {
            case 0: // play again: stop the music and reopen the level just lost
                // stop leaves the player unable to start until it is prepared again, so
                // prepareAsync readies it for the next screen that plays it.
                if (playAgain.backgroundMusic.isPlaying()) {
                    playAgain.backgroundMusic.stop();
                    playAgain.backgroundMusic.prepareAsync();
                }
                // For example, nextLevel 4 selects LEVELS[4] and opens LevelFour.
                intent = new Intent(playAgain.getApplicationContext(), LEVELS[MainActivity.nextLevel]);
                playAgain.startActivity(intent);
                playAgain.finish();
                return;
            case 1: // watch the rewarded ad, whose reward unlocks level-up
                PlayAgain.showRewardedAd(playAgain);
                return;
            case 2: // level-up: passed at 100, or inside minLevel..maxLevel once unlocked
                // Index 0 is padding, so losses[n] lines up with level n in the same way as
                // LEVELS.
                int[] losses = {0, MainActivity.levelOneLosses, MainActivity.levelTwoLosses,
                        MainActivity.levelThreeLosses, MainActivity.levelFourLosses,
                        MainActivity.levelFiveLosses, MainActivity.levelSixLosses,
                        MainActivity.levelSevenLosses, MainActivity.levelEightLosses,
                        MainActivity.levelNineLosses, MainActivity.levelTenLosses,
                        MainActivity.levelElevenLosses, MainActivity.levelTwelveLosses};
                // Trace: nextLevel 3 with levelThreeLosses 2, currentLevel 40, minLevel 30,
                // maxLevel 50 and the reward flag set passes and opens LEVELS[4], LevelFour. With
                // levelThreeLosses at 3 nothing opens, and the level-up button stays disabled
                // because of the flag writes above.
                if (losses[MainActivity.nextLevel] < 3 && (MainActivity.currentLevel == 100
                        || (MainActivity.currentLevel >= playAgain.minLevel
                        && MainActivity.currentLevel <= playAgain.maxLevel
                        && MainActivity.levelUnlockEnabled))) {
                    intent = new Intent(playAgain.getApplicationContext(), LEVELS[MainActivity.nextLevel + 1]);
                    intent.setFlags(268468224); // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    playAgain.startActivity(intent);
                    playAgain.finish();
                }
                return;
            default: // main menu
                // The cleared task means Back from the menu does not return to this screen or to
                // the level before it.
                intent = new Intent(playAgain.getApplicationContext(), MainActivity.class);
                intent.setFlags(268468224);
                playAgain.startActivity(intent);
                playAgain.finish();
        }
    }
}
