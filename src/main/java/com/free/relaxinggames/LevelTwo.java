/*
 * Runs one level of a paddle-and-ball game as a portrait, full-screen Android activity. onCreate
 * builds the banner ad, creates six MediaPlayer instances, finds the score, health, ball, coin and
 * paddle views, and then posts a LevelTickTask to uiHandler with this activity, so the task and
 * the activity share its public fields. Accelerometer readings move the paddle through
 * onSensorChanged, and touches on the paddle go to a PaddleTouchListener that is also given this
 * activity. onPause unregisters the sensor and pauses the music, onResume registers it again, and
 * onDestroy empties the handler queue before releasing every player.
 */
package com.free.relaxinggames;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.game.PaddleTouchListener;

import com.google.android.gms.ads.MobileAds;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.LevelTickTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The activity is its own SensorEventListener, so passing this to registerListener sends
 * accelerometer readings to onSensorChanged and onAccuracyChanged.
 */
public class LevelTwo extends AppCompatActivity implements SensorEventListener {
    public ImageView ballView, paddleView, dollarCoinView;
    public TextView scoreText;
    public TextView healthText;
    public ProgressBar scoreBar;
    public ProgressBar healthBar;
    public RelativeLayout scrollAdContainer;
    public MediaPlayer levelMusic, tickSound, bombSound, gameOverSound, addCoinSound, levelOverSound;
    /**
     * ballStartX and ballStartY hold the ball's laid-out position, and paddleX holds the paddle's
     * current left edge in pixels; each stays 0 until the runnable posted in onCreate runs after
     * layout.
     */
    public float ballStartX, ballStartY, paddleX;
    public int pendingScore = 0, pendingHealth = 0;
    /**
     * Starts at 100, which matches the full bar and the starting text "Life: 100" from onCreate;
     * onResume compares it against -25.
     */
    public int healthValue = 100;
    public SensorManager sensorManager;
    public Sensor motionSensor;
    public int screenWidth;
    public AdView adView;
    public FrameLayout bannerContainer;
    /**
     * Each accelerometer reading moves the paddle by the x value times this factor, in pixels.
     */
    public final float  tiltSensitivity = 20f;
    /**
     * The speed fields are public and not final, so code that holds this activity can change them
     * while the level runs.
     */
    public float ballSpeedX = 8f;
    public float ballSpeedY = 8f;
    /**
     * Set when the activity object is constructed, which happens before onCreate runs.
     */
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * A Handler built with no Looper uses the Looper of the thread that creates the activity, the
     * main thread, so queued steps run on the UI thread and may update views.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Records whether the activity is registered for sensor events; it starts true, so the first
     * onResume registers without looking at health.
     */
    public boolean sensorRegistered = true;
    public final int bitmapWidth = 100;
    public final int bitmapHeight = 100;
    /**
     * Static, so every instance of this activity shares one value, which onCreate puts back to 0.
     */
    public static int resetCounter;

