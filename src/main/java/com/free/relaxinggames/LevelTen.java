/*
 * Runs level ten as an activity. onCreate loads the banner ad, creates six MediaPlayers, binds the
 * views, records the ball and paddle start positions after layout, and posts a LevelTenTicker that
 * gets this activity. The paddle position lives in paddleX, which both onSensorChanged and
 * PaddleTouchListener index 9 write, so tilt and drag each pick up from the other. onPause and
 * onDestroy stop the sensor and the music, onResume starts them again while health is above -25,
 * and static bonusCount and MainActivity's static level fields are shared with other screens.
 */
package com.free.relaxinggames;

import android.content.pm.ActivityInfo;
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

import app.game.PaddleTouchListener;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.LevelTenTicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Activity for level ten, a sibling of LevelNine with the member names LevelTenTicker reads.
 * Tilting the device or dragging the paddle moves it.
 */
public class LevelTen extends AppCompatActivity implements SensorEventListener {

    public int hitCount = 0;
    public int missCount = 0;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public ImageView ball;
    public ImageView paddle;
    public float paddleX;
    /**
     * Pixels of paddle travel for each unit of the x-axis accelerometer reading, applied on every
     * sensor event.
     */
    public final float sensitivity = 20.0f;
    public TextView scoreText;
    public TextView healthText;
    public ProgressBar scoreBar;
    public ProgressBar healthBar;
    /**
     * Starts at 100. updateHealthColor only recolors for values from 0 to 100, and onResume
     * stops re-enabling tilt once health is -25 or lower.
     */
    public int health = 100;
    /**
     * The ball starts at 16 on each axis; LevelThree starts at 9.
     */
    public float ballSpeedX = 16.0f;
    public float ballSpeedY = 16.0f;
    /**
     * Static, so every LevelTen instance shares it. onCreate resets it to zero.
     */
    public static int bonusCount;
    public ImageView dollarCoin;
    /**
     * Display width in pixels, set in onCreate. PaddleTouchListener clamps against it, while
     * onSensorChanged reads the display width again on every event.
     */
    public int screenWidth;
    public MediaPlayer levelMusic, tickSound, hitSound, gameOverSound, coinSound, levelOverSound;
    public RelativeLayout scrollAdView;
    public FrameLayout bannerContainer;
    public float ballStartX;
    public float ballStartY;
    /**
     * Taken when the activity object is constructed, before onCreate runs.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    public final Handler handler = new Handler();

    /**
     * Cleared in onPause and onDestroy after unregistering, so the second of those calls skips the
     * unregister.
     */
    public boolean sensorRegistered = true;
    public AdView adView;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // values[0] is the accelerometer reading along the device's x axis.
        float x = event.values[0];
        // Subtracting moves the paddle against the sign of the reading. A reading of 0.5 shifts it
        // 10 px left, and -0.5 shifts it 10 px right.
        paddleX -= x * sensitivity;

        // Clamp so the whole paddle stays within the display width. The right-hand limit subtracts
        // the paddle's own width.
        if (paddleX < 0) paddleX = 0;
        else if (paddleX + paddle.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            // For example, a 200 px paddle on a 1080 px display at paddleX 950 is pulled back to
            // 880, so its right edge meets the screen edge.
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddle.getWidth();
        }

        paddle.setX(paddleX);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

