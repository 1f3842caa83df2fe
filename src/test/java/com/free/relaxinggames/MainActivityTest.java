/*
 * Robolectric tests of the main menu activity. Each test builds a fresh MainActivity through
 * menu() after freshProcess has reset the static progress fields. It then taps buttons, presses
 * back or drives the lifecycle, and checks the intent started, the two banners, the music and
 * click players and the consent dialog. Progress lives in public static fields of MainActivity, so
 * a test sets them before calling menu(), and the activity reads them while it is created.
 * started() takes the next started intent off the queue, so a later call that returns null proves
 * a repeated tap launched nothing.
 */
package com.free.relaxinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.game.ConsentFormCallback;
import com.google.android.ump.ConsentComponent;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentFormComponent;
import com.google.android.ump.FormConfiguration;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshProcess() {
        // Every player reports a 1000 ms track with no preparation delay, so the music and click
        // players are prepared at once and can be playing when the assertions run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // These progress fields are static and outlive any one activity, so each is zeroed here.
        // Otherwise a value set by one test would change which level or screen the next test
        // reaches.
        MainActivity.currentLevel = 0;
        MainActivity.nextLevel = 0;
        MainActivity.levelUnlockEnabled = false;
        MainActivity.levelThreeLosses = 0;
        MainActivity.levelElevenLosses = 0;
    }

    private static MainActivity menu() {
        // setup() takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup, so its state has
        // settled before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Otherwise it returns the short class name, which
        // begins with a dot because the target is in this package, as in ".LevelOne".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void menuOpensPortraitWithBannersMusicAndButtons() {
        MainActivity activity = menu();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Each banner container must hold an AdView as its first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.topBannerContainer_m)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bottomBannerContainer_m)).getChildAt(0) instanceof AdView);
        assertTrue(activity.backgroundMusic.isPlaying());
        assertTrue(activity.backgroundMusic.isLooping());
        // With currentLevel 0 and no unlock, the level-up button is disabled and hidden, and its
        // faded counterpart is shown in its place.
        assertFalse(activity.levelUpButton.isEnabled());
        assertEquals(View.INVISIBLE, activity.levelUpButton.getVisibility());
        assertEquals(View.VISIBLE, activity.levelUpFadeButton.getVisibility());
    }

    @Test
    public void levelUpShowsAtFullScoreOrUnlockedRange() {
        // A score of 85 alone does not enable level up. The same score with levelUnlockEnabled set
        // does, and a score of 100 does with no unlock. So the button needs either the unlock flag
        // or a full score.
        MainActivity.currentLevel = 85;
        assertFalse(menu().levelUpButton.isEnabled());

        MainActivity.levelUnlockEnabled = true;
        MainActivity unlocked = menu();
        assertTrue(unlocked.levelUpButton.isEnabled());
        assertEquals(View.INVISIBLE, unlocked.levelUpFadeButton.getVisibility());

        MainActivity.levelUnlockEnabled = false;
        MainActivity.currentLevel = 100;
        assertTrue(menu().levelUpButton.isEnabled());
    }

    @Test
    public void startOpensSavedLevelOnceWithClickSound() {
        MainActivity activity = menu();

        tap(activity, R.id.button_start_game);
        // nextLevel 0 leads to LevelOne. The tap stops the menu music at once, while the click
        // sound only plays after 50 ms of looper time have run.
        assertEquals(".LevelOne", started(activity));
        assertFalse(activity.backgroundMusic.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.clickSound.isPlaying());
        // started() already emptied the intent queue, so null here means the second tap on the
        // same activity was ignored.
        tap(activity, R.id.button_start_game);
        assertNull(started(activity));

        // Each case needs a new activity because the saved level and loss counts are read when the
        // menu is built. nextLevel 3 opens LevelThree, and three losses on level three turn the
        // same tap into GameOver.
        MainActivity.nextLevel = 3;
        MainActivity saved = menu();
        tap(saved, R.id.button_start_game);
        assertEquals(".LevelThree", started(saved));

        MainActivity.levelThreeLosses = 3;
        MainActivity lost = menu();
        tap(lost, R.id.button_start_game);
        assertEquals(".GameOver", started(lost));
    }

    @Test
    public void levelUpOpensTheFollowingLevel() {
        MainActivity.currentLevel = 100;
        // Expected targets are indexed by level - 10: nextLevel 10 opens ".LevelElevan", 11 opens
        // ".LevelTwelve" and 12 opens ".GameWin". currentLevel 100 keeps level up enabled for all
        // three.
        String[] after = {".LevelElevan", ".LevelTwelve", ".GameWin"};
        for (int level = 10; level <= 12; level++) {
            MainActivity.nextLevel = level;
            MainActivity activity = menu();
            tap(activity, R.id.levelUpMainMenu);
            assertEquals(after[level - 10], started(activity));
        }

        // Three losses recorded for the saved level (eleven, then twelve) send level up to
        // GameOver instead of the following level.
        MainActivity.nextLevel = 11;
        MainActivity.levelElevenLosses = 3;
        MainActivity lost = menu();
        tap(lost, R.id.levelUpMainMenu);
        assertEquals(".GameOver", started(lost));

        MainActivity.levelElevenLosses = 0;
        MainActivity.nextLevel = 12;
        MainActivity.levelTwelveLosses = 3;
        MainActivity lostLast = menu();
        tap(lostLast, R.id.levelUpMainMenu);
        assertEquals(".GameOver", started(lostLast));

        MainActivity.levelTwelveLosses = 0;
        // A score of 80 with no unlock leaves level up disabled, so the tap starts nothing.
        MainActivity.currentLevel = 80;
        MainActivity locked = menu();
        tap(locked, R.id.levelUpMainMenu);
        assertNull(started(locked));
    }

    @Test
    public void quitFinishesTheMenu() {
        MainActivity activity = menu();

        tap(activity, R.id.quiteGameMainMenu);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForASecondPressWithinThreeSeconds() {
        MainActivity activity = menu();

        // The first back press only shows the back_press_again toast. Two presses count as a pair
        // only within three seconds.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the clock three seconds lets the window lapse. The next press is then treated
        // as a first press again, and the one right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicFollowsTheScreenAndClickSoundResetsOnDestroy() {
        // The controller is kept so the test can pause, resume and destroy the activity itself;
        // menu() returns only the activity.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        controller.pause();
        assertFalse(activity.backgroundMusic.isPlaying());
        controller.resume();
        assertTrue(activity.backgroundMusic.isPlaying());
        // The click sound is started by hand so that destroy is seen to stop a playing player. END
        // is the shadow state reached after release().
        activity.clickSound.start();
        controller.pause().stop().destroy();
        assertFalse(activity.clickSound.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.backgroundMusic).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.clickSound).getState());
    }

    @Test
    public void requiredConsentShowsTheFormUntilAnswered() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Stores consent status 2 before the menu is built, the stored value under which the form
        // is expected to appear.
        preferences.edit().putInt("consent_status", 2).commit();
        MainActivity activity = menu();

        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // The dialog is not cancelable, so back does not close it; only an answer given inside it
        // does.
        assertFalse(shadowOf(form).isCancelable());
        ViewGroup content = form.findViewById(android.R.id.content);
        // Clicking the first view of the dialog content answers the form, and the idle runs the
        // work that follows. After it, the dialog is gone, status 3 is stored and no further
        // dialog has been opened.
        content.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(form.isShowing());
        assertEquals(3, preferences.getInt("consent_status", 0));
        assertTrue(ShadowDialog.getLatestDialog() == form);
    }

    @Test
    public void aSecondShowOfAFormIsRefusedAndReloadsTheForm() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("consent_status", 2).commit();
        MainActivity activity = menu();
        // A separate ConsentForm is built here so the same form object can be handed to the
        // callback twice.
        ConsentForm form = new ConsentFormComponent(
                ConsentComponent.get(activity), new FormConfiguration()).form.get();
        ConsentFormCallback callback = new ConsentFormCallback(activity);

        callback.onConsentFormLoadSuccess(form);
        Dialog shown = ShadowDialog.getLatestDialog();
        // A load success for a form that is already showing is refused. The first dialog stays up,
        // and once the looper idles a new form is shown in a second dialog.
        callback.onConsentFormLoadSuccess(form);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown.isShowing());
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noFormWithoutRequiredConsent() {
        // With no consent status stored, no dialog is ever shown.
        menu();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
