/*
 * Drives each of the twelve level activities through the same scenarios: launch, paddle control by
 * tilt and touch, ball movement and wall bounces, scoring hits with their coin animation, misses
 * that cost life, losing and winning a round, and the pause, resume and destroy lifecycle. Every
 * read or write of a level's state goes through reflection, with field() trying several spellings
 * of a name and score() finding the level's single static int. MainActivity's static counters live
 * on between tests, so freshProcess zeroes them before each one. Test steps are handed to the main
 * looper through onMain and read, which report any failure back on the test thread.
 */
package com.free.relaxinggames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.game.GameLoop;
import app.game.GameLoopEleven;
import app.game.LevelFiveGameLoop;
import app.game.LevelFourTick;
import app.game.LevelNineTick;
import app.game.LevelOneTicker;
import app.game.LevelSevenTicker;
import app.game.LevelSixTicker;
import app.game.LevelTenTicker;
import app.game.LevelThreeRunner;
import app.game.LevelTickTask;
import app.game.LevelTwelveRunner;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Every level screen through its own activity and the game loop its onCreate posts. The main looper
 * runs on its own thread (INSTRUMENTATION_TEST); each step runs on it. The posted loop is taken off
 * the queue at launch and then run one tick at a time; the tasks a tick posts (coin, win, round
 * lost) are let through by advancing the main looper's clock.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class LevelPlayTest {
    /**
     * Opaque ARGB tints for the life bar's progress layer: GREEN at full life, then YELLOW,
     * MAGENTA and RED as misses bring it to 75, 50, and 25 or below.
     */
    private static final int GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00, MAGENTA = 0xFFFF00FF, RED = 0xFFFF0000;

    // Level screen, its game loop, its result screen, its name in MainActivity's statics, its music,
    // its number (its ball speed is 6 + number).
    @Parameters(name = "{3}")
    public static List<Object[]> levels() {
        // The name column also builds MainActivity field names, so "Eleven" must match
        // levelElevenLosses and levelElevenRounds even though the activity class is spelled
        // LevelElevan. Levels seven to twelve reuse the music of levels one to six.
        return Arrays.asList(new Object[][] {
            {LevelOne.class, LevelOneTicker.class, PlayNextLevel.class, "One", R.raw.level1, 1},
            {LevelTwo.class, LevelTickTask.class, PlayNextLevelTwo.class, "Two", R.raw.level2, 2},
            {LevelThree.class, LevelThreeRunner.class, PlayNextLevelThree.class, "Three", R.raw.level3, 3},
            {LevelFour.class, LevelFourTick.class, PlayNextLevelFour.class, "Four", R.raw.level4, 4},
            {LevelFive.class, LevelFiveGameLoop.class, PlayNextLevelFive.class, "Five", R.raw.level5, 5},
            {LevelSix.class, LevelSixTicker.class, PlayNextLevelSix.class, "Six", R.raw.level6, 6},
            {LevelSeven.class, LevelSevenTicker.class, PlayNextLevelSeven.class, "Seven", R.raw.level1, 7},
            {LevelEight.class, GameLoop.class, PlayNextLevelEight.class, "Eight", R.raw.level2, 8},
            {LevelNine.class, LevelNineTick.class, PlayNextLevelNine.class, "Nine", R.raw.level3, 9},
            {LevelTen.class, LevelTenTicker.class, PlayNextLevelTen.class, "Ten", R.raw.level4, 10},
            {LevelElevan.class, GameLoopEleven.class, PlayNextLevelElevan.class, "Eleven", R.raw.level5, 11},
            {LevelTwelve.class, LevelTwelveRunner.class, GameWin.class, "Twelve", R.raw.level6, 12},
        });
    }

    private final Class<? extends Activity> type;
    private final Class<?> loopType;
    private final Class<?> result;
    private final String name;
    private final int music;
    private final int number;
    /**
     * The starting ball speed expected on both axes, for example 7 for level one and 18 for level
     * twelve.
     */
    private final float speed;

    /**
     * Set by launch on the main looper. loop is the level's own game-loop runnable, which only
     * advances when tick() runs it.
     */
    private ActivityController<? extends Activity> controller;
    private Activity level;
    private Runnable loop;

    public LevelPlayTest(Class<? extends Activity> type, Class<?> loopType, Class<?> result, String name, int music, int number) {
        this.type = type;
        this.loopType = loopType;
        this.result = result;
        this.name = name;
        this.music = music;
        this.number = number;
        this.speed = 6 + number;
    }

    @Before
    public void freshProcess() throws Exception {
        // Gives every media source a 1000 ms length and no preparation delay, so the shadow
        // players can prepare and start the levels' sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
        // Registers an accelerometer so that getDefaultSensor(TYPE_ACCELEROMETER) has a sensor to
        // return, both for the level and for tilt().
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // These statics outlive each test. Only one level runs per test, so only that level's
        // losses and rounds fields are reset.
        MainActivity.currentLevel = 0;
        MainActivity.nextLevel = 0;
        setLosses(0);
        MainActivity.class.getField("level" + name + "Rounds").setInt(null, 0);
    }

    @Test
    public void opensAndPlaysThroughItsOwnLoop() throws Exception {
        // Nonzero starting values show that opening the level resets both the current level and
        // the level's score to 0.
        MainActivity.currentLevel = 55;
        score().setInt(null, 55);
        launch();
        onMain(() -> {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, level.getRequestedOrientation());
            assertTrue(this.<ViewGroup>get("bannerContainer").getChildAt(0) instanceof AdView);
            assertTrue(sound("levelMusic").isPlaying());
            assertEquals(music, shadowOf(sound("levelMusic")).getSourceResId());
            assertEquals("Score: 0", text("scoreText"));
            assertEquals("Life: 100", text("healthText"));
            assertEquals(100, this.<ProgressBar>get("healthBar").getProgress());
            assertEquals(GREEN, lifeColour());
            assertEquals(0, MainActivity.currentLevel);
            assertEquals(0, score().getInt(null));
            assertEquals(speed, this.<Float>get("ballSpeedX"), 0);
            assertEquals(speed, this.<Float>get("ballSpeedY"), 0);

            View paddle = paddle();
            // The display width minus the paddle width is the furthest right the paddle may go.
            int rightmost = level.getWindowManager().getDefaultDisplay().getWidth() - paddle.getWidth();
            // The paddle starts at 0 and moves 20 per unit against the sign of the x reading. A
            // reading of -2 takes it to 40, and 5 would take it to 40 − 100 = -60, which is held
            // at 0.
            tilt(-2);
            assertEquals(40, paddle.getX(), 0);
            tilt(5);
            assertEquals(0, paddle.getX(), 0);
            // A touch at x 150 centres the paddle under the finger.
            paddle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 5, 0));
            assertEquals(150 - paddle.getWidth() / 2, paddle.getX(), 0);
            tilt(-1);
            assertEquals(170 - paddle.getWidth() / 2, paddle.getX(), 0);
            // A tilt of -100 would carry the paddle 2000 to the right, so it is clamped at the
            // rightmost position.
            tilt(-100);
            assertEquals(rightmost, paddle.getX(), 0);

            // In mid-field, one tick moves the ball by its speed on each axis.
            place(100, 100, speed, speed);
            tick();
            assertEquals(100 + speed, ball().getX(), 0);
            assertEquals(100 + speed, ball().getY(), 0);
            // At the top-left corner, one tick turns both negative speeds positive and plays the
            // tick sound, which the levels name in one of three ways.
            place(0, 0, -speed, -speed);
            tick();
            assertEquals(speed, this.<Float>get("ballSpeedX"), 0);
            assertEquals(speed, this.<Float>get("ballSpeedY"), 0);
            assertTrue(sound("tickSound", "tikSound", "tickPlayer").isPlaying());
            // At the right edge, only the x speed flips.
            place(area().getWidth() - ball().getWidth(), 100, speed, speed);
            tick();
            assertEquals(-speed, this.<Float>get("ballSpeedX"), 0);

            // A counted hit sends the ball back up, plays a hit sound, and adds 5 to the level
            // score, to MainActivity.currentLevel and to the score bar.
            hit();
            assertEquals(-speed, this.<Float>get("ballSpeedY"), 0);
            assertTrue(sound("bombSound", "bomSound", "bounceSound", "bombPlayer", "hitSound").isPlaying());
            assertEquals(5, score().getInt(null));
            assertEquals(5, MainActivity.currentLevel);
            assertEquals(5, this.<ProgressBar>get("scoreBar").getProgress());
        });
        // The coin frames follow each other 60 ms apart: a1 … a9 at the hit, b1 … dollar from the
        // coin step 650 ms later.
        after(330);
        // At 330 ms the frame on screen is a6, which was shown at 5 × 60 = 300 ms; a7 is not due
        // until 360 ms.
        onMain(() -> assertEquals(R.drawable.a6, coinFrame()));
        // At 730 ms the coin step due at 650 ms has run, so the score text has caught up and b2,
        // due at 710 ms, is showing.
        after(400);
        onMain(() -> {
            assertTrue(sound("coinSound", "addCoinSound", "addCoinPlayer").isPlaying());
            assertEquals("Score: 5", text("scoreText"));
            assertEquals(R.drawable.b2, coinFrame());
        });
        // At 1330 ms the coin sequence has reached its last frame.
        after(600);
        onMain(() -> {
            assertEquals(R.drawable.dollar, coinFrame());

            // A miss costs 2 points and 25 life, plays a game-over sound, and re-centres the ball,
            // its speeds and the paddle.
            miss();
            assertEquals(3, score().getInt(null));
            assertEquals("Score: 3", text("scoreText"));
            assertEquals(3, this.<ProgressBar>get("scoreBar").getProgress());
            assertEquals(75, this.<Integer>get("health", "healthValue").intValue());
            assertTrue(sound("gameOverSound", "gameOutSound", "gameOverPlayer").isPlaying());
            assertEquals(area().getWidth() / 2 - ball().getWidth() / 2, ball().getX(), 0);
            assertEquals(area().getHeight() / 2 - ball().getHeight() / 2, ball().getY(), 0);
            assertEquals(speed, this.<Float>get("ballSpeedX"), 0);
            assertEquals(speed, this.<Float>get("ballSpeedY"), 0);
            assertEquals(area().getWidth() / 2 - paddle().getWidth() / 2, paddle().getX(), 0);

            // Starting from 98, one hit reaches 100 and wins. The loop stops at once, but the
            // result screen is not started yet.
            score().setInt(null, 98);
            hit();
            assertEquals(100, score().getInt(null));
            assertEquals(100, MainActivity.currentLevel);
            assertStopped();
            assertNull(shadowOf(level).getNextStartedActivity());
        });
        // About 700 ms later the result screen has been started and the level is finishing.
        after(700);
        onMain(() -> {
            assertEquals(result.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
            assertTrue(level.isFinishing());
        });
    }

    @Test
    public void aHitCountsOncePerHalfSecond() throws Exception {
        launch();
        onMain(() -> {
            hit();
            // Without moving the last-hit time back, this second landing falls within half a
            // second of the counted one, so it neither scores nor turns the ball.
            touch(0);
            assertEquals(5, score().getInt(null));
            assertEquals(speed, this.<Float>get("ballSpeedY"), 0);
            hit();
            assertEquals(10, score().getInt(null));
        });
    }

    @Test
    public void hitBoxIsThreeBallsWideUnlessConsentIsRequired() throws Exception {
        launch();
        onMain(() -> {
            paddle().setX(150);
            // The ball lands two ball widths left of the paddle's left edge and still counts as a
            // hit.
            hit(-2 * ball().getWidth());
            assertEquals(5, score().getInt(null));
            // With consent_status stored as 2, the same landing neither scores nor bounces.
            PreferenceManager.getDefaultSharedPreferences(level).edit().putInt("consent_status", 2).commit();
            hit(-2 * ball().getWidth());
            assertEquals(5, score().getInt(null));
            assertEquals(speed, this.<Float>get("ballSpeedY"), 0);
        });
    }

    @Test
    public void missesShowTheLifeAfterEachAndTheFifthLosesTheRound() throws Exception {
        launch();
        onMain(() -> {
            // Starting from 1, a miss that costs 2 shows the score is held at 0 rather than going
            // to -1.
            score().setInt(null, 1);
            int[] colours = {YELLOW, MAGENTA, RED, RED, RED};
            // Life goes 75, 50, 25, 0, -25. The text shows the negative value, while the bar shows
            // 0.
            for (int i = 0; i < 5; i++) {
                miss();
                assertEquals(0, score().getInt(null));
                assertEquals("Life: " + (75 - 25 * i), text("healthText"));
                assertEquals(Math.max(0, 75 - 25 * i), this.<ProgressBar>get("healthBar").getProgress());
                assertEquals(colours[i], lifeColour());
            }
            // The fifth miss ends the round: the loop no longer moves the ball, and one loss is
            // counted.
            assertStopped();
            assertEquals(1, losses());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // The loop is posted again so that the check after the delay shows the level removes
            // it when the round is lost.
            this.<Handler>get("handler", "uiHandler").postDelayed(loop, 5000);
        });
        after(2100);
        onMain(() -> {
            // By 2100 ms the dialog is up and the reposted loop is gone from the queue.
            assertNull(queuedLoop());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Game Out", shadowOf(dialog).getTitle());
            // With one loss counted, the message reports 2 rounds remaining.
            assertEquals("LevelOne Game Out, 2 More Round Remaining..", shadowOf(dialog).getMessage());
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(sound("levelMusic").isPlaying());
            // MainActivity.nextLevel holds the lost level's number for PlayAgain.
            assertEquals(number, MainActivity.nextLevel);
            assertNull(shadowOf(level).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        onMain(() -> {
            assertEquals(PlayAgain.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
            assertTrue(level.isFinishing());
        });
    }

    @Test
    public void theThirdLostRoundOpensGameOverAndResetsTheCount() throws Exception {
        // Two earlier losses make this round the third.
        setLosses(2);
        launch();
        onMain(() -> {
            for (int i = 0; i < 5; i++) {
                miss();
            }
            this.<Handler>get("handler", "uiHandler").postDelayed(loop, 5000);
        });
        after(2100);
        onMain(() -> {
            assertNull(queuedLoop());
            Intent intent = shadowOf(level).getNextStartedActivity();
            assertEquals(GameOver.class.getName(), intent.getComponent().getClassName());
            // The game-over screen starts a fresh task, clearing the activities behind it.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
            // The loss count goes back to 0, and no dialog is shown for the third loss.
            assertEquals(0, losses());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(level.isFinishing());
        });
    }

    @Test
    public void leavingStopsTiltAndMusicUntilComingBackWithLifeLeft() throws Exception {
        launch();
        onMain(() -> {
            SensorManager sensors = get("sensorManager");
            controller.pause();
            // Pausing unregisters the level as the sensor listener and stops the music.
            assertFalse(shadowOf(sensors).hasListener((SensorEventListener) level));
            assertFalse(sound("levelMusic").isPlaying());
            controller.resume();
            assertTrue(shadowOf(sensors).hasListener((SensorEventListener) level));
            assertTrue(sound("levelMusic").isPlaying());
            tilt(-1);
            // After resuming, tilt works again: from 0, a reading of -1 moves the paddle to 20.
            assertEquals(20, paddle().getX(), 0);

            // With life below 0, resuming leaves both the sensor listener and the music off.
            field("health", "healthValue").setInt(level, -25);
            controller.pause();
            controller.resume();
            assertFalse(shadowOf(sensors).hasListener((SensorEventListener) level));
            assertFalse(sound("levelMusic").isPlaying());
        });
    }

    @Test
    public void leavingForGoodReleasesItsSounds() throws Exception {
        launch();
        onMain(() -> {
            // Destroying the level must leave every MediaPlayer field it declares in the END
            // state.
            controller.pause().stop().destroy();
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == MediaPlayer.class) {
                    assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) f.get(level)).getState());
                }
            }
        });
    }

    // Launches the level, takes the loop its onCreate posted off the queue and waits for a layout.
    private void launch() throws Exception {
        onMain(() -> {
            // setup() takes the activity through create, start and resume, and onCreate posts the
            // loop.
            controller = Robolectric.buildActivity(type).setup();
            level = controller.get();
            loop = queuedLoop();
            assertNotNull(loop);
            // Clears every pending message of the level's handler, so the loop only advances when
            // tick() runs it.
            this.<Handler>get("handler", "uiHandler").removeCallbacksAndMessages(null);
        });
        // Layout happens on the main looper thread, so the test thread polls the play area's width
        // for up to 30 s. The positions used by the steps depend on real view sizes.
        long deadline = System.currentTimeMillis() + 30000;
        while (read(() -> area().getWidth()) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
    }

    // The game loop waiting on the level's handler, if any.
    private Runnable queuedLoop() throws Exception {
        Handler handler = get("handler", "uiHandler");
        // Walks the main queue's linked list of messages through its private mMessages and next
        // fields. Only a message from the level's handler whose callback is an instance of this
        // level's loop type counts.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == handler && loopType.isInstance(m.getCallback())) {
                return m.getCallback();
            }
        }
        return null;
    }

    private void tick() throws Exception {
        loop.run();
        // Drops any repost of the loop that the run made, so advancing the clock later runs the
        // other tasks but never a tick.
        this.<Handler>get("handler", "uiHandler").removeCallbacks(loop);
    }

    private void place(float x, float y, float speedX, float speedY) throws Exception {
        field("ballStartX").setFloat(level, x);
        field("ballStartY").setFloat(level, y);
        field("ballSpeedX").setFloat(level, speedX);
        field("ballSpeedY").setFloat(level, speedY);
    }

    private void hit() throws Exception {
        hit(0);
    }

    // A tick that brings the ball onto the paddle more than half a second after the last counted hit.
    private void hit(float offsetX) throws Exception {
        // Moves the last counted hit a second back, so the half-second guard lets this landing
        // count.
        field("startTime", "startTimeMillis").setLong(level, System.currentTimeMillis() - 1000);
        touch(offsetX);
    }

    // A tick that brings the ball down onto the paddle's top edge, offset along x.
    private void touch(float offsetX) throws Exception {
        // The ball starts one step back on both axes, so one tick at +speed puts its left edge at
        // the paddle's x + offset. Its bottom then ends 1 pixel into the paddle's top, because y +
        // height = paddle y + 1.
        place(paddle().getX() + offsetX - speed, paddle().getY() - ball().getHeight() + 1 - speed, speed, speed);
        tick();
    }

    private void miss() throws Exception {
        // Starting at the play area's bottom edge, one downward tick carries the ball past it.
        place(100, area().getHeight(), speed, speed);
        tick();
    }

    /**
     * A stopped loop leaves the ball where it was, even after a tick from mid-field.
     */
    private void assertStopped() throws Exception {
        float x = ball().getX();
        place(100, 100, speed, speed);
        tick();
        assertEquals(x, ball().getX(), 0);
    }

    private void tilt(float x) throws Exception {
        SensorManager sensors = get("sensorManager");
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Only the x reading is set, which is the value the paddle moves by.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, 0, 0}).build());
    }

    /**
     * Compares the progress layer's filter with an SRC_IN filter of each colour. 0 means none of
     * them matched.
     */
    private int lifeColour() throws Exception {
        LayerDrawable bar = (LayerDrawable) this.<ProgressBar>get("healthBar").getProgressDrawable();
        for (int colour : new int[] {GREEN, YELLOW, MAGENTA, RED}) {
            if (new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN)
                    .equals(bar.findDrawableByLayerId(android.R.id.progress).getColorFilter())) {
                return colour;
            }
        }
        return 0;
    }

    private int coinFrame() throws Exception {
        // Reads the resource id that the coin's current drawable was created from, taken off its
        // Robolectric shadow.
        return ((ShadowDrawable) Shadow.extract(
                this.<ImageView>get("dollarCoin", "dollarCoinView").getDrawable())).getCreatedFromResId();
    }

    private View ball() throws Exception {
        return get("ball", "ballView");
    }

    private View paddle() throws Exception {
        return get("paddle", "paddleView");
    }

    private View area() throws Exception {
        return get("scrollAdView", "scrollAdContainer", "scrollAdLayout");
    }

    private String text(String field) throws Exception {
        return this.<TextView>get(field).getText().toString();
    }

    private MediaPlayer sound(String... names) throws Exception {
        return get(names);
    }

    // The level's own score: the one static int it declares.
    private Field score() {
        // getDeclaredFields returns the fields in no set order, so this only holds while the level
        // declares exactly one static int field.
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " declares no score");
    }

    private int losses() throws Exception {
        return MainActivity.class.getField("level" + name + "Losses").getInt(null);
    }

    private void setLosses(int count) throws Exception {
        MainActivity.class.getField("level" + name + "Losses").setInt(null, count);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String... names) throws Exception {
        return (T) field(names).get(level);
    }

    // The level's field under the first of the names it declares (the levels spell them apart).
    private Field field(String... names) {
        // getField finds only public fields, inherited ones included, so every level field read
        // here must be public.
        for (String n : names) {
            try {
                return type.getField(n);
            } catch (NoSuchFieldException e) {
                // next spelling
            }
        }
        throw new AssertionError(type.getSimpleName() + " has none of " + Arrays.toString(names));
    }

    private static void after(long millis) {
        // Moves the main looper's clock forward, running the tasks that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private interface Step {
        void run() throws Exception;
    }

    private static void onMain(Step step) throws Exception {
        // Wraps the step as a Callable so it shares read's posting, waiting and unwrapping of
        // failures.
        read(() -> {
            step.run();
            return null;
        });
    }

    private static <T> T read(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // Posts the call to the main looper and waits up to 60 s for it to finish.
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwraps the failure so that an AssertionError reaches JUnit as itself. A Callable
            // can only throw an Exception, so the cast below holds for every other cause.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }
}
