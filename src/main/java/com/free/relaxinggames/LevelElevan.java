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
import android.view.Display;
import android.view.View;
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
import app.game.GameLoopEleven;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Level eleven screen with a tilt-driven paddle, a ball and a coin. Score and health show as text
 * and bars. Fields are public, and the game loop runnable is given this instance.
 */
public class LevelElevan extends AppCompatActivity implements SensorEventListener  {


    public ImageView ballView, paddleView, dollarCoinView;  // Dollar coin view

    public TextView scoreText,healthText; // Score and health text
    public ProgressBar scoreBar,healthBar;

    public RelativeLayout scrollAdLayout;
    public float ballStartX, ballStartY;

    /**
     * Static, so every instance of this screen shares one value. onCreate resets it to 0 each
     * time.
     */
    public static int levelCounter = 0;

    public MediaPlayer levelMusic,tikSound, bomSound, gameOutSound, addCoinSound, levelOverSound;

    public int hitCount = 0;
    public int missCount = 0;
    /**
     * Starts at 100, the top of the green band in updateHealthBarColor. onResume re-enables the
     * sensor only while this stays above -25.
     */
    public int healthValue = 100;

    public int screenWidth;  // Variable to store the screen width
    public float paddleX;  // Paddle X-position

    /**
     * Rewinds each effect player that is playing. After stop() a MediaPlayer needs preparing again
     * before start(), and prepareAsync() returns before that completes, so an immediate start()
     * may not play. Idle players are untouched. Separate try blocks keep one failure from skipping
     * the others. Needs an instance whose onCreate has set the players.
     */
    public static void resetSounds(LevelElevan instance) {

        if (instance.bomSound.isPlaying()) {
            try {
                instance.bomSound.stop();
                instance.bomSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (instance.tikSound.isPlaying()) {
            try {
                instance.tikSound.stop();
                instance.tikSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (instance.gameOutSound.isPlaying()) {
            try {
                instance.gameOutSound.stop();
                instance.gameOutSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (instance.addCoinSound.isPlaying()) {
            try {
                instance.addCoinSound.stop();
                instance.addCoinSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (instance.levelOverSound.isPlaying()) {
            try {
                instance.levelOverSound.stop();
                instance.levelOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public SensorManager sensorManager;
    public Sensor accelerometer;

    /**
     * Pixels moved per m/s² of sideways acceleration on each sensor event. A 3 m/s² reading moves
     * the paddle 60 px.
     */
    public final float tiltSensitivity = 20f;  // Set tilt sensitivity (adjust this value to control movement)
    /**
     * True before any listener exists. onResume, which always follows onCreate, does the first
     * registration. The flag stops onPause and onDestroy from unregistering twice.
     */
    public boolean sensorActive = true; // Flag to track sensor state

    public final int BITMAP_WIDTH = 100;
    public final int BITMAP_HEIGHT = 100;

    // Variables to store the initial ball speeds
    public float ballSpeedX = 17;
    /**
     * Faster start than LevelEight, which uses 14.
     */
    public float ballSpeedY = 17;

    // Track the start time of the game (in milliseconds)
    public long startTime = System.currentTimeMillis();


    /**
     * Bound to the main thread that builds the activity, so posted runnables may touch views.
     */
    public final Handler uiHandler = new Handler();

    public FrameLayout bannerContainer;
    public AdView bannerAdView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_level_elevan);

        // Set the activity to portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Keeps the display awake, since tilt input does not reset the screen timeout.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        MobileAds.initialize(this, new EmptyListener(3));



        // Static counters outlive one screen, so they are cleared on every creation.
        MainActivity.currentLevel = 0;
        levelCounter = 0;

        // Set up banner ad view at the top
        bannerContainer = findViewById(R.id.topBannerContainer_LevelElevan);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adRequestBuilder = CommonUtils.addChildView(bannerContainer, bannerAdView);

        AdRequest adRequest =  new AdRequest(adRequestBuilder);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(display);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Screen width in dp for the banner size. 1440 px at density 3.5 gives 411 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(LevelElevan.this, adWidth);
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);




        Bitmap bitmap = Bitmap.createBitmap(BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);


        // Initialize and play the level music
        levelMusic = MediaPlayer.create(LevelElevan.this, R.raw.level5);
        // MediaPlayer.create returns an already prepared player, so start() needs no prepare().
        tikSound = MediaPlayer.create(LevelElevan.this, R.raw.tik);
        bomSound = MediaPlayer.create(LevelElevan.this, R.raw.bom);
        gameOutSound = MediaPlayer.create(LevelElevan.this, R.raw.gameout);
        addCoinSound = MediaPlayer.create(LevelElevan.this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(LevelElevan.this, R.raw.gamelevelover);


        scoreText = findViewById(R.id.scoreTextLevelElevan); // Initialize score text
        healthText = findViewById(R.id.healthTextLevelElevan); // Initialize health text
        ballView = findViewById(R.id.ballLevelElevan);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelElevan);
        healthBar = findViewById(R.id.healthBarHorizontalLevelElevan);
        dollarCoinView = findViewById(R.id.dollarCoinLevelElevan); // Initialize dollar coin view


        // Get the screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in physical pixels of the default display.
        screenWidth = displayMetrics.widthPixels;
        scrollAdLayout = findViewById(R.id.scrollAdviewLevelElevan);


        ballView = findViewById(R.id.ballLevelElevan);
        paddleView = findViewById(R.id.paddleLevelElevan);


        // Initialize the SensorManager and Sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


        // Initialize the SensorManager and Sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        paddleView.post(() -> { ballStartX = ballView.getX(); ballStartY = ballView.getY(); });


        // Initial positions
        paddleView.post(() -> paddleX = paddleView.getX());


         paddleView.setOnTouchListener(new PaddleTouchListener(2, this));


        // Start playing the level music immediately
        if (!levelMusic.isPlaying()) {
            try {
                levelMusic.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tints the bar for the starting health before its progress is set.
        updateHealthBarColor();


        healthBar.getProgress();
        healthBar.setProgress(healthValue);

        // Update the TextViews
        CommonUtils.appendAndSetText(hitCount, new StringBuilder("Score: "), scoreText);
        CommonUtils.appendAndSetText(healthValue, new StringBuilder("Life: "), healthText);


        MainActivity.levelNumber = 11;


        // Only queued here. The loop first runs on the main thread after onCreate returns.
        uiHandler.post(new GameLoopEleven(this, 0));
        uiHandler.postDelayed(null, 0);




        // pause() is only allowed on a started, paused or finished player. The isPlaying() checks
        // keep freshly prepared players out of the error state.
        if (bomSound.isPlaying()) {
            try {
                bomSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tikSound.isPlaying()) {
            try {
                tikSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (gameOutSound.isPlaying()) {
            try {
                gameOutSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (addCoinSound.isPlaying()) {
            try {
                addCoinSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (levelOverSound.isPlaying()) {
            try {
                levelOverSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }








    // Called when the activity is destroyed

    @Override
    public final void onDestroy() {


        // Unregister the sensor listener
        if (sensorActive) {
            // Usually onPause already cleared the flag, so this runs only if it did not.
            sensorManager.unregisterListener(this);
            sensorActive = false;  // Set flag to false once sensor is unregistered
        }

        // Pause the level music if it's playing
        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Drops the queued game-loop steps, which use the players released below.
        uiHandler.removeCallbacksAndMessages(null);
        levelMusic.release();
        tikSound.release();
        bomSound.release();
        gameOutSound.release();
        addCoinSound.release();
        levelOverSound.release();

        // Call the superclass onDestroy
        super.onDestroy();
    }


    /**
     * Stops tilt updates and music while not in front. Clearing the flag lets onResume register
     * again and lets onDestroy skip.
     */
    @Override
    public final void onPause() {
        // Unregister the sensor listener when the app is paused
        if (sensorActive) {
            sensorManager.unregisterListener(this);
            sensorActive = false;
        }

        // Pause the level music if it is playing
        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause(); // Pause the playback
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Re-register the sensor listener if healthValue is above a threshold
        if (healthValue > -25) {
            // At -25 or below the flag stays false, so neither the sensor nor the music returns.
            sensorActive = true;
        }

        // Re-register sensor if needed
        if (sensorActive) {
            // Each event moves the paddle a fixed step, so this rate also sets paddle speed.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);


            // Resume the level music when the activity is resumed
            if (!levelMusic.isPlaying()) {
                try {
                    // Resumes from where onPause stopped.
                    levelMusic.start();  // Start playback
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }





    /**
     * Moves the paddle against the x-axis reading, toward the edge tilted down, and keeps it on
     * screen.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Get the accelerometer data (tilt along the X-axis)
        float tiltX = event.values[0];  // Tilt along the X-axis

        // Calculate the movement of the paddle based on the tilt
        paddleX -= tiltX * tiltSensitivity;  // Move paddle in opposite direction of tilt

        // Ensure the paddle doesn't move off-screen
        if (paddleX < 0) {
            paddleX = 0;
        } else if (paddleX + paddleView.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            // Right limit is display width minus paddle width. A 720 px display and a 150 px
            // paddle give 570.
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddleView.getWidth();
        }

        // Update the paddle's position on the screen
        paddleView.setX(paddleX);



    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed for this use case
    }



    /**
     * Bands share end points and the first match wins: 25 is red, 50 magenta, 75 yellow. Values
     * outside 0..100 keep the previous tint. SRC_IN keeps shape and alpha but replaces the colour.
     */
    public final void updateHealthBarColor() {
        // Get the drawable for the progress bar
        Drawable progressDrawable = healthBar.getProgressDrawable();

        // Check if the drawable is not null
        if (progressDrawable != null) {
            // Change the color of the progress bar based on healthValue
            if (healthValue >= 0 && healthValue <= 25) {
                // Set to red for healthValue between 0 and 25
                progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            } else if (healthValue >= 25 && healthValue <= 50) {
                // Set to magenta for healthValue between 25 and 50
                progressDrawable.setColorFilter(Color.MAGENTA, PorterDuff.Mode.SRC_IN);
            } else if (healthValue >= 50 && healthValue <= 75) {
                // Set to yellow for healthValue between 50 and 75
                progressDrawable.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
            } else if (healthValue >= 75 && healthValue <= 100) {
                // Set to green for healthValue between 75 and 100
                progressDrawable.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
            }
        }
    }





    // Immersive mode setup
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The system can clear these flags, for example when a dialog takes focus, so they are set
        // again whenever focus returns. Sticky mode lets a swipe show the bars briefly.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }
}
