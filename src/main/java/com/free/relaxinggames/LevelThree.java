/*
 * Runs level three as an activity with the same lifecycle as LevelTen. onCreate loads the banner,
 * six MediaPlayers and the views, records the start positions after layout, and posts a
 * LevelThreeRunner. Tilt through onSensorChanged and drag through PaddleTouchListener index 10
 * both write paddleX, so each continues from the other's position. onPause and onDestroy stop the
 * sensor and music, with sensorRegistered guarding repeats, and onResume restarts them while
 * healthValue is above -25.
 */
package com.free.relaxinggames;

import android.content.pm.ActivityInfo;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.LevelThreeRunner;

/**
 * Level three screen, built like LevelTwo: tilt or drag moves the paddle, and a LevelThreeRunner
 * posted to the handler drives the ball at speed 9.
 */
public class LevelThree extends AppCompatActivity implements SensorEventListener {
    public ImageView ballView, paddleView, dollarCoin;
    public TextView scoreText;
    public TextView healthText;
    public ProgressBar scoreBar;
    public ProgressBar healthBar;
    public RelativeLayout scrollAdContainer;
    public MediaPlayer levelMusic, tickSound, bounceSound, gameOverSound, coinSound, levelOverSound;
    /**
     * ballStartX and ballStartY record where the ball was laid out; paddleX is the shared paddle
     * position that tilt and drag both update.
     */
    public float ballStartX, ballStartY, paddleX;
    public int pendingScore = 0, pendingHealth = 0;
    /**
     * Starts at 100; updateHealthBarColor recolors only within 0 to 100, and onResume uses -25 as
     * its cutoff.
     */
    public int healthValue = 100;
    public SensorManager sensorManager;
    public Sensor motionSensor;
    public int screenWidth;
    public AdView adView;
    public FrameLayout bannerContainer;
    /**
     * Pixels moved per unit of x-axis reading on each sensor event, so a reading of 1 moves the
     * paddle 20 px.
     */
    public final float tiltSensitivity = 20f;
    public float ballSpeedX = 9f;
    public float ballSpeedY = 9f;
    /**
     * Taken when the activity object is constructed, before onCreate runs.
     */
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * Created on the main thread with the activity, so everything posted to it runs on the UI
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * Starts true although nothing is registered before onResume. The pause and destroy paths use
     * it to skip a repeated unregister.
     */
    public boolean sensorRegistered = true;
    /**
     * Static, so every LevelThree instance shares it; onCreate resets it so each run starts its
     * score at zero.
     */
    public static int bonusCount;

    // Stops the effect sounds that are playing and prepares them for the next start
    public static void resetSounds(LevelThree level) {
        // Each player has its own try, so a failure on one does not skip the others, and players
        // that are not playing are left alone.
        if (level.bounceSound.isPlaying()) {
            try {
                level.bounceSound.stop();
                // A stopped player cannot start again until it is prepared, so it is readied here
                // for its next use.
                level.bounceSound.prepareAsync();
            } catch (Exception e) {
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
        if (level.coinSound.isPlaying()) {
            try {
                level.coinSound.stop();
                level.coinSound.prepareAsync();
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_three);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(11));
        // Reset on entry because PlayAgain's level-up rule compares currentLevel with 100 and with
        // its own level range.
        MainActivity.currentLevel = 0;
        bonusCount = 0;

        bannerContainer = findViewById(R.id.topBannerContainer_LevelThree);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder builder = CommonUtils.addChildView(bannerContainer, adView);
        AdRequest adRequest = new AdRequest(builder);
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Banner width in dp; for example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(adRequest);

        levelMusic = MediaPlayer.create(this, R.raw.level3);
        tickSound = MediaPlayer.create(this, R.raw.tik);
        bounceSound = MediaPlayer.create(this, R.raw.bom);
        gameOverSound = MediaPlayer.create(this, R.raw.gameout);
        coinSound = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(this, R.raw.gamelevelover);

        scoreText = findViewById(R.id.scoreTextLevelThree);
        healthText = findViewById(R.id.healthTextLevelThree);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelThree);
        healthBar = findViewById(R.id.healthBarHorizontalLevelThree);
        dollarCoin = findViewById(R.id.dollarCoinLevelThree);
        // Taken from the same metrics as the banner width, so drag clamping and the ad use the
        // same display width.
        screenWidth = displayMetrics.widthPixels;
        scrollAdContainer = findViewById(R.id.scrolladviewLevelThree);
        ballView = findViewById(R.id.ballLevelThree);
        paddleView = findViewById(R.id.paddleLevelThree);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Read once the views are laid out, as in the other levels.
        paddleView.post(() -> { ballStartX = ballView.getX(); ballStartY = ballView.getY(); paddleX = paddleView.getX(); });

        // Index 10 is the LevelThree case in PaddleTouchListener; another index would cast this
        // activity to a different level class and throw.
        paddleView.setOnTouchListener(new PaddleTouchListener(10, this));

        if (!levelMusic.isPlaying()) {
            try {
                levelMusic.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With healthValue at 100 the bar is tinted green before its progress is set.
        updateHealthBarColor();
        healthBar.setProgress(healthValue);
        CommonUtils.appendAndSetText(bonusCount, new StringBuilder("Score: "), scoreText);
        CommonUtils.appendAndSetText(healthValue, new StringBuilder("Life: "), healthText);

        MainActivity.levelNumber = 3;

        // Posted rather than run inline, so the first step runs after onCreate has finished
        // setting up.
        handler.post(new LevelThreeRunner(this, 0));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onDestroy() {
        if (sensorRegistered) {
            sensorManager.unregisterListener(this);
        }
        // Cleared even when no unregister happened, so a later pause or destroy skips it.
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
        bounceSound.release();
        gameOverSound.release();
        coinSound.release();
        levelOverSound.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (sensorRegistered) {
            sensorManager.unregisterListener(this);
        }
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
        // After the fifth miss healthValue is -25, so tilt and music stay off.
        if (healthValue > -25) {
            sensorRegistered = true;
        }
        // onResume follows onCreate, so the accelerometer is first registered here even though the
        // flag starts true.
        if (sensorRegistered) {
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_GAME);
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
    public final void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // A positive x reading moves the paddle left; it stays within the display width.
        paddleX -= event.values[0] * tiltSensitivity;
        if (paddleX < 0) {
            paddleX = 0;
        } else if (paddleX + paddleView.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            // For example, a 180 px paddle on a 720 px display at paddleX 600 is set back to 540.
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddleView.getWidth();
        }
        paddleView.setX(paddleX);
    }

    // Red up to 25, magenta up to 50, yellow up to 75, green up to 100
    public final void updateHealthBarColor() {
        Drawable healthProgressDrawable = healthBar.getProgressDrawable();
        if (healthProgressDrawable != null) {
            int color;
            // The bounds overlap at 25, 50 and 75 and the earlier branch wins, so 50 is magenta. A
            // value below 0 or above 100 returns without touching the current tint.
            if (healthValue >= 0 && healthValue <= 25) {
                color = Color.RED;
            } else if (healthValue >= 25 && healthValue <= 50) {
                color = Color.MAGENTA;
            } else if (healthValue >= 50 && healthValue <= 75) {
                color = Color.YELLOW;
            } else if (healthValue >= 75 && healthValue <= 100) {
                color = Color.GREEN;
            } else {
                return;
            }
            // SRC_IN swaps in the chosen color while keeping the drawable's own alpha, so the
            // bar's shape stays the same.
            healthProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
