/*
 * Runs level seven of a paddle-and-ball game as a portrait, always-on activity with an adaptive
 * banner ad across the top. onCreate loads the layout, ad, six sound players and views, then posts
 * a LevelSevenTicker to the handler, which runs after onCreate returns. Tilting the phone moves
 * the paddle through onSensorChanged, which clamps it to the display width. The views, counters,
 * speeds and players are public fields, and the activity hands itself to the ticker and to the
 * paddle touch listener. onPause and onResume turn the accelerometer and music off and on, and
 * onDestroy clears queued handler work before releasing every player.
 */
package com.free.relaxinggames;

import android.content.Context;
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

import app.game.PaddleTouchListener;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.LevelSevenTicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LevelSeven extends AppCompatActivity
        implements SensorEventListener {
    public TextView scoreText, healthText;
    public ProgressBar scoreBar, healthBar;
    public RelativeLayout scrollAdView;
    public ImageView dollarCoin, ball, paddle;

    /**
     * Pixels the paddle moves per unit of accelerometer X reading on each sensor event.
     */
    public final float tiltSensitivity = 20;
    /**
     * paddleX holds the paddle's left edge in pixels and is accumulated across sensor events
     * rather than read back from the view; the ball's start point is captured once layout has run,
     * and both ball speed components begin at 13.
     */
    public float paddleX, ballStartX, ballStartY,
            ballSpeedX = 13, ballSpeedY = 13;

    public SensorManager sensorManager;

    public FrameLayout bannerContainer;
    /**
     * health begins at 100, matching the health bar progress and the "Life: 100" text set in
     * onCreate; updateHealthBarColor only tints values from 0 to 100.
     */
    public int screenWidth, hits = 0, misses = 0, health = 100;
    public AdView adView;
    /**
     * Static, so every instance of this class shares one value, and each onCreate resets it to
     * zero.
     */
    public static int counter;

    public MediaPlayer levelMusic, tickSound,
            bombSound, gameOutSound, addCoinSound, levelOverSound;

    /**
     * Taken when the activity object is constructed, which is slightly before onCreate runs.
     */
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for an activity
     * is the main thread, so posted steps run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Tracks whether this activity is registered for sensor events, so onPause and onDestroy
     * unregister only once; it starts true even though registration first happens in onResume.
     */
    public boolean sensorListening = true;

    /**
     * Order matters here: layout before findViewById, ads initialized before the banner loads,
     * players created before the start and pause calls, and the ticker posted last once every
     * field it may read is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_seven);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, new EmptyListener(8));

        MainActivity.currentLevel = 0;
        counter = 0;

        bannerContainer = findViewById(R.id.topBannerContainer_LevelSeven);

        adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // The builder returned after the banner view is placed in its container becomes the
        // request that loadAd sends below.
        AdRequest.Builder adPlaceholder = CommonUtils.addChildView(bannerContainer, adView);

        AdRequest builder = new AdRequest(adPlaceholder);

        DisplayMetrics d = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        // Converts the screen width to density-independent pixels for the adaptive banner; for
        // example 1080 px at density 2.75 gives 392.7, cast down to 392.
        int widthDp = (int) (d.widthPixels / d.density);

        // The banner height is chosen by the ads library from this width for the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);

        adView.setAdSize(adSize);

        adView.loadAd(builder);

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        // MediaPlayer.create returns players that are already prepared, so start can be called on
        // them directly without a prepare step.
        levelMusic = MediaPlayer.create(this, R.raw.level1);
        tickSound = MediaPlayer.create(this, R.raw.tik);
        bombSound = MediaPlayer.create(this, R.raw.bom);
        gameOutSound = MediaPlayer.create(this, R.raw.gameout);
        addCoinSound = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverSound = MediaPlayer.create(this, R.raw.gamelevelover);

        scoreText = findViewById(R.id.scoreTextLevelSeven);
        healthText = findViewById(R.id.healthTextLevelSeven);

        ball = findViewById(R.id.ballLevelSeven);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelSeven);
        healthBar = findViewById(R.id.healthBarHorizontalLevelSeven);
        dollarCoin = findViewById(R.id.dollarCoinLevelSeven);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full display width in pixels, kept in a public field alongside the other layout values.
        screenWidth = displayMetrics.widthPixels;

        scrollAdView = findViewById(R.id.scrollAdviewLevelSeven);

        ball = findViewById(R.id.ballLevelSeven);
        paddle = findViewById(R.id.paddleLevelSeven);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Obtener la referencia al sensor y al administrador de sensores
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Establecer la posición inicial del paddle y la bola
        paddle.post(() -> { ballStartX = ball.getX(); ballStartY = ball.getY(); paddleX = paddle.getX(); });

        // Establecer el evento de tocar el paddle
        paddle.setOnTouchListener(new PaddleTouchListener(7,this));

        // Music starts in onCreate; onResume also starts it when sensor listening is enabled, and
        // the isPlaying checks stop either call from restarting it.
        if (!levelMusic.isPlaying()) {
            try {
                levelMusic.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With health at its starting value of 100 this applies the green tint.
        updateHealthBarColor();

        healthBar.getProgress();
        healthBar.setProgress(health);

        // Shows the starting score of 0 and life of 100.
        CommonUtils.appendAndSetText(0, new StringBuilder("Score: "), scoreText);

        CommonUtils.appendAndSetText(100, new StringBuilder("Life: "), healthText);

        MainActivity.levelNumber = 7;

        // The ticker is queued rather than run, so it starts on a later turn of the main loop,
        // after the activity has finished creating itself.
        handler.post(new LevelSevenTicker(this, 0));
        handler.postDelayed(null, 0);

        // Each of the five effect players is paused only if it is already playing, and any player
        // exception is printed rather than allowed to abort onCreate.
        if (bombSound.isPlaying()) {
            try {
                bombSound.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tickSound.isPlaying()) {
            try {
                tickSound.pause();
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

    /**
     * Static helper that takes the level instance. For each effect player that is playing, it
     * calls stop and then prepareAsync, because a stopped MediaPlayer must be prepared again
     * before it can restart. Players that are not playing are left as they are, and the level
     * music is not touched.
     */
    public static void stopSounds(LevelSeven levelSeven) {
        if (levelSeven.bombSound.isPlaying()) {
            try {
                levelSeven.bombSound.stop();
                levelSeven.bombSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (levelSeven.tickSound.isPlaying()) {
            try {
                levelSeven.tickSound.stop();
                levelSeven.tickSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (levelSeven.gameOutSound.isPlaying()) {
            try {
                levelSeven.gameOutSound.stop();
                levelSeven.gameOutSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (levelSeven.addCoinSound.isPlaying()) {
            try {
                levelSeven.addCoinSound.stop();
                levelSeven.addCoinSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (levelSeven.levelOverSound.isPlaying()) {
            try {
                levelSeven.levelOverSound.stop();
                levelSeven.levelOverSound.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters the sensor if it is still registered and pauses the music. It then drops the
     * queued handler work before releasing the six players, so no pending step runs against a
     * released player.
     */
    @Override
    public final void onDestroy() {
        if (sensorListening) {
            sensorManager.unregisterListener(this);
        }
        sensorListening = false;

        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Drops the queued game-loop steps, which use the players released below.
        handler.removeCallbacksAndMessages(null);
        // After release these players cannot be used again; a new activity instance creates new
        // players in its onCreate.
        levelMusic.release();
        tickSound.release();
        bombSound.release();
        gameOutSound.release();
        addCoinSound.release();
        levelOverSound.release();
        super.onDestroy();
    }

    /**
     * Stops sensor updates and pauses the music while the activity is hidden; onResume reverses
     * both.
     */
    @Override
    public final void onPause() {
        if (sensorListening) {
            sensorManager.unregisterListener(this);
        }
        sensorListening = false;

        if (levelMusic.isPlaying()) {
            try {
                levelMusic.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onPause();
    }

    /**
     * Sets sensorListening to true whenever health is above -25, for example at 0 or at 100. At
     * -25 or below, the flag keeps its earlier value, which is false after onPause, so neither the
     * sensor nor the music restarts.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (health > -25) {
            sensorListening = true;
        }
        if (sensorListening) {
            // Registrar el sensor
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

            if (!levelMusic.isPlaying()) {
                try {
                    levelMusic.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Accelerometer found in onCreate and registered in onResume at game rate.
     */
    public Sensor accelerometer;

    /**
     * Tilting right gives a positive X reading, and the negated value moves the paddle left. For
     * example, a reading of 0.5 gives deltaX = -10, so paddleX goes from 300 to 290 before
     * clamping.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Obtener el valor del eje X del acelerómetro
        float xValue = event.values[0];

        // Calcular el desplazamiento horizontal del paddle basado en el valor del acelerómetro
        float deltaX = -xValue * tiltSensitivity;

        // Actualizar la posición del paddle
        paddleX += deltaX;

        // Asegurarse de que la posición del paddle esté dentro de los límites de la pantalla
        if (paddleX < 0) {
            // The left edge cannot go below 0, so strong tilts pin the paddle to the screen edge
            // instead of moving it offscreen.
            paddleX = 0;
        } else if (paddleX + paddle.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            // Keeps the right edge on screen: with a 1080 px display and a 200 px paddle, a
            // paddleX of 900 overflows and is set to 880.
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddle.getWidth();
        }

        // Mover el paddle a la nueva posición
        paddle.setX(paddleX);
    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Este método no se necesita implementar en este caso
    }
    /**
     * Hides the status and navigation bars each time the window regains focus, for example after a
     * dialog closes or the user returns from another app.
     */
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

    /**
     * Tints the health bar by range. The ranges share their end points, and the first match wins,
     * so 25 gives red, 50 magenta, 75 yellow and 100 green.
     */
    public final void updateHealthBarColor() {

        Drawable progressDrawable = healthBar.getProgressDrawable();
        if (progressDrawable != null) {

            int color;
            if (health >= 0 && health <= 25) {

                color = Color.RED;
            } else if (health >= 25 && health <= 50) {
                color = Color.MAGENTA;
            } else if (health >= 50 && health <= 75) {
                color = Color.YELLOW;
            } else if (health >= 75 && health <= 100) {
                color = Color.GREEN;
            } else {
                // Health below 0 or above 100 leaves the bar's current tint unchanged.
                return;
            }

            // SRC_IN replaces the drawable's colors with the chosen color wherever the drawable is
            // opaque.
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Size in pixels of the ARGB_8888 bitmap created in onCreate.
     */
    public final int bitmapWidth = 100;
    public final int bitmapHeight = 100;
}
