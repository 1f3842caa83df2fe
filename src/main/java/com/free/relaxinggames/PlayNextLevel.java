package com.free.relaxinggames;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import app.game.EmptyListener;
import app.game.PlayNextLevelClickListener;
import app.game.PlayNextLevelCallback;
import app.game.CommonUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Between-levels screen that sets nextLevel to 1. It has ads, looping next-level music and two
 * buttons indexed 0 and 1.
 */
public class PlayNextLevel extends AppCompatActivity {
    public AdView topBannerAd;
    public AdView bottomBannerAd;
    @SuppressLint ("StaticFieldLeak")
    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler();
    public FrameLayout topAdContainer, bottomAdContainer;
    public ImageButton playNextLevelButton;
    public ImageButton mainMenuButton;
    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    public static final int defaultLevel = 0;
    public boolean nextClickEnabled = true, homeClickEnabled = true;
    /**
     * Used only for the 11-minute task; handler carries the click sounds. onDestroy clears both.
     */
    public final Handler delayHandler = new Handler();

    @SuppressLint ("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Keep Screen On
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(15));

        // Load an interstitial ad when the activity is created.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // The callback gets mode 0 on create, and showInterstitialAd uses mode 1.
        InterstitialAd.load(this, getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelCallback(PlayNextLevel.this, 0));

        // Schedule a delayed task after 11 minutes
        delayHandler.postDelayed(new InterstitialReloadTask(11, this), 11 * 60 * 1000); // 11 minutes in milliseconds

        // Create Top Ad container and load Banner ad and display.
        topAdContainer = findViewById(R.id.playNextLevelAdTop);
        topBannerAd = new AdView(PlayNextLevel.this);
        topBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder topBannerAdRequestBuilder = CommonUtils.addChildView(topAdContainer, topBannerAd);
        AdRequest topBannerAdRequest = new AdRequest(topBannerAdRequestBuilder);
        DisplayMetrics topBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp, for example 1080 px at density 2.625 gives 411.
        int topBannerAdWidth = (int) (topBannerMetrics.widthPixels /
                topBannerMetrics.density);
        AdSize topBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevel.this, topBannerAdWidth);
        topBannerAd.setAdSize(topBannerAdSize);
        topBannerAd.loadAd(topBannerAdRequest);

        // Create Bottom Ad container and load Banner ad and display.
        bottomAdContainer = findViewById(R.id.playNextLevelAdBottom);
        bottomBannerAd = new AdView(PlayNextLevel.this);
        bottomBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder bottomBannerAdRequestBuilder = CommonUtils.addChildView(bottomAdContainer, bottomBannerAd);
        AdRequest bottomBannerAdRequest = new AdRequest(bottomBannerAdRequestBuilder);
        DisplayMetrics bottomBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int bottomBannerAdWidth = (int) (bottomBannerMetrics.widthPixels /
                bottomBannerMetrics.density);
        AdSize bottomBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevel.this, bottomBannerAdWidth);
        bottomBannerAd.setAdSize(bottomBannerAdSize);
        bottomBannerAd.loadAd(bottomBannerAdRequest);

        // A static field, so the value stays after this screen closes. PlayNextLevelEight writes 8
        // into the same field, and the screen created last wins.
        MainActivity.nextLevel = 1;

        // Initialize background and click sound
        backgroundMusic = MediaPlayer.create(this, R.raw.nextlevel);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);
        // The player was just created and is not yet playing. onResume then finds it playing and
        // leaves it alone.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        // Find views and setup click listeners
        playNextLevelButton = findViewById(R.id.playNextLevelBtn);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromPlayNextLevel);

        // Indexes 0 and 1 distinguish the two buttons inside the shared listener class.
        playNextLevelButton.setOnClickListener(new PlayNextLevelClickListener(PlayNextLevel.this, 0));
        mainMenuButton.setOnClickListener(new PlayNextLevelClickListener(PlayNextLevel.this, 1));
    }

    //Below code means pause the play of audio when we are on other activity
    @Override
    public final void onPause() {
        super.onPause();
        // Only the background music is paused, and onResume resumes it.
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
    }

    //Below code means resume the play of audio when we are on this activity
    @Override
    public final void onResume() {
        super.onResume();
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Remove the pending Runnable to prevent memory leaks
        delayHandler.removeCallbacksAndMessages(null); // Cancel the pending tasks
        // Drops any click sound still queued, since the players are released next.
        handler.removeCallbacksAndMessages(null);
        backgroundMusic.release();
        clickSound.release();
    }

    @SuppressLint ("SourceLockedOrientationActivity")
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // hide the status and navigation bars in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Each call requests a new interstitial load with callback mode 1.
     */
    public static void showInterstitialAd(PlayNextLevel playNextLevel) {
        // Load interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(playNextLevel, playNextLevel.getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelCallback(playNextLevel, 1));
    }
}
