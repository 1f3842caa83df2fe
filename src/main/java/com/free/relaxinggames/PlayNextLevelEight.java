/*
 * Sets up a screen that writes 8 into MainActivity.nextLevel and offers two buttons wired to
 * PlayNextLevelEightClickListener with indexes 0 and 1. onCreate loads an interstitial through
 * PlayNextLevelEightCallback, posts an InterstitialReloadTask on delayHandler to run 11 minutes
 * later, loads an adaptive banner into the top and bottom containers and starts looping music. The
 * music pauses in onPause and restarts in onResume. onDestroy empties both handlers before
 * releasing both MediaPlayers. showInterstitialAd starts another interstitial load with callback
 * index 1.
 */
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
import app.game.PlayNextLevelEightClickListener;
import app.game.PlayNextLevelEightCallback;
import app.game.CommonUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PlayNextLevelEight extends AppCompatActivity {
    public AdView topBannerAd;
    public AdView bottomBannerAd;
    @SuppressLint("StaticFieldLeak")
    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler();
    public FrameLayout topAdContainer, bottomAdContainer;
    public ImageButton playNextLevelEightButton;
    public ImageButton mainMenuButton;
    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    public static final int defaultLevel = 0;
    public boolean nextClickEnabled = true, homeClickEnabled = true;
    /**
     * Carries only the reload task posted in onCreate, so onDestroy can cancel that task
     * separately from handler.
     */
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
        MobileAds.initialize(this, new EmptyListener(16));
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Callback index 0 marks this first load; showInterstitialAd passes 1 instead.
        InterstitialAd.load(this, getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelEightCallback(this, 0));

        // 11 * 60 * 1000 is 660000 ms in int arithmetic; the task receives 12 and this activity,
        // and it is dropped if onDestroy runs before it is due.
        delayHandler.postDelayed(new InterstitialReloadTask(12, this), 11 * 60 * 1000); // 11 minutes in milliseconds

        // Create Top Ad container and load Banner ad and display.
        topAdContainer = findViewById(R.id.playNextLevelEightAdTop);
        topBannerAd = new AdView(this);
        topBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder topBannerAdRequestBuilder = CommonUtils.addChildView(topAdContainer, topBannerAd);
        AdRequest topBannerAdRequest = new AdRequest(topBannerAdRequestBuilder);
        DisplayMetrics topBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Pixels divided by density give the width in dp that adaptive sizes expect, and the cast
        // drops the fraction.
        int topBannerAdWidth = (int) (topBannerMetrics.widthPixels /
                topBannerMetrics.density);
        AdSize topBannerAdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, topBannerAdWidth);
        // The size must be set before loadAd is called.
        topBannerAd.setAdSize(topBannerAdSize);
        topBannerAd.loadAd(topBannerAdRequest);

        // Create Bottom Ad container and load Banner ad and display.
        bottomAdContainer = findViewById(R.id.playNextLevelEightAdBottom);
        // The bottom banner uses its own view, request and metrics, repeating the top banner's
        // steps.
        bottomBannerAd = new AdView(this);
        bottomBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder bottomBannerAdRequestBuilder = CommonUtils.addChildView(bottomAdContainer, bottomBannerAd);
        AdRequest bottomBannerAdRequest = new AdRequest(bottomBannerAdRequestBuilder);
        DisplayMetrics bottomBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int bottomBannerAdWidth = (int) (bottomBannerMetrics.widthPixels /
                bottomBannerMetrics.density);
        AdSize bottomBannerAdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, bottomBannerAdWidth);
        bottomBannerAd.setAdSize(bottomBannerAdSize);
        bottomBannerAd.loadAd(bottomBannerAdRequest);

        // This is a static write, so the value outlives this activity and other screens read it
        // from MainActivity; it is written again on every onCreate.
        MainActivity.nextLevel = 8;

        // Initialize background and click sound
        backgroundMusic = MediaPlayer.create(this, R.raw.nextlevel);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);
        // The player from MediaPlayer.create is prepared and not yet playing, so the music starts
        // here and loops from then on.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        playNextLevelEightButton = findViewById(R.id.playNextLevelEightBtn);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromPlayNextLevelEight);

        // The two listeners differ only in the index passed, 0 and 1.
        playNextLevelEightButton.setOnClickListener(new PlayNextLevelEightClickListener(this, 0));
        mainMenuButton.setOnClickListener(new PlayNextLevelEightClickListener(this, 1));
    }

    //Below code means pause the play of audio when we are on other activity
    @Override
    public final void onPause() {
        super.onPause();
        // Only the music is paused; the click sound is left to finish.
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
    }

    //Below code means resume the play of audio when we are on this activity
    @Override
    public final void onResume() {
        super.onResume();
        // The music restarts on every return to this screen, and looping is set again after start.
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
        // Release comes after both handler queues are emptied, so no queued task can reach a
        // released player.
        backgroundMusic.release();
        clickSound.release();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on each focus gain, so the bars hide again when focus comes back from another
        // window.
        if (hasFocus) {
            // hide the status and navigation bars in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Starts a new interstitial load only; what happens to the loaded ad depends on
     * PlayNextLevelEightCallback with index 1.
     */
    public static void showInterstitialAd(PlayNextLevelEight playNextLevelEight) {
        // Load interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(playNextLevelEight, playNextLevelEight.getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelEightCallback(playNextLevelEight, 1));
    }
}