    /**
     * Stops each sound effect that is playing and re-prepares it asynchronously, because a stopped
     * MediaPlayer cannot start again until it is prepared. Each player has its own try, so one
     * failure does not skip the rest.
     */
    public static void resetSounds(LevelTen activity) {
        // Players that are not playing are left alone, so only a player cut off mid-sound is
        // stopped and prepared again.
        if (activity.hitSound.isPlaying()) {
            try {
                activity.hitSound.stop();
                activity.hitSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.tickSound.isPlaying()) {
            try {
                activity.tickSound.stop();
                activity.tickSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.gameOverSound.isPlaying()) {
            try {
                activity.gameOverSound.stop();
                activity.gameOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.coinSound.isPlaying()) {
            try {
                activity.coinSound.stop();
                activity.coinSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.levelOverSound.isPlaying()) {
            try {
                activity.levelOverSound.stop();
                activity.levelOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_ten);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, new EmptyListener(10));

        // PlayAgain's level-up check compares currentLevel with 100 and with its minLevel to
        // maxLevel range, so each new run starts it from 0.
        MainActivity.currentLevel = 0;

        // Without this reset a replayed level would show the previous run's score, because the
        // static field outlives the instance.
        bonusCount = 0;

        bannerContainer = findViewById(R.id.topBannerContainer_LevelTen);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        AdRequest.Builder requestBuilder = CommonUtils.addChildView(bannerContainer, adView);
        AdRequest request = new AdRequest(requestBuilder);

        DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPixels = outMetrics.widthPixels;
        // Banner width in dp. For example, 1080 px at density 2.625 gives 411.4, which the cast
        // truncates to 411.
        int widthDp = (int) (widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
        adView.setAdSize(adSize);
        adView.loadAd(request);

        // MediaPlayer.create returns players that are already prepared, so start and pause can be
        // called on them directly.
        levelMusic = MediaPlayer.create(this, R.raw.level4);
        tickSound = MediaPlayer.create(this, R.raw.tik);
        hitSound = MediaPlayer.create(this, R.raw.bom);
        gameOverSound = MediaPlayer.create(this, R.raw.gameout);
        coinSound = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(this, R.raw.gamelevelover);

        scoreText = findViewById(R.id.scoreTextLevelTen);
        healthText = findViewById(R.id.healthTextLevelTen);
        ball = findViewById(R.id.ballLevelTen);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelTen);
        healthBar = findViewById(R.id.healthBarHorizontalLevelTen);
        dollarCoin = findViewById(R.id.dollarCoinLevelTen);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        scrollAdView = findViewById(R.id.scrollAdviewLevelTen);
        paddle = findViewById(R.id.paddleLevelTen);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Posted to the paddle so it runs after the first layout pass; read directly in onCreate,
        // the views would not be placed yet.
        paddle.post(() -> { ballStartX = ball.getX(); ballStartY = ball.getY(); paddleX = paddle.getX(); });

        // Index 9 is the LevelTen case in PaddleTouchListener; any other index would cast this
        // activity to a different level class and throw.
        paddle.setOnTouchListener(new PaddleTouchListener(9, this));

        if (!levelMusic.isPlaying()) {
            try {
                levelMusic.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With health at 100 this tints the bar green before the progress value is set.
        updateHealthColor();
        healthBar.setProgress(health);

        // The score text starts from the bonusCount just reset to 0.
        CommonUtils.appendAndSetText(bonusCount, new StringBuilder("Score: "), scoreText);

        CommonUtils.appendAndSetText(health, new StringBuilder("Life: "), healthText);

        MainActivity.levelNumber = 10;

        // Posts the first tick, which runs after onCreate returns.
        handler.post(new LevelTenTicker(this,0));
    }

    @Override
    public final void onDestroy() {
        // Skipped when onPause has already unregistered.
        if (sensorRegistered)
        sensorManager.unregisterListener(this);
        // The flag is cleared whether or not unregister ran, so later pause or destroy calls on
        // this instance skip it.
        sensorRegistered = false;
        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the queued game-loop steps, which use the players released below.
        handler.removeCallbacksAndMessages(null);
        levelMusic.release();
        tickSound.release();
        hitSound.release();
        gameOverSound.release();
        coinSound.release();
        levelOverSound.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (sensorRegistered)
        sensorManager.unregisterListener(this);
        sensorRegistered = false;
        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once health has fallen to -25 or below, the flag stays false after a pause, so tilt
        // control and music do not come back.
        if (health > -25)
            sensorRegistered = true;
        if (sensorRegistered) {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            // Music is restarted only while tilt is restored, so a pause after health falls low
            // leaves the level silent.
            if (!levelMusic.isPlaying()) {
                try {
                    levelMusic.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied on every focus gain because the system can show the bars again, for
            // example after a dialog. Sticky mode lets a swipe reveal them only briefly.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public final void updateHealthColor() {
        Drawable drawable = healthBar.getProgressDrawable();
        if (drawable != null) {
            int color = 0;
            // The ranges overlap at their ends and the first match wins: 25 is red, 50 is magenta
            // and 75 is yellow. Values outside 0 to 100 return early and keep the previous tint.
            if (health >= 0 && health <= 25) {
                color = 0xFFFF0000;
            } else if (health >= 25 && health <= 50) {
                color = 0xFFFF00FF;
            } else if (health >= 50 && health <= 75) {
                color = 0xFFFFFF00;
            } else if (health >= 75 && health <= 100) {
                color = 0xFF00FF00;
            } else {
                return;
            }

            // SRC_IN replaces the drawable's color with the chosen one while keeping its own
            // alpha.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

}
