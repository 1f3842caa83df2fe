/*
 * Hosts a paddle level as an activity. onCreate sets up the layout, a banner ad sized to the
 * screen width, six MediaPlayers and the game views, then hands the activity to a LevelFourTick
 * step posted on its handler. Because the activity's fields are public, the tick step can reach
 * the score, health, speed and view state it needs. Paddle movement comes from two sources:
 * PaddleTouchListener for touch, and onSensorChanged, which applies accelerometer X readings to
 * paddleX within the display width. onPause and onResume toggle the sensor registration and the
 * music. onDestroy removes pending handler work first and then releases the players.
 */
package com.free.relaxinggames;

import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import app.game.LevelFourTick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LevelFour extends AppCompatActivity implements SensorEventListener{

    public ImageView ballView;
    public Sensor motionSensor;
    public SensorManager sensorManager;
    /**
     * Left edge of the paddle in pixels, first read from the laid-out view and afterwards moved by
     * tilt within 0 and the display width minus the paddle width.
     */
    public float paddleX;
    /**
     * Multiplies each X acceleration reading into pixels; a reading of -1.5 shifts the paddle 30
     * pixels to the right.
     */
    public final float tiltSensitivity = 20;
    public ImageView dollarCoinView, paddleView;
    public TextView scoreText, healthText;
    /**
     * Initial per-axis ball speed of 10. It is public so holders of this activity, such as the
     * tick step, can read or change it.
     */
    public float ballSpeedX = 10;
    public float ballSpeedY = 10;
    public int bonusCount = 0;
    /**
     * Set at construction time, just before onCreate runs.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Bound to the constructing thread's looper. It carries the tick step posted in onCreate and
     * is emptied in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * All six players exist from onCreate until onDestroy releases them.
     */
    public MediaPlayer levelMusic,  tickPlayer, bombPlayer, gameOverPlayer, addCoinPlayer, levelOverPlayer;

    /**
     * True while the activity should receive accelerometer events. It is cleared when the listener
     * is removed and restored in onResume only while health exceeds -25.
     */
    public boolean sensorRegistered = true;

    /**
     * One value shared by all instances; each onCreate puts it back to 0.
     */
    public static int levelState = 0;
    public ProgressBar scoreBar, healthBar;
    public float ballStartX, ballStartY;
    public RelativeLayout scrollAdView;
    public int screenWidth;
    public final int bitmapWidth = 100;
    public final int bitmapHeight = 100;
    public int coinCount = 0;
    /**
     * Life value that starts full at 100; the health bar color is set only while it is within 0 to
     * 100.
     */
    public int health = 100;


    public AdView adBannerView;
    public FrameLayout bannerContainer;

    // Stops the effect players and prepares them again for the next playback
    public static void stopSoundEffects(LevelFour level) {
        // Acts only on effect players that are playing at call time. The level music is never
        // stopped here, and each try block keeps one failing player from blocking the rest.
        if (level.bombPlayer.isPlaying()) {
            try{
                level.bombPlayer.stop();
                // stop leaves the player unable to start until it is prepared again. prepareAsync
                // prepares it without blocking the caller.
                level.bombPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (level.tickPlayer.isPlaying()) {
            try{
                level.tickPlayer.stop();
                level.tickPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (level.gameOverPlayer.isPlaying()) {
            try{
                level.gameOverPlayer.stop();
                level.gameOverPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (level.addCoinPlayer.isPlaying()) {
            try{
                level.addCoinPlayer.stop();
                level.addCoinPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (level.levelOverPlayer.isPlaying()) {
            try{
                level.levelOverPlayer.stop();
                level.levelOverPlayer.prepareAsync();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById lookups, which search this inflated layout.
        setContentView(R.layout.activity_level_four);
        // Set the orientation to portrait
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        LevelFour.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(5));
        MainActivity.currentLevel = 0;
        levelState = 0;
        bannerContainer = (FrameLayout) findViewById(R.id.topBannerContainer_LevelFour);
        adBannerView = new AdView(this);
        adBannerView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adPlaceholder = CommonUtils.addChildView(bannerContainer, adBannerView);
        AdRequest adRequest = new AdRequest(adPlaceholder);
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp for the adaptive banner: 720 px at density 2.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adBannerView.setAdSize(adSize);
        adBannerView.loadAd(adRequest);
        // The bitmap is created but not kept
        Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        // Players from MediaPlayer.create come back prepared, so start works on them straight
        // away.
        levelMusic = MediaPlayer.create(this, R.raw.level4);
        tickPlayer = MediaPlayer.create(this, R.raw.tik);
        bombPlayer = MediaPlayer.create(this, R.raw.bom);
        gameOverPlayer = MediaPlayer.create(this, R.raw.gameout);
        addCoinPlayer = MediaPlayer.create(this, R.raw.addonecoin);
        levelOverPlayer = MediaPlayer.create(this, R.raw.gamelevelover);
        scoreText = findViewById(R.id.scoreTextLevelFour);
        healthText = findViewById(R.id.healthTextLevelFour);
        ballView = findViewById(R.id.ballLevelFour);
        scoreBar = findViewById(R.id.scoreBarHorizontalLevelFour);
        healthBar = findViewById(R.id.healthBarHorizontalLevelFour);
        dollarCoinView = findViewById(R.id.dollarCoinLevelFour);
        // Get the screen width
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        screenWidth = displayMetrics2.widthPixels;

        // Get references to the Ball and Paddle
        scrollAdView = findViewById(R.id.scrolladviewLevelFour);
        ballView = findViewById(R.id.ballLevelFour);
        paddleView = findViewById(R.id.paddleLevelFour);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Deferred through the view's queue until after layout, so the recorded start position is
        // the placed one.
        paddleView.post(() -> { ballStartX = ballView.getX(); ballStartY = ballView.getY(); });

        // Gives tilt handling a real starting point; without it, the first sensor event would
        // measure from 0.
        paddleView.post(() -> paddleX = paddleView.getX());

        // Set a touch listener for the paddle to move it when touched
        paddleView.setOnTouchListener(new PaddleTouchListener(4, LevelFour.this));

        // Start the level music if not already playing

        if (!levelMusic.isPlaying()) {
            try{
                levelMusic.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Health is 100 at this point, so the bar is tinted green.
        updateHealthBarColor();
        healthBar.getProgress();
        // Puts the starting health of 100 on the bar.
        healthBar.setProgress(health);


        // Show the initial score and life

        CommonUtils.appendAndSetText(0, new StringBuilder("Score: "), scoreText);
        CommonUtils.appendAndSetText(100, new StringBuilder("Life: "), healthText);
        // Static level number, set before the tick step is posted.
        MainActivity.levelNumber = 4;
        // The tick step runs on the handler's looper once onCreate has returned, working on this
        // activity's fields.
        handler.post(new LevelFourTick(this, 0));
        handler.postDelayed(null, 0);

        // Silences any effect player that happens to be playing, leaving only the level music.
        if (bombPlayer.isPlaying()) {
            try{
                bombPlayer.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (tickPlayer.isPlaying()) {
            try{
                tickPlayer.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (gameOverPlayer.isPlaying()) {
            try{
                gameOverPlayer.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (addCoinPlayer.isPlaying()) {
            try{
                addCoinPlayer.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (levelOverPlayer.isPlaying()) {
            try{
                levelOverPlayer.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    @Override
    public final void onDestroy() {
        // Skips the unregister when onPause already removed the listener.
        if(sensorRegistered) {
            sensorManager.unregisterListener(LevelFour.this);
        }
        sensorRegistered = false;
        // Pause level music if it's playing
        if (levelMusic.isPlaying()) {
            try{
                levelMusic.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Drops the queued game-loop steps, which use the players released below.
        handler.removeCallbacksAndMessages(null);
        // After these calls the players are unusable, so nothing may touch them afterwards.
        levelMusic.release();
        tickPlayer.release();
        bombPlayer.release();
        gameOverPlayer.release();
        addCoinPlayer.release();
        levelOverPlayer.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if(sensorRegistered) {
            sensorManager.unregisterListener(LevelFour.this);
        }
        // Keeping the flag false means onDestroy will not unregister a second time.
        sensorRegistered = false;
        // Pause level music if it's playing
        if (levelMusic.isPlaying()) {
            try{
                levelMusic.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume(){
        super.onResume();
        // The flag comes back only while health is above -25. At -25 or below, for example -40,
        // onPause left it false, so the sensor stays off and the music stays paused.
        if(this.health > -25) {
            sensorRegistered = true;
        }
        if(sensorRegistered) {
            // SENSOR_DELAY_GAME asks for event delivery at a rate meant for games.
            sensorManager.registerListener(LevelFour.this, motionSensor, SensorManager.SENSOR_DELAY_GAME);

            // Resume level music if not already playing
            if (!levelMusic.isPlaying()) {
                try{
                    levelMusic.start();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Maps health to a bar tint. Boundary values go to the first range that matches, so 25 gives
     * red, 50 magenta and 75 yellow; a health of 80 skips three tests and ends green.
     */
    public final void updateHealthBarColor() {
        Drawable progressDrawable = healthBar.getProgressDrawable();
        if (progressDrawable != null) {
            int color;
            // Determine the color based on health range
            if (this.health >= 0 && this.health <= 25) {
                color = 0xFFFF0000; // Red
            } else if (this.health >= 25 && this.health <= 50) {
                color = 0xFFFF00FF; // Magenta
            } else if (this.health >= 50 && this.health <= 75) {
                color = 0xFFFFFF00; // Yellow
            } else if (this.health >= 75 && this.health <= 100) {
                color = 0xFF00FF00; // Green
            } else {
                // Leave the color unchanged outside 0..100
                return;
            }
            // Set the color filter based on the calculated color
            Drawable drawable = progressDrawable;
            // SRC_IN paints the chosen color over the drawable's existing pixels and keeps their
            // alpha.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Set again on each focus gain, since the system bars may show while focus is away.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The X reading is scaled and subtracted, so a positive value shifts the paddle left and a
     * negative one shifts it right.
     */
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // User Input : Device Tilting
        float deviceTiltX = sensorEvent.values[0];

        // Update the paddle's position based on the tilt
        paddleX -= deviceTiltX * tiltSensitivity;

        // Ensure the paddle stays within the screen bounds
        if (paddleX < 0) {
            paddleX = 0;
        } else if (paddleX + paddleView.getWidth() > getWindowManager().getDefaultDisplay().getWidth()) {
            // Clamps the right edge: a 720-pixel display with a 150-pixel paddle limits paddleX to
            // 570.
            paddleX = getWindowManager().getDefaultDisplay().getWidth() - paddleView.getWidth();
        }

        // Set the paddle's position
        paddleView.setX(paddleX);
    }

    /**
     * Must exist for SensorEventListener; this level does nothing when accuracy changes.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

}
