/*
 * Runs the game-over screen. onCreate locks portrait, keeps the screen on, starts the ads SDK,
 * loads an interstitial and schedules a delayed reload task. It also shows adaptive banners at the
 * top and bottom, starts looping music and wires both buttons to GameOverClickListener. onPause
 * and onResume pause and restart the music, and onWindowFocusChanged restores full-screen mode.
 * onDestroy cancels both handlers before releasing the two MediaPlayers, so queued work is dropped
 * first.
 */
package com.free.relaxinggames;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.game.InterstitialReloadTask;

import com.google.android.gms.ads.MobileAds;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.GameOverCallback;
import app.game.GameOverClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GameOver extends AppCompatActivity {

    /**
     * Carries the delayed reload task posted in onCreate; it is cleared in onDestroy.
     */
    public final Handler timeoutHandler = new Handler();
    public static final int defaultValue = 0;
    public final Handler handler = new Handler();
    public InterstitialAd interstitialAd;
    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    public ImageButton playAgainButton;
    public ImageButton mainMenuButton;
    public AdView topAdView;
    public FrameLayout topAdContainer;
    public AdView bottomAdView;
    public FrameLayout bottomAdContainer;
    public boolean playAgainClickEnabled = true;
    public boolean homeClickEnabled = true;

    // Requests a new interstitial ad for the given screen.
    public static void loadInterstitial(GameOver gameOver) {
        // Passes 1 to GameOverCallback, where onCreate passes defaultValue.
        InterstitialAd.load(gameOver, gameOver.getString(R.string.admobinterstitial), new AdRequest(new AdRequest.Builder()), new GameOverCallback(gameOver, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, new EmptyListener(defaultValue));

        InterstitialAd.load(this, getString(R.string.admobinterstitial), new AdRequest(new AdRequest.Builder()), new GameOverCallback(this, defaultValue));
        // 600000 + 60000 ms is 660000 ms, eleven minutes; onDestroy removes the task if the screen
        // closes first.
        timeoutHandler.postDelayed(new InterstitialReloadTask(7, this), 600000 + 60000);

        topAdContainer = findViewById(R.id.adViewGameOverTop);
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest topAdRequest = new AdRequest(CommonUtils.addChildView(topAdContainer, topAdView));
        DisplayMetrics topMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner takes its width in dp, so pixels are divided by density: 1080 px at
        // density 2.75 gives 392 dp after the int cast.
        topAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (topMetrics.widthPixels / topMetrics.density)));
        topAdView.loadAd(topAdRequest);

        bottomAdContainer = findViewById(R.id.adViewGameOverBottom);
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest bottomAdRequest = new AdRequest(CommonUtils.addChildView(bottomAdContainer, bottomAdView));
        // Measured again for the bottom banner, which gives the same width on the same display.
        DisplayMetrics bottomMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        bottomAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (bottomMetrics.widthPixels / bottomMetrics.density)));
        bottomAdView.loadAd(bottomAdRequest);

        backgroundMusic = MediaPlayer.create(this, R.raw.gameover);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);

        // A newly created player is not yet playing, so this starts it and sets it to loop.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        playAgainButton = findViewById(R.id.buttonPlayAgain);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromGameOver);

        // Both buttons share one listener class, told apart by 0 and 1.
        playAgainButton.setOnClickListener(new GameOverClickListener(this, defaultValue));
        mainMenuButton.setOnClickListener(new GameOverClickListener(this, 1));
    }
    @Override
    public final void onPause() {
        super.onPause();

        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when the music is already playing, so this
        // check skips a second start.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        timeoutHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        handler.removeCallbacksAndMessages(null);
        backgroundMusic.release();
        clickSound.release();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky mode is set again each time focus returns, hiding the status and
            // navigation bars.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }
}