    // Stops the effect sounds that are playing and prepares them for the next start
    public static void resetSounds(LevelTwo level) {
        // Only players that are playing are changed, and a paused player keeps its position.
        // stop() leaves a MediaPlayer in the Stopped state, which needs a new prepare before
        // start(), so prepareAsync() follows each stop and returns at once.
        if (level.bombSound.isPlaying()) {
            try {
                level.bombSound.stop();
                level.bombSound.prepareAsync();
            } catch (Exception e) {
                // Errors such as an IllegalStateException are printed, and the loop goes on to the
                // remaining players.
                e.printStackTrace();
            }
        }
        if (level.tickSound.isPlaying()) {
            try {
                level.tickSound.stop();
                level.tickSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (level.gameOverSound.isPlaying()) {
            try {
                level.gameOverSound.stop();
                level.gameOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (level.addCoinSound.isPlaying()) {
            try {
                level.addCoinSound.stop();
                level.addCoinSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (level.levelOverSound.isPlaying()) {
            try {
                level.levelOverSound.stop();
                level.levelOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the level in this order: window and ads, then sound players, then views and sensor,
     * then the game loop. The task is posted last, after every view and player field it could
     * reach through this activity has been assigned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_two);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(13));
        // Sets MainActivity.currentLevel to 0 and sets resetCounter back to 0 each time this level
        // starts.
        MainActivity.currentLevel = 0;
        resetCounter = 0;

        bannerContainer = findViewById(R.id.topBannerContainer_LevelTwo);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // The AdRequest is made from the AdRequest.Builder that CommonUtils.addChildView returns
        // for the banner container and the ad view.
        AdRequest.Builder adPlaceholder = CommonUtils.addChildView(bannerContainer, adView);

        AdRequest adRequest = new AdRequest(adPlaceholder);

        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPx = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The ad width is in dp, so the pixel width is divided by density. For example, 720 px at
        // density 2.0 gives 360 dp, and a fractional result is truncated.
        int adWidth = (int) (widthPx / density);

        // The anchored adaptive size picks a banner height for that width in the current
        // orientation; it is applied to the view before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        Bitmap.createBitmap(bitmapWidth,bitmapHeight, Bitmap.Config.ARGB_8888);

        // MediaPlayer.create returns prepared players, so start() works on them directly; once
        // stopped, they need preparing again, as in resetSounds.
        levelMusic = MediaPlayer.create(this, R.raw.level2);
        tickSound = MediaPlayer.create(this, R.raw.tik);
        bombSound = MediaPlayer.create(this, R.raw.bom);
        gameOverSound = MediaPlayer.create(this, R.raw.gameout);
        addCoinSound = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(this, R.raw.gamelevelover);

        scoreText = findViewById(R.id.scoreTextLevelTwo);
        healthText = findViewById(R.id.healthTextLevelTwo);
        ballView = findViewById(R.id.ballLevelTwo);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelTwo);
        healthBar = findViewById(R.id.healthBarHorizontalLevelTwo);
        dollarCoinView = findViewById(R.id.dollarCoinLevelTwo);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // screenWidth holds the display width in pixels.
        screenWidth = metrics.widthPixels;

        scrollAdContainer = findViewById(R.id.scrolladviewLevelTwo);

        ballView = findViewById(R.id.ballLevelTwo);

        paddleView = findViewById(R.id.paddleLevelTwo);

        // TYPE_ACCELEROMETER reports acceleration along the device axes in m/s², gravity included,
        // so tilt shows up in values[0].
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Posted, so these are read once the views are laid out and hold their laid-out positions.
        paddleView.post(() -> { ballStartX = ballView.getX(); ballStartY = ballView.getY(); paddleX = paddleView.getX(); });

        // Touches on the paddle are handled by a PaddleTouchListener that receives this activity.
        paddleView.setOnTouchListener(new PaddleTouchListener(12,this));

        // Starts the music on first launch; onResume starts it again whenever it is not playing.
        if (!levelMusic.isPlaying()) {
            try {
                levelMusic.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

// Initialize health bar color
        updateHealthBarColor();
        healthBar.getProgress();
        // With healthValue at 100, updateHealthBarColor has just chosen green, and here the bar is
        // filled to 100.
        healthBar.setProgress(healthValue);

        // The starting score of 0 and life of 100 are passed to CommonUtils.appendAndSetText
        // together with their label prefixes.
        CommonUtils.appendAndSetText(0, new StringBuilder("Score: "), scoreText);
        CommonUtils.appendAndSetText(100, new StringBuilder("Life: "), healthText);

        MainActivity.levelNumber = 2;


        // post only queues the task, so it first runs after onCreate returns, not during this
        // call.
        uiHandler.post(new LevelTickTask(this, 0));
        uiHandler.postDelayed(null, 0);

        // Any effect player that is playing here is paused, so only the music runs when the level
        // begins.
        if (bombSound.isPlaying()) { try { bombSound.pause(); } catch (Exception ignored) { ignored.printStackTrace();} }
        if (tickSound.isPlaying()) { try { tickSound.pause(); } catch (Exception ignored) {ignored.printStackTrace();} }
        if (gameOverSound.isPlaying()) { try { gameOverSound.pause(); } catch (Exception ignored) {ignored.printStackTrace();} }
        if (addCoinSound.isPlaying()) { try { addCoinSound.pause(); } catch (Exception ignored) {ignored.printStackTrace();} }
        if (levelOverSound.isPlaying()) { try { levelOverSound.pause(); } catch (Exception ignored) { ignored.printStackTrace();} }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The immersive sticky flags are set again on each gain of focus, because the system
            // can drop them, for example after a dialog or the status bar has appeared.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters only when registered, then clears the flag.
        if(sensorRegistered) {
            sensorManager.unregisterListener(this);
        }
        sensorRegistered = false;
        if (levelMusic.isPlaying()) { try { levelMusic.pause(); } catch (Exception ignored) { ignored.printStackTrace();} }
        // Drops the queued game-loop steps, which use the players released below.
        uiHandler.removeCallbacksAndMessages(null);
        // A released player cannot be used again; super.onDestroy is called after all six players
        // are released.
        levelMusic.release();
        tickSound.release();
        bombSound.release();
        gameOverSound.release();
        addCoinSound.release();
        levelOverSound.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Sensor updates stop while the activity is in the background, and clearing the flag
        // leaves the choice of registering again to onResume.
        if(sensorRegistered) {
            sensorManager.unregisterListener(this);
        }
        sensorRegistered = false;
        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration comes back only while healthValue is above -25. At -40, for example, the
        // flag stays false after onPause, so the sensor and the music stay off. The first onResume
        // after onCreate finds the flag still true from its initializer.
        if(healthValue > -25) {
            sensorRegistered = true;
        }
        if(sensorRegistered) {
            // SENSOR_DELAY_GAME requests a sampling rate meant for games, faster than the normal
            // UI rate.
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_GAME);
            // Resume bgm if needed
            if (!levelMusic.isPlaying()) {
                try {
                    levelMusic.start();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }
    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float tiltX = event.values[0];
        // The paddle moves against the sign of the x reading by 20 px per m/s². For example, a
        // tiltX of -1.0 moves paddleX from 300 to 320.
        paddleX -= tiltX * tiltSensitivity;
        // Clamps the paddle inside the display. With a 720 px display and a 150 px paddle, a
        // paddleX of 600 would put the right edge at 750, so paddleX becomes 570; any negative
        // value becomes 0.
        if (paddleX < 0) {
            paddleX = 0;
        } else if (paddleX + paddleView.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddleView.getWidth();
        }
        // The field, not the view, holds the position, so each reading builds on the last clamped
        // value.
        paddleView.setX(paddleX);
    }

    // Update the color of the health bar based on healthValue
    public final void updateHealthBarColor() {
        Drawable healthProgressDrawable = healthBar.getProgressDrawable();
        if (healthProgressDrawable != null) {
            int color;
            // Ranges share their end points and the first match wins, so 25 is red, 50 magenta, 75
            // yellow and 100 green; 30, for example, gives magenta. For values outside 0 to 100
            // the method returns and the previous tint stays.
            if (healthValue >= 0 && healthValue <= 25) {
                color = Color.RED;
            } else if (healthValue >= 25 && healthValue <= 50) {
                color = Color.MAGENTA;
            } else if (healthValue >= 50 && healthValue <= 75) {
                color = Color.YELLOW;
            } else if (healthValue >= 75 && healthValue <= 100) {
                color = Color.GREEN;
            } else {
                return; // healthValue outside range, do nothing
            }
            // SRC_IN keeps the drawable's shape and fills it with the chosen colour.
            healthProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
