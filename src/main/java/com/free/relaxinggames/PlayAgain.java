/*
 * Sets up a screen with four buttons wired to PlayAgainClickListener. onCreate loads an
 * interstitial, schedules an InterstitialReloadTask to run after 11 minutes, loads a top and a
 * bottom adaptive banner and a rewarded ad, and starts looping music. The watch-ad button is
 * enabled only when MainActivity.currentLevel lies between minLevel and maxLevel.
 * showInterstitialAd and showRewardedAd are static helpers that take the activity; the rewarded ad
 * is shown only when the rewardedAd field is not null. onDestroy empties both handlers and then
 * releases both MediaPlayers.
 */
package com.free.relaxinggames;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.game.InterstitialReloadTask;

import app.game.LevelUnlockRewardListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.PlayAgainClickListener;
import app.game.PlayAgainCallback;
import app.game.EmptyListener;
import app.game.PlayAgainAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PlayAgain extends AppCompatActivity {
    public ImageButton playAgainButton, playAgainAdButton, mainMenuButton, playAgainAdFadeButton,
            levelUpPlayAgainButton;
    public final Handler handler = new Handler();
    public AdView topBannerAd;
    public FrameLayout topAdContainer, bottomAdContainer;
    public AdView bottomBannerAd;
    /**
     * Read by showRewardedAd, which shows nothing while this is null; nothing in this class
     * assigns it.
     */
    public RewardedAd rewardedAd;
    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    @SuppressLint ("StaticFieldLeak")
    public InterstitialAd interstitialAd;
    public static final int initialRewardCount = 0;
    /**
     * Printed by showRewardedAd; this class only gives it its starting value of 0.
     */
    public int rewardAmount = 0;
    /**
     * Same inclusive range of 70 to 99 as in MainActivity, but here there is no unlock flag and
     * level 100 falls outside it.
     */
    public final int minLevel = 70;
    public final int maxLevel = 99;
    public boolean adLoaded, playAgainClickEnabled = true, watchAdClickEnabled = true, levelUpClickEnabled = true,
            homeClickEnabled = true;
    /**
     * Kept separate from handler, which carries the click sounds; onDestroy clears both.
     */
    public final Handler delayHandler = new Handler();

    @SuppressLint ("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_again);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Keep Screen On
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(14));
        // Load interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Index 0 is passed here and 1 in showInterstitialAd; the load result arrives later
        // through the callback, not as the return value of this call.
        InterstitialAd.load(this,
                getString(R.string.admobinterstitial),
                adRequest, new PlayAgainCallback(PlayAgain.this, 0));

        // Schedule a delayed task after 11 minutes
        long delayMillis = 11 * 60 * 1000;
        // Posted on delayHandler, so onDestroy cancels it if the screen closes before 660000 ms
        // have passed; the task receives 10 and this activity.
        delayHandler.postDelayed(new InterstitialReloadTask(10, this), delayMillis);

        // Request for the rewarded ad
        AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());

        // Load banner ads
        topAdContainer = findViewById(R.id.adViewPlayAgainTop);
        topBannerAd = new AdView(PlayAgain.this);
        topBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder topBannerAdRequestBuilder =
                CommonUtils.addChildView(topAdContainer, topBannerAd);
        AdRequest topBannerAdRequest = new AdRequest(topBannerAdRequestBuilder);
        DisplayMetrics topBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Dividing pixels by density gives the dp width that adaptive sizes expect, and the cast
        // drops the fraction.
        int topBannerAdWidth = (int) (topBannerMetrics.widthPixels /
                topBannerMetrics.density);
        AdSize topBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayAgain.this, topBannerAdWidth);
        // The size is set before loadAd, which the AdView requires.
        topBannerAd.setAdSize(topBannerAdSize);
        topBannerAd.loadAd(topBannerAdRequest);

        // The bottom banner repeats the top banner's steps with its own view and request.
        bottomAdContainer = findViewById(R.id.adViewPlayAgainBottom);
        bottomBannerAd = new AdView(PlayAgain.this);
        bottomBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder bottomBannerAdRequestBuilder =
                CommonUtils.addChildView(bottomAdContainer, bottomBannerAd);
        AdRequest bottomBannerAdRequest = new AdRequest(bottomBannerAdRequestBuilder);
        DisplayMetrics bottomBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int bottomBannerAdWidth = (int) (bottomBannerMetrics.widthPixels /
                bottomBannerMetrics.density);
        AdSize bottomBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayAgain.this, bottomBannerAdWidth);
        bottomBannerAd.setAdSize(bottomBannerAdSize);
        bottomBannerAd.loadAd(bottomBannerAdRequest);

        // Load rewarded ad
        RewardedAd.load(this,
                getString(R.string.admobrewarded), adRequest2,
                new PlayAgainAdCallback(PlayAgain.this));

        // Initialize background and click sound
        backgroundMusic = MediaPlayer.create(this, R.raw.playagain);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);
        // A new player is never already playing, so the music always starts here, and looping is
        // set right after start.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        // Find views and setup click listeners
        playAgainButton = findViewById(R.id.playAgainBtn);
        playAgainAdButton = findViewById(R.id.levelUpPlayAgainAd);
        playAgainAdFadeButton = findViewById(R.id.levelUpPlayAgainAdFade);
        levelUpPlayAgainButton = findViewById(R.id.levelUpPlayAgain);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromPlayAgain);

        // Inclusive at both ends: level 99 shows the ad button, while level 100 or 69 shows the
        // faded copy instead.
        if (MainActivity.currentLevel >= minLevel && MainActivity.currentLevel <= maxLevel) {
            playAgainAdButton.setEnabled(true);
            playAgainAdButton.setVisibility(View.VISIBLE);
            playAgainAdFadeButton.setVisibility(View.INVISIBLE);
        } else {
            playAgainAdButton.setEnabled(false);
            playAgainAdButton.setVisibility(View.INVISIBLE);
            playAgainAdFadeButton.setVisibility(View.VISIBLE);
        }

        // The four listeners differ only in the index passed, 0 to 3.
        playAgainButton.setOnClickListener(new PlayAgainClickListener(PlayAgain.this, 0));
        playAgainAdButton.setOnClickListener(new PlayAgainClickListener(PlayAgain.this, 1));
        levelUpPlayAgainButton.setOnClickListener(new PlayAgainClickListener(PlayAgain.this, 2));
        mainMenuButton.setOnClickListener(new PlayAgainClickListener(PlayAgain.this, 3));
    }

    //Below code means pause the play of audio when we are on other activity
    @Override
    public final void onPause() {
        super.onPause();
        // Only the music is paused here; a click sound already started is left to finish.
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
        backgroundMusic.release();
        clickSound.release();
    }

    @SuppressLint ("SourcelockedOrientationActivity")
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on each focus gain, so the bars hide again when focus comes back from another
        // window.
        if (hasFocus) {
            // hide the status and navigation bars in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Starts a fresh interstitial load rather than showing an ad; what happens to the loaded ad
     * depends on PlayAgainCallback with index 1.
     */
    public static void showInterstitialAd(PlayAgain playAgain) {
        // Load interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(playAgain,
                playAgain.getString(R.string.admobinterstitial),
                adRequest, new PlayAgainCallback(playAgain, 1));
    }

    /**
     * A tap that comes while the click is still playing is ignored rather than restarting the
     * sound.
     */
    public static void playClickSound(PlayAgain mContext) {
        if (!mContext.clickSound.isPlaying()) {
            mContext.clickSound.start();
            mContext.clickSound.setLooping(false);
        }
    }

    public static void showRewardedAd(PlayAgain playAgain) {
        // The field is read once into a local; when it is null only a debug log line is written
        // and no ad appears. The reward listener receives 14 and this activity.
        RewardedAd rewardedAd = playAgain.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(playAgain, new LevelUnlockRewardListener(14, playAgain));
            System.out.println("reward amount" + playAgain.rewardAmount);
            System.out.println("pointnull");
        } else {
            Log.d("PlayAgain", "The rewarded ad wasn't ready yet.");
        }
    }
}
