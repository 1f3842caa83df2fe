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

import androidx.activity.d_2;

import com.google.android.gms.ads.MobileAds;

import e.k_2;

import app.game.EmptyListener;
import app.game.PlayNextLevelEightClickListener;
import app.game.PlayNextLevelEightCallback;
import app.game.CommonUtils;

import f2.e_2;
import f2.f_2;
import f2.g_2;
import f2.i_2;

import r2.a_2;

/**
 * Same flow as PlayNextLevel, but it sets nextLevel to 8 and uses its own layout, listener and
 * callback classes.
 */
public class PlayNextLevelEight extends k_2 {
    public i_2 topBannerAd;
    public i_2 bottomBannerAd;
    @SuppressLint("StaticFieldLeak")
    public a_2 interstitialAd;
    public final Handler handler = new Handler();
    public FrameLayout topAdContainer, bottomAdContainer;
    public ImageButton playNextLevelEightButton;
    public ImageButton mainMenuButton;
    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    public static final int defaultLevel = 0;
    public boolean featureFlagO = true, featureFlagP = true;
    public final Handler delayHandler = new Handler();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_eight);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Keep Screen On
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.a(this, new EmptyListener(16));
        f_2 adRequest = new f_2(new e_2());
        // The callback gets mode 0 on create, and showInterstitialAd uses mode 1.
        a_2.a(this, getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelEightCallback(this, 0));

        // 660,000 ms, on a handler used for nothing else. onDestroy removes it, so it never runs
        // after the screen is gone.
        delayHandler.postDelayed(new d_2(12, this), 11 * 60 * 1000); // 11 minutes in milliseconds

        // Create Top Ad container and load Banner ad and display.
        topAdContainer = findViewById(R.id.playNextLevelEightAdTop);
        topBannerAd = new i_2(this);
        topBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        e_2 topBannerAdRequestBuilder = CommonUtils.addBannerView(topAdContainer, topBannerAd);
        f_2 topBannerAdRequest = new f_2(topBannerAdRequestBuilder);
        DisplayMetrics topBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp, where widthPixels / density is truncated by the cast, e.g. 411.43 becomes
        // 411.
        int topBannerAdWidth = (int) (topBannerMetrics.widthPixels /
                topBannerMetrics.density);
        g_2 topBannerAdSize =
                g_2.a(this, topBannerAdWidth);
        topBannerAd.setAdSize(topBannerAdSize);
        topBannerAd.a(topBannerAdRequest);

        // Create Bottom Ad container and load Banner ad and display.
        bottomAdContainer = findViewById(R.id.playNextLevelEightAdBottom);
        bottomBannerAd = new i_2(this);
        bottomBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        e_2 bottomBannerAdRequestBuilder = CommonUtils.addBannerView(bottomAdContainer, bottomBannerAd);
        f_2 bottomBannerAdRequest = new f_2(bottomBannerAdRequestBuilder);
        DisplayMetrics bottomBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int bottomBannerAdWidth = (int) (bottomBannerMetrics.widthPixels /
                bottomBannerMetrics.density);
        g_2 bottomBannerAdSize =
                g_2.a(this, bottomBannerAdWidth);
        bottomBannerAd.setAdSize(bottomBannerAdSize);
        bottomBannerAd.a(bottomBannerAdRequest);

        // This overwrites the shared static nextLevel that PlayNextLevel sets to 1. The value
        // persists after this screen finishes.
        MainActivity.nextLevel = 8;

        // Initialize background and click sound
        backgroundMusic = MediaPlayer.create(this, R.raw.nextlevel);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);
        // A new player is not yet playing, so it starts here. onResume then sees it playing and
        // skips the restart.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        playNextLevelEightButton = findViewById(R.id.playNextLevelEightBtn);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromPlayNextLevelEight);

        // Indexes 0 and 1 tell the two buttons apart in the shared listener class.
        playNextLevelEightButton.setOnClickListener(new PlayNextLevelEightClickListener(this, 0));
        mainMenuButton.setOnClickListener(new PlayNextLevelEightClickListener(this, 1));
    }

    //Below code means pause the play of audio when we are on other activity
    @Override
    public final void onPause() {
        super.onPause();
        // Only the background music is paused, and the click sound is left to finish.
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
    }

    @SuppressLint("SourceLockedOrientationActivity")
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
     * Each call starts a new interstitial load whose result goes to the callback in mode 1.
     */
    public static void showInterstitialAd(PlayNextLevelEight playNextLevelEight) {
        // Load interstitial ad
        f_2 adRequest = new f_2(new e_2());
        a_2.a(playNextLevelEight, playNextLevelEight.getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelEightCallback(playNextLevelEight, 1));
    }
}
