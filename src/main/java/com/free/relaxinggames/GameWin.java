/*
 * Runs the win screen. onCreate locks portrait, keeps the screen on, starts the ads SDK, loads an
 * interstitial and schedules a delayed reload. It also places adaptive banners at the top and
 * bottom, sets MainActivity.nextLevel, starts looping music and binds both buttons to
 * GameWinClickListener. The lifecycle methods pause and resume the music and re-enter full-screen
 * mode on focus. onDestroy empties both handlers before releasing the two MediaPlayers.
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
import app.game.GameWinCallback;
import app.game.GameWinClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GameWin extends AppCompatActivity {

    public static final int defaultValue = 0;

    public ImageButton playAgainButton;
    public ImageButton mainMenuButton;

    public FrameLayout topAdContainer;
    public FrameLayout bottomAdContainer;
    public AdView topAdView;
    public AdView bottomAdView;

    public InterstitialAd interstitialAd;

    /**
     * Emptied in onDestroy ahead of the player releases.
     */
    public final Handler handler = new Handler();
    public boolean playAgainClickEnabled = true;
    public boolean homeClickEnabled = true;

    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    /**
     * Carries the reload task posted in onCreate; it is cleared in onDestroy.
     */
    public final Handler timeoutHandler = new Handler();

    // Requests a new interstitial ad for the given screen.
    public static void loadInterstitial(GameWin gameWin) {
        // Passes 1 to GameWinCallback, where onCreate passes defaultValue.
        InterstitialAd.load(gameWin, gameWin.getString(R.string.admobinterstitial), new AdRequest(new AdRequest.Builder()), new GameWinCallback(gameWin, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_win);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobileAds.initialize(this, new EmptyListener(1));

        InterstitialAd.load(this, getString(R.string.admobinterstitial), new AdRequest(new AdRequest.Builder()), new GameWinCallback(this, defaultValue));
        // The delay is 660000 ms, eleven minutes; if the screen is destroyed sooner, onDestroy
        // removes the pending task.
        timeoutHandler.postDelayed(new InterstitialReloadTask(8, this), 600000 + 60000);

        topAdContainer = findViewById(R.id.adViewGameWinTop);
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest topAdRequest = new AdRequest(CommonUtils.addChildView(topAdContainer, topAdView));
        DisplayMetrics topMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp is pixels over density, so a 720 px screen at density 2.0 asks for a 360 dp
        // anchored banner.
        topAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (topMetrics.widthPixels / topMetrics.density)));
        topAdView.loadAd(topAdRequest);

        bottomAdContainer = findViewById(R.id.adViewGameWinBottom);
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest bottomAdRequest = new AdRequest(CommonUtils.addChildView(bottomAdContainer, bottomAdView));
        // Same width computation for the lower banner, from fresh display metrics.
        DisplayMetrics bottomMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        bottomAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (bottomMetrics.widthPixels / bottomMetrics.density)));
        bottomAdView.loadAd(bottomAdRequest);

        // Writes 12 into the static MainActivity.nextLevel each time this screen is created.
        MainActivity.nextLevel = 12;

        backgroundMusic = MediaPlayer.create(this, R.raw.gamewin);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);

        // The player was just created, so it is idle; it starts here and loops.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        playAgainButton = findViewById(R.id.buttonPlayAgain);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromGameWin);

        // One listener class serves both buttons, distinguished by 0 and 1.
        playAgainButton.setOnClickListener(new GameWinClickListener(this, defaultValue));
        mainMenuButton.setOnClickListener(new GameWinClickListener(this, 1));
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
        // Also runs straight after onCreate, when the music is already going, so no second start
        // is made.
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
            // Re-applied on every focus gain, since immersive sticky mode hides the status and
            // navigation bars only while it is set.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }
}
