/*
 * Parameterized Robolectric tests that run once per between-level screen. Each row of screens()
 * gives the screen, the level it records, the level it leads to, its next and menu button ids, the
 * names of its music and click player fields, and its ad callback class. Players are read by
 * reflection because each screen names its fields differently. Setup and most checks reuse
 * ResultScreensTest's static helpers, so both classes share one fresh-process setup, one tap and
 * one ad-cycle check.
 */
package com.free.relaxinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.gms.ads.AdLoadCallback;

import app.game.AdLoadHandler;
import app.game.NextLevelAdCallback;
import app.game.NextLevelTenCallback;
import app.game.NextLevelThreeCallback;
import app.game.PlayNextLevelCallback;
import app.game.PlayNextLevelEightCallback;
import app.game.PlayNextLevelElevenCallback;
import app.game.PlayNextLevelFourCallback;
import app.game.PlayNextLevelNineCallback;
import app.game.SevenSubscriber;
import app.game.SixSubscriber;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The eleven screens between levels, each through its own listener and ad callback. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NextLevelScreensTest {
    /**
     * The name pattern labels each run with the row's first element, the screen class. Each row's
     * order must match the constructor's parameters, or the runner cannot build the test for that
     * row.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {PlayNextLevel.class, 1, LevelTwo.class, R.id.playNextLevelBtn, R.id.buttonMainMenuFromPlayNextLevel,
                    "backgroundMusic", "clickSound", PlayNextLevelCallback.class},
            {PlayNextLevelTwo.class, 2, LevelThree.class, R.id.playNextLevelTwoBtn, R.id.buttonMainMenuFromPlayNextLevelTwo,
                    "musicPlayer", "clickPlayer", NextLevelAdCallback.class},
            {PlayNextLevelThree.class, 3, LevelFour.class, R.id.playNextLevelThreeBtn, R.id.buttonMainMenuFromPlayNextLevelThree,
                    "musicPlayer", "clickPlayer", NextLevelThreeCallback.class},
            {PlayNextLevelFour.class, 4, LevelFive.class, R.id.playNextLevelFourBtn, R.id.buttonMainMenuFromPlayNextLevelFour,
                    "mplayNextLevelFour", "mplayNextLevelFourClick", PlayNextLevelFourCallback.class},
            {PlayNextLevelFive.class, 5, LevelSix.class, R.id.playNextLevelFiveBtn, R.id.buttonMainMenuFromPlayNextLevelFive,
                    "mplayNextLevelFive", "mplayNextLevelFiveClick", AdLoadHandler.class},
            {PlayNextLevelSix.class, 6, LevelSeven.class, R.id.playNextLevelSixBtn, R.id.buttonMainMenuFromPlayNextLevelSix,
                    "musicPlayer", "clickPlayer", SixSubscriber.class},
            {PlayNextLevelSeven.class, 7, LevelEight.class, R.id.playNextLevelSevenBtn, R.id.buttonMainMenuFromPlayNextLevelSeven,
                    "mplayNextLevelSeven", "mplayNextLevelSevenClick", SevenSubscriber.class},
            {PlayNextLevelEight.class, 8, LevelNine.class, R.id.playNextLevelEightBtn, R.id.buttonMainMenuFromPlayNextLevelEight,
                    "backgroundMusic", "clickSound", PlayNextLevelEightCallback.class},
            {PlayNextLevelNine.class, 9, LevelTen.class, R.id.playNextLevelNineBtn, R.id.buttonMainMenuFromPlayNextLevelNine,
                    "mplayNextLevelNine", "mplayNextLevelNineClick", PlayNextLevelNineCallback.class},
            {PlayNextLevelTen.class, 10, LevelElevan.class, R.id.playNextLevelTenBtn, R.id.buttonMainMenuFromPlayNextLevelTen,
                    "musicPlayer", "clickPlayer", NextLevelTenCallback.class},
            {PlayNextLevelElevan.class, 11, LevelTwelve.class, R.id.playNextLevelElevanBtn, R.id.buttonMainMenuFromPlayNextLevelElevan,
                    "mplayNextLevelElevan", "mplayNextLevelElevanClick", PlayNextLevelElevenCallback.class},
        });
    }

    private final Class<? extends Activity> screen;
    private final int level;
    private final Class<?> nextLevel;
    private final int nextButton;
    private final int menuButton;
    private final String music;
    private final String click;
    private final Class<? extends AdLoadCallback> callback;

    public NextLevelScreensTest(Class<? extends Activity> screen, int level, Class<?> nextLevel, int nextButton,
            int menuButton, String music, String click, Class<? extends AdLoadCallback> callback) {
        this.screen = screen;
        this.level = level;
        this.nextLevel = nextLevel;
        this.nextButton = nextButton;
        this.menuButton = menuButton;
        this.music = music;
        this.click = click;
        this.callback = callback;
    }

    @Before
    public void setUp() {
        ResultScreensTest.freshProcess();
    }

    /**
     * getField finds only public fields, so each named player must be a public field of the screen
     * class.
     */
    private static Object field(Activity activity, String name) throws Exception {
        return activity.getClass().getField(name).get(activity);
    }

    @Test
    public void opensWithItsLevelBannersMusicAndAnInterstitialShownAndRenewed() throws Exception {
        ActivityController<? extends Activity> controller = ResultScreensTest.openShowingAd(screen);
        Activity activity = controller.get();
        // The callback is built through a constructor that takes the screen's own class and an
        // int, here given 0. getConstructor throws NoSuchMethodException if a callback class lacks
        // exactly that signature.
        ResultScreensTest.reloadsOnFailureAndAfterElevenMinutes(activity,
                callback.getConstructor(screen, int.class).newInstance(activity, 0));

        // Opening a screen writes its level into MainActivity.nextLevel; for example,
        // PlayNextLevelTwo leaves it at 2.
        assertEquals(level, MainActivity.nextLevel);
        // Exactly two AdViews must be found anywhere in the window's view tree.
        assertEquals(2, ResultScreensTest.banners(activity.getWindow().getDecorView()));
        MediaPlayer track = (MediaPlayer) field(activity, music);
        assertTrue(track.isPlaying());
        assertTrue(track.isLooping());
        controller.pause();
        assertFalse(track.isPlaying());
        controller.resume();
        assertTrue(track.isPlaying());
        // Destroying the screen must release both its music and its click player.
        ResultScreensTest.destroyReleases(controller, track, (MediaPlayer) field(activity, click));
    }

    @Test
    public void nextLevelAndMainMenuEachIgnoreARepeatUntilTheOtherWasUsed() throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // nextLevel is cleared after setup, so the check below proves that the menu tap itself
        // writes the level back.
        MainActivity.nextLevel = 0;

        Intent menu = ResultScreensTest.tap(activity, menuButton);
        ResultScreensTest.assertOpens(MainActivity.class, menu);
        // The menu opens as a new task with the old one cleared. The tap records currentLevel 100
        // and this screen's level as nextLevel, finishes the screen and plays the click.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertEquals(100, MainActivity.currentLevel);
        assertEquals(level, MainActivity.nextLevel);
        assertTrue(activity.isFinishing());
        assertTrue(((MediaPlayer) field(activity, click)).isPlaying());
        // A repeated menu tap starts nothing, yet next level is still accepted. After that, a
        // repeated next tap is ignored while the menu tap works again, so each button locks only
        // itself until the other one is used.
        assertNull(ResultScreensTest.tap(activity, menuButton));

        ResultScreensTest.assertOpens(nextLevel, ResultScreensTest.tap(activity, nextButton));
        // Going on to the next level stops the looping music.
        assertFalse(((MediaPlayer) field(activity, music)).isPlaying());
        assertNull(ResultScreensTest.tap(activity, nextButton));
        ResultScreensTest.assertOpens(MainActivity.class, ResultScreensTest.tap(activity, menuButton));
    }
}
