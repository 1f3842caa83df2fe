/*
 * Runs one level of a paddle-and-ball game as a portrait, full-screen Android activity. onCreate
 * builds the banner ad, creates six MediaPlayer instances, finds the score, health, ball, coin and
 * paddle views, and then posts a LevelTwelveRunner to uiHandler with this activity, so the runner
 * and the activity share its public fields. Accelerometer readings move the paddle through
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
import app.game.LevelTwelveRunner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The activity is its own SensorEventListener, so registering this with the SensorManager routes
 * accelerometer readings to onSensorChanged and onAccuracyChanged.
 */
public class LevelTwelve extends AppCompatActivity implements SensorEventListener {
    public ImageView ballView, paddleView, dollarCoinView;
    public TextView scoreText, healthText;
    public ProgressBar scoreBar, healthBar;
    public RelativeLayout scrollAdContainer;
    public MediaPlayer levelMusic, tickSound, bombSound, gameOverSound, addCoinSound, levelOverSound;
    /**
     * ballStartX and ballStartY hold the ball's laid-out position, and paddleX holds the paddle's
     * current left edge in pixels; all three stay 0 until the runnable posted in onCreate runs
     * after layout.
     */
    public float ballStartX, ballStartY, paddleX;
    public int pendingScore = 0, pendingHealth = 0;
    /**
     * Starts at 100, which matches the full health bar and the starting text "Life: 100" set in
     * onCreate; onResume also compares it against -25.
     */
    public int healthValue = 100;
    public SensorManager sensorManager;
    public Sensor motionSensor;
    public int screenWidth;
    public AdView adView;
    public FrameLayout bannerContainer;
    /**
     * Static, so a single value is shared by every instance of this activity, and onCreate puts it
     * back to 0 each time the level starts.
     */
    public static int resetCounter;
    /**
     * Each accelerometer reading moves the paddle by the x value times this factor, in pixels.
     */
    public final float  tiltSensitivity = 20f;
    /**
     * The ball speed fields are public and not final, so other code that holds this activity can
     * change them during play.
     */
    public float ballSpeedX = 18f;
    public float ballSpeedY = 18f;
    /**
     * Set when the activity object is constructed, which happens before onCreate runs.
     */
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * A Handler built with no Looper binds to the thread that creates the activity, the main
     * thread, so posted runnables run on the UI thread and may touch views.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Records whether this activity is registered as a sensor listener; it starts true, so the
     * first onResume registers without checking health.
     */
    public boolean sensorRegistered = true;
    public final int bitmapWidth = 100;
    public final int bitmapHeight = 100;

    // Stops the effect sounds that are playing and prepares them for the next start
    public static void resetSounds(LevelTwelve level) {
        // Only players that are playing are changed, and a paused player keeps its position.
        // stop() puts a MediaPlayer in the Stopped state, from which it must be prepared again
        // before start() works, so each stop is followed by prepareAsync(), which returns without
        // waiting.
        if (level.bombSound.isPlaying()) {
            try {
                level.bombSound.stop();
                level.bombSound.prepareAsync();
            } catch (Exception e) {
                // Errors such as an IllegalStateException from a player in the wrong state are
                // printed, and the remaining players are still handled.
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
     * then the game loop. The runner is posted only after every view and player field is assigned,
     * because it is given this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_twelve);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(12));
        // Sets MainActivity.currentLevel to 0 and sets resetCounter back to 0 on every start of
        // this level.
        MainActivity.currentLevel = 0;
        resetCounter = 0;

        bannerContainer = findViewById(R.id.topBannerContainer_LevelTwelve);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // The AdRequest is built from the AdRequest.Builder that CommonUtils.addChildView returns
        // for the banner container and the ad view.
        AdRequest.Builder adPlaceholder = CommonUtils.addChildView(bannerContainer, adView);
        AdRequest adRequest = new AdRequest(adPlaceholder);
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPx = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Adaptive banners take their width in dp, so the pixel width is divided by density. For
        // example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (widthPx / density);
        // The anchored adaptive size chooses a banner height suited to that width in the current
        // orientation, and it is set before loadAd is called.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        Bitmap.createBitmap(bitmapWidth,bitmapHeight, Bitmap.Config.ARGB_8888);

        // MediaPlayer.create returns players that are already prepared, so start() can be called
        // on them directly. A player that has been stopped needs preparing again, which
        // resetSounds does.
        levelMusic = MediaPlayer.create(this, R.raw.level6);
        tickSound = MediaPlayer.create(this, R.raw.tik);
        bombSound = MediaPlayer.create(this, R.raw.bom);
        gameOverSound = MediaPlayer.create(this, R.raw.gameout);
        addCoinSound = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(this, R.raw.gamelevelover);

        scoreText = findViewById(R.id.scoreTextLevelTwelve);
        healthText = findViewById(R.id.healthTextLevelTwelve);
        ballView = findViewById(R.id.ballLevelTwelve);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelTwelve);
        healthBar = findViewById(R.id.healthBarHorizontalLevelTwelve);
        dollarCoinView = findViewById(R.id.dollarCoinLevelTwelve);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        scrollAdContainer = findViewById(R.id.scrollAdviewLevelTwelve);

