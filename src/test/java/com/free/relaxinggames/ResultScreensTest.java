/*
 * Robolectric tests of the PlayAgain, GameOver and GameWin screens, plus static helpers that
 * NextLevelScreensTest also calls. openShowingAd and reloadsOnFailureAndAfterElevenMinutes drive a
 * screen's interstitial cycle through its public interstitialAd field. tap and assertOpens check
 * which screen a button starts, and destroyReleases checks the players after destroy. State passes
 * through MainActivity's public statics: tests set currentLevel, nextLevel and the twelve loss
 * counts before building a screen and read them back after taps.
 */
package com.free.relaxinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;

import app.game.GameOverCallback;
import app.game.GameWinCallback;
import app.game.PlayAgainCallback;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** PlayAgain, GameOver and GameWin; the helpers also serve NextLevelScreensTest. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * The exact flags every menu or restart intent here must carry: the target starts a new task
     * and the screens below it are cleared.
     */
    private static final int NEW_TASK_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    /**
     * Names of MainActivity's twelve public static loss counters, set and read by reflection so
     * one loop covers every level.
     */
    private static final String[] LOSSES = {"levelOneLosses", "levelTwoLosses", "levelThreeLosses",
            "levelFourLosses", "levelFiveLosses", "levelSixLosses", "levelSevenLosses", "levelEightLosses",
            "levelNineLosses", "levelTenLosses", "levelElevenLosses", "levelTwelveLosses"};

    /** Tracks last an hour: Robolectric's player shadow piles up work on every pass of a looping track. */
    static void freshProcess() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The progress statics are zeroed so each test starts from level 0 with no unlock.
        MainActivity.currentLevel = 0;
        MainActivity.nextLevel = 0;
        MainActivity.levelUnlockEnabled = false;
    }

    @Before
    public void setUp() {
        freshProcess();
    }

    static Object ad(Activity activity) throws Exception {
        // The field must be public for getField, and it is null until an interstitial has loaded.
        return activity.getClass().getField("interstitialAd").get(activity);
    }

    /** Creates the screen up to its first interstitial, then lets that ad be shown and dismissed. */
    static <T extends Activity> ActivityController<T> openShowingAd(Class<T> screen) throws Exception {
        // Only create runs at first, so the ad loaded during creation can be caught before start
        // and resume show it.
        ActivityController<T> controller = Robolectric.buildActivity(screen).create();
        // Running one task at a time stops as soon as an ad is stored, so shown is the first ad
        // and not a later one. If none appears within ten tasks, the assertNotNull below fails.
        for (int task = 0; task < 10 && ad(controller.get()) == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Object shown = ad(controller.get());
        assertNotNull(shown);
        // Starting the screen and making it visible lets the stored ad be shown. Afterwards the
        // field must hold a different non-null ad, so showing one ad loads the next.
        controller.start().resume().visible();
        assertNotNull(ad(controller.get()));
        assertNotSame(shown, ad(controller.get()));
        return controller;
    }

    /** The create-time load failing clears the ad and loads one again; eleven minutes on, one more. */
    static void reloadsOnFailureAndAfterElevenMinutes(Activity activity, AdLoadCallback onCreateLoad) throws Exception {
        // Calling the failure callback directly clears the field at once. The new load is posted,
        // so it only lands after the idle.
        onCreateLoad.onAdFailedToLoad(new LoadAdError("No fill."));
        assertNull(ad(activity));
        shadowOf(Looper.getMainLooper()).idle();
        Object kept = ad(activity);
        assertNotNull(kept);

        // Eleven minutes of looper time must trigger one more load, which replaces the kept ad
        // with a new object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertNotNull(ad(activity));
        assertNotSame(kept, ad(activity));
    }

    /**
     * Counts AdViews depth first. An AdView counts once and its own children are not searched, so
     * a tree with one AdView in each banner container gives 2.
     */
    static int banners(View view) {
        if (view instanceof AdView) {
            return 1;
        }
        int found = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += banners(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    /** Taps a button and lets the click sound it posts (10 to 30 ms on) run. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        // Returns null if the tap started nothing. The intent is taken off the queue, so a later
        // call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Destroys the screen; each of its players must then be released. */
    static void destroyReleases(ActivityController<?> controller, MediaPlayer... players) {
        controller.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END is the shadow state a player reaches after release().
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    static void assertOpens(Class<?> expected, Intent intent) {
        assertNotNull(intent);
        // Compares the full class name, unlike the short names used in MainActivityTest.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void setLosses(int losses) throws Exception {
        for (String name : LOSSES) {
            // setInt(null, ...) works because the counters are static fields.
            MainActivity.class.getField(name).setInt(null, losses);
        }
    }

    private static void assertNoLosses() throws Exception {
        for (String name : LOSSES) {
            // The message names the first counter that is still not 0.
            assertEquals(name, 0, MainActivity.class.getField(name).getInt(null));
        }
    }

    @Test
    public void playAgainShowsItsAdsAndReplaysTheLevel() throws Exception {
        // A score of 50 lies below the band where the rewarded ad is offered, so the ad button
        // stays disabled and its faded counterpart shows. nextLevel 3 makes play again replay
        // LevelThree.
        MainActivity.currentLevel = 50;
        MainActivity.nextLevel = 3;
        ActivityController<PlayAgain> controller = openShowingAd(PlayAgain.class);
        PlayAgain screen = controller.get();
        reloadsOnFailureAndAfterElevenMinutes(screen, new PlayAgainCallback(screen, 0));

        assertEquals(2, banners(screen.getWindow().getDecorView()));
        assertTrue(screen.backgroundMusic.isPlaying());
        assertTrue(screen.backgroundMusic.isLooping());
        controller.pause();
        assertFalse(screen.backgroundMusic.isPlaying());
        controller.resume();
        assertTrue(screen.backgroundMusic.isPlaying());
        assertFalse(screen.playAgainAdButton.isEnabled());
        assertEquals(View.VISIBLE, screen.playAgainAdFadeButton.getVisibility());

        // Replaying finishes this screen, stops its music and plays the click.
        assertOpens(LevelThree.class, tap(screen, R.id.playAgainBtn));
        assertTrue(screen.isFinishing());
        assertFalse(screen.backgroundMusic.isPlaying());
        assertTrue(screen.clickSound.isPlaying());
        destroyReleases(controller, screen.backgroundMusic, screen.clickSound);
    }

    @Test
    public void watchingTheRewardedAdUnlocksLevelUpInTheScoreBand() {
        // A score of 85 lies in the band, so the ad button is enabled. Level up does nothing until
        // the ad button is tapped, which sets levelUnlockEnabled. Level up then opens LevelFive,
        // the level after nextLevel 4, as a new task.
        MainActivity.currentLevel = 85;
        MainActivity.nextLevel = 4;
        PlayAgain screen = Robolectric.buildActivity(PlayAgain.class).setup().get();
        assertTrue(screen.playAgainAdButton.isEnabled());
        assertEquals(View.INVISIBLE, screen.playAgainAdFadeButton.getVisibility());

        assertNull(tap(screen, R.id.levelUpPlayAgain));
        assertNull(tap(screen, R.id.levelUpPlayAgainAd));
        assertTrue(MainActivity.levelUnlockEnabled);
        Intent levelUp = tap(screen, R.id.levelUpPlayAgain);
        assertOpens(LevelFive.class, levelUp);
        assertEquals(NEW_TASK_CLEAR_TASK, levelUp.getFlags());
    }

    @Test
    public void fullScoreLevelsUpWithoutTheAdAndMainMenuLeaves() {
        // At 100, level up needs no ad, so the ad button is disabled. Level up from the last
        // level, 12, opens GameWin.
        MainActivity.currentLevel = 100;
        MainActivity.nextLevel = 12;
        PlayAgain screen = Robolectric.buildActivity(PlayAgain.class).setup().get();
        assertFalse(screen.playAgainAdButton.isEnabled());

        assertOpens(GameWin.class, tap(screen, R.id.levelUpPlayAgain));
        // The same screen still accepts the menu tap after level up was used.
        Intent menu = tap(screen, R.id.buttonMainMenuFromPlayAgain);
        assertOpens(MainActivity.class, menu);
        assertEquals(NEW_TASK_CLEAR_TASK, menu.getFlags());
    }

    @Test
    public void gameOverPlayAgainClearsEveryLossAndRestartsLevelOne() throws Exception {
        // Two losses on every level must all be cleared to 0 by play again, which restarts at
        // LevelOne in a new task.
        setLosses(2);
        ActivityController<GameOver> controller = openShowingAd(GameOver.class);
        GameOver screen = controller.get();
        reloadsOnFailureAndAfterElevenMinutes(screen, new GameOverCallback(screen, 0));
        assertEquals(2, banners(screen.getWindow().getDecorView()));
        assertTrue(screen.backgroundMusic.isPlaying());

        Intent playAgain = tap(screen, R.id.buttonPlayAgain);
        assertOpens(LevelOne.class, playAgain);
        assertEquals(NEW_TASK_CLEAR_TASK, playAgain.getFlags());
        assertTrue(screen.isFinishing());
        assertNoLosses();
        assertFalse(screen.backgroundMusic.isPlaying());
        assertTrue(screen.clickSound.isPlaying());
        // The menu button still opens MainActivity after play again was used.
        assertOpens(MainActivity.class, tap(screen, R.id.buttonMainMenuFromGameOver));
        destroyReleases(controller, screen.backgroundMusic, screen.clickSound);
    }

    @Test
    public void gameWinPlayAgainClearsEveryLossAndOpensLevelOne() throws Exception {
        // One loss per level is enough to show that play again resets every counter.
        setLosses(1);
        ActivityController<GameWin> controller = openShowingAd(GameWin.class);
        GameWin screen = controller.get();
        reloadsOnFailureAndAfterElevenMinutes(screen, new GameWinCallback(screen, 0));
        assertEquals(2, banners(screen.getWindow().getDecorView()));
        assertTrue(screen.backgroundMusic.isPlaying());

        Intent playAgain = tap(screen, R.id.buttonPlayAgain);
        assertOpens(LevelOne.class, playAgain);
        assertEquals(NEW_TASK_CLEAR_TASK, playAgain.getFlags());
        assertTrue(screen.isFinishing());
        assertNoLosses();
        assertTrue(screen.clickSound.isPlaying());
        // Unlike the GameOver test, the menu intent here is also checked for the new-task flags
        // and for the screen finishing.
        Intent menu = tap(screen, R.id.buttonMainMenuFromGameWin);
        assertOpens(MainActivity.class, menu);
        assertEquals(NEW_TASK_CLEAR_TASK, menu.getFlags());
        assertTrue(screen.isFinishing());
        destroyReleases(controller, screen.backgroundMusic, screen.clickSound);
    }
}
