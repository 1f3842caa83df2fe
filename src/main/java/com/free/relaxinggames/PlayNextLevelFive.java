/*
 * onCreate runs once and sets everything up: it starts the ads SDK, loads an interstitial through
 * AdLoadHandler, posts a reload task for later, places two adaptive banners, starts the looping
 * track and wires both buttons. After that the screen waits for a click, which goes to
 * PlayNextClickListener. Two handlers and two players are shared with those callbacks through
 * public fields. onPause and onResume stop and restart the music. onDestroy cancels queued work
 * before it frees the players, and that order keeps late tasks away from released players.
 */
package com.free.relaxinggames;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.game.InterstitialReloadTask;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.PlayNextClickListener;
import app.game.AdLoadHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Screen shown between levels: loads an interstitial and two banner slots, and loops the
 * next-level track until the player chooses the next level or the main menu. Like its siblings,
 * it records its number, 5, in MainActivity.nextLevel.
 */
public class PlayNextLevelFive extends AppCompatActivity {
    public ImageButton buttonMainMenuFromPlayNextLevelFive, playNextLevelFiveBtn;
    public AdView playNextLevelFiveAdLayoutTop, playNextLevelFiveAdLayoutBottom;
    public FrameLayout playNextLevelFiveAdTop, playNextLevelFiveAdBottom;
    /**
     * Built during construction on the main thread, so its tasks run on the UI thread; onDestroy
     * clears it before the players are released.
     */
    public final Handler uiHandler = new Handler();
    public InterstitialAd interstitialAd;
    /**
     * The first loops the screen's music and the second holds the click sound; they live from
     * onCreate to onDestroy and must not be touched after release.
     */
    public MediaPlayer mplayNextLevelFive, mplayNextLevelFiveClick;
    /**
     * Both start true, and nothing in this class reads or changes them afterwards.
     */
    public boolean nextClickEnabled = true;
    public boolean homeClickEnabled  = true;
    /**
     * A handler separate from uiHandler, used only for the delayed reload task, so onDestroy can
     * cancel that task with one call.
     */
    public final Handler mAutoLaunchHandler = new Handler();

    /**
     * Layout first, so the findViewById calls succeed; SDK start next, then the interstitial, the
     * banners, the music and the buttons.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_five);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs before any ad request is built, so the SDK is started ahead of every load that
        // follows.
        MobileAds.initialize(PlayNextLevelFive.this, new EmptyListener(18));
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        // Callback argument 0 marks this first load; showInterstitialAd uses 1. The reload task
        // posted next fires after 11 * 60 * 1000 = 660000 ms unless onDestroy removes it.
        InterstitialAd.load(PlayNextLevelFive.this, getString(R.string.admobinterstitial),
                adRequest, new AdLoadHandler(PlayNextLevelFive.this, 0));
        // runs after 11 minutes
        mAutoLaunchHandler.postDelayed(new InterstitialReloadTask(14, PlayNextLevelFive.this), 11 * 60 * 1000);
        playNextLevelFiveAdTop = findViewById(R.id.playNextLevelFiveAdTop);
        playNextLevelFiveAdLayoutTop = new AdView(PlayNextLevelFive.this);
        playNextLevelFiveAdLayoutTop.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // CommonUtils.addChildView gets the top frame and the new AdView and returns the builder
        // for the top banner's request.
        AdRequest.Builder adPlaceholderTop = CommonUtils.addChildView(playNextLevelFiveAdTop, playNextLevelFiveAdLayoutTop);
        AdRequest adRequestTop = new AdRequest(adPlaceholderTop);
        Display displayTop  = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(displayTop);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Screen width in dp, as the adaptive size call needs: 720 px at density 2.0 gives exactly
        // 360; fractions are truncated by the cast.
        int adWidth = (int)(widthPixels/density);
        // Must be set on the AdView before loadAd is called.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelFive.this, adWidth);
        playNextLevelFiveAdLayoutTop.setAdSize(adSize);
        playNextLevelFiveAdLayoutTop.loadAd(adRequestTop);
        // The bottom banner needs its own AdView, because one view cannot sit in two frames; its
        // width comes from the same display, so it matches the top one.
        playNextLevelFiveAdBottom = findViewById(R.id.playNextLevelFiveAdBottom);
        playNextLevelFiveAdLayoutBottom = new AdView(PlayNextLevelFive.this);
        playNextLevelFiveAdLayoutBottom.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adPlaceholderBottom = CommonUtils.addChildView(playNextLevelFiveAdBottom, playNextLevelFiveAdLayoutBottom);
        AdRequest adRequestBottom = new AdRequest(adPlaceholderBottom);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetricsBottom = CommonUtils.getDisplayMetrics(display);
        float widthPixelsBottom = displayMetricsBottom.widthPixels;
        float densityBottom = displayMetricsBottom.density;
        int adWidthBottom = (int)(widthPixelsBottom/densityBottom);
        AdSize adSizeBottom = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelFive.this, adWidthBottom);
        playNextLevelFiveAdLayoutBottom.setAdSize(adSizeBottom);
        playNextLevelFiveAdLayoutBottom.loadAd(adRequestBottom);
        // Written to a static field, so the 5 remains visible after this screen is gone.
        MainActivity.nextLevel = 5;
        mplayNextLevelFive = MediaPlayer.create(PlayNextLevelFive.this, R.raw.nextlevel);
        mplayNextLevelFiveClick = MediaPlayer.create(PlayNextLevelFive.this, R.raw.btnclick);
        // Always true here, because a player returned by MediaPlayer.create has not started yet.
        if(!mplayNextLevelFive.isPlaying()){
            mplayNextLevelFive.start();
            mplayNextLevelFive.setLooping(true);
        }
        playNextLevelFiveBtn = findViewById(R.id.playNextLevelFiveBtn);
        buttonMainMenuFromPlayNextLevelFive = findViewById(R.id.buttonMainMenuFromPlayNextLevelFive);
        // Same listener class for both buttons: argument 0 on the next-level button, 1 on the
        // main-menu button.
        playNextLevelFiveBtn.setOnClickListener(new PlayNextClickListener(PlayNextLevelFive.this, 0));
        buttonMainMenuFromPlayNextLevelFive.setOnClickListener(new PlayNextClickListener(PlayNextLevelFive.this, 1));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing track is paused, so a stopped player is never paused.
        if(mplayNextLevelFive.isPlaying()){
            mplayNextLevelFive.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Skips the start right after onCreate, when the track is already playing; on later
        // resumes it restarts the track that onPause paused.
        if(!mplayNextLevelFive.isPlaying()){
            mplayNextLevelFive.start();
            mplayNextLevelFive.setLooping(true);
        }
    }
    /**
     * Order matters: both queues are cleared before the players are released, so no posted task
     * can reach a freed player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the reload task if its 660000 ms have not yet passed.
        mAutoLaunchHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        uiHandler.removeCallbacksAndMessages(null);
        // Released last; any call on these players after this line is invalid.
        mplayNextLevelFive.release();
        mplayNextLevelFiveClick.release();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are set again on every focus gain, because another window such as a
        // dialog or full-screen ad can bring the bars back.
        if (hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}
    }
    /**
     * Builds a new request and loads an interstitial for the given activity with callback argument
     * 1, the only difference from the load in onCreate.
     */
    public static void showInterstitialAd(PlayNextLevelFive playNextLevelFive) {
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        InterstitialAd.load(playNextLevelFive, playNextLevelFive.getString(R.string.admobinterstitial),
                adRequest, new AdLoadHandler(playNextLevelFive, 1));
    }
}