        ballView = findViewById(R.id.ballLevelTwelve);

        paddleView = findViewById(R.id.paddleLevelTwelve);

        // TYPE_ACCELEROMETER reports acceleration along the device axes in m/s², gravity included,
        // so tilting the phone changes values[0].
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Posted, so these are read after the first layout pass and hold the laid-out positions.
        paddleView.post(() -> { ballStartX = ballView.getX(); ballStartY = ballView.getY(); paddleX = paddleView.getX(); });

        // Touches on the paddle are handled by a PaddleTouchListener that is given this activity.
        paddleView.setOnTouchListener(new PaddleTouchListener(11,this));

        // Starts the music on first launch; onResume also starts it whenever it is not playing.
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
        // With healthValue at 100, updateHealthBarColor has already chosen green, and here the bar
        // is filled to 100.
        healthBar.setProgress(healthValue);

        // The starting score of 0 and life of 100 are passed to CommonUtils.appendAndSetText with
        // their label prefixes.
        CommonUtils.appendAndSetText(0, new StringBuilder("Score: "), scoreText);
        CommonUtils.appendAndSetText(100, new StringBuilder("Life: "), healthText);

        MainActivity.levelNumber = 12;

        // post only queues the runner, so its first run comes after onCreate returns and not
        // inside this call.
        uiHandler.post(new LevelTwelveRunner(this, 0));
        uiHandler.postDelayed(null, 0);

        // Any effect player that is playing at this point is paused, which leaves only the music
        // running at the start.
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
            // The immersive sticky flags are applied again each time the window gains focus,
            // because the system can clear them, for example after a dialog or the status bar has
            // been shown.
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
        // After release a player cannot be used again; super.onDestroy runs last, once every
        // player has been released.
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
        // Accelerometer updates stop while the activity is not in the foreground, and clearing
        // sensorRegistered lets onResume decide whether to register again.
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
        // Registration resumes only while healthValue is above -25. At -30, for example, the flag
        // stays false from onPause, so neither the sensor nor the music comes back. On the first
        // resume after onCreate the flag is still true from its initializer.
        if(healthValue > -25) {
            sensorRegistered = true;
        }
        if(sensorRegistered) {
            // SENSOR_DELAY_GAME asks for a sampling rate meant for games, faster than the normal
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
     * Required by SensorEventListener; changes in accuracy are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float tiltX = event.values[0];
        // The paddle moves against the sign of the x reading by 20 px per m/s². For example, a
        // tiltX of 0.5 moves paddleX from 400 to 390.
        paddleX -= tiltX * tiltSensitivity;
        // Keeps the paddle inside the display. With a 1080 px display and a 200 px paddle, a
        // paddleX of 950 would put the right edge at 1150, so paddleX is set to 880; any negative
        // value becomes 0.
        if (paddleX < 0) {
            paddleX = 0;
        } else if (paddleX + paddleView.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddleView.getWidth();
        }
        // paddleX is kept in the field rather than read back from the view, so each reading adds
        // to the last clamped position.
        paddleView.setX(paddleX);
    }

    // Update the color of the health bar based on healthValue
    public final void updateHealthBarColor() {
        Drawable healthProgressDrawable = healthBar.getProgressDrawable();
        if (healthProgressDrawable != null) {
            int color;
            // The ranges share their end points and the first match wins, so 25 is red, 50
            // magenta, 75 yellow and 100 green; 60, for example, gives yellow. Outside 0 to 100
            // the method returns, and the bar keeps its previous tint.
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
            // SRC_IN keeps the drawable's shape and replaces its colour with the chosen one.
            healthProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
