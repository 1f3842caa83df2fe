/*
 * Handles the screen that records 9 in MainActivity.nextLevel. onCreate preloads an interstitial
 * through PlayNextLevelNineCallback and schedules a delayed reload task. It also places top and
 * bottom adaptive banners, starts a looping track and wires both buttons to
 * PlayNextLevelNineClickListener. The activity shares two handlers and two players with the code
 * it hands itself to. Pausing and resuming the activity stops and restarts the track, and
 * onDestroy empties the handlers before releasing the players.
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
import app.game.PlayNextLevelNineClickListener;
import app.game.PlayNextLevelNineCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PlayNextLevelNine extends AppCompatActivity {
    public ImageButton buttonMainMenuFromPlayNextLevelNine, playNextLevelNineBtn;
    public AdView playNextLevelNineAdLayoutTop, playNextLevelNineAdLayoutBottom;
    public FrameLayout playNextLevelNineAdTop, playNextLevelNineAdBottom;
    /**
     * Made on the main thread during construction, so its tasks run on the UI thread; onDestroy
     * empties it ahead of releasing the players.
     */
    public final Handler uiHandler = new Handler();
    public InterstitialAd interstitialAd;
    /**
     * The first loops the music for as long as the screen lives, and the second holds the click
     * sound; both are released only in onDestroy.
     */
    public MediaPlayer mplayNextLevelNine, mplayNextLevelNineClick;
    /**
     * Both begin true, and this class never reads or updates them.
     */
    public boolean nextClickEnabled = true;
    public boolean homeClickEnabled = true;
    /**
     * Held apart from uiHandler so onDestroy can cancel all pending auto-launch work in one call.
     */
    public final Handler mAutoLaunchHandler = new Handler();

    /**
     * The layout must be set before the findViewById calls, and MobileAds.initialize must run
     * before the first load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_nine);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Initialization comes before any request is built, so the SDK is running for the loads
        // below.
        MobileAds.initialize(PlayNextLevelNine.this, new EmptyListener(20));
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        // Loads with callback argument 0, where showInterstitialAd passes 1. The reload task
        // posted next runs after 11 * 60 * 1000 = 660000 ms unless onDestroy cancels it.
        InterstitialAd.load(PlayNextLevelNine.this, getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelNineCallback(PlayNextLevelNine.this, 0));
        // runs after 11 minutes
        mAutoLaunchHandler.postDelayed(new InterstitialReloadTask(16, PlayNextLevelNine.this), 11 * 60 * 1000);
        playNextLevelNineAdTop = findViewById(R.id.playNextLevelNineAdTop);
        playNextLevelNineAdLayoutTop = new AdView(PlayNextLevelNine.this);
        playNextLevelNineAdLayoutTop.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // CommonUtils.addChildView takes the top frame and its new AdView, and its returned
        // builder backs this banner's request.
        AdRequest.Builder adPlaceholderTop = CommonUtils.addChildView(playNextLevelNineAdTop, playNextLevelNineAdLayoutTop);
        AdRequest adRequestTop = new AdRequest(adPlaceholderTop);
        Display displayTop  = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(displayTop);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Turns pixel width into dp: 1080 px at density 3.0 gives 360; a fractional result would
        // be truncated by the cast.
        int adWidth = (int)(widthPixels/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelNine.this, adWidth);
        playNextLevelNineAdLayoutTop.setAdSize(adSize);
        playNextLevelNineAdLayoutTop.loadAd(adRequestTop);
        // The bottom banner gets its own AdView, because a view can have only one parent; it reads
        // the same display, so its width equals the top one's.
        playNextLevelNineAdBottom = findViewById(R.id.playNextLevelNineAdBottom);
        playNextLevelNineAdLayoutBottom = new AdView(PlayNextLevelNine.this);
        playNextLevelNineAdLayoutBottom.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adPlaceholderBottom = CommonUtils.addChildView(playNextLevelNineAdBottom, playNextLevelNineAdLayoutBottom);
        AdRequest adRequestBottom = new AdRequest(adPlaceholderBottom);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetricsBottom = CommonUtils.getDisplayMetrics(display);
        float widthPixelsBottom = displayMetricsBottom.widthPixels;
        float densityBottom = displayMetricsBottom.density;
        int adWidthBottom = (int)(widthPixelsBottom/densityBottom);
        AdSize adSizeBottom = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelNine.this, adWidthBottom);
        playNextLevelNineAdLayoutBottom.setAdSize(adSizeBottom);
        playNextLevelNineAdLayoutBottom.loadAd(adRequestBottom);
        // Stored statically, so 9 stays recorded after this screen closes.
        MainActivity.nextLevel = 9;
        mplayNextLevelNine = MediaPlayer.create(PlayNextLevelNine.this, R.raw.nextlevel);
        mplayNextLevelNineClick = MediaPlayer.create(PlayNextLevelNine.this, R.raw.btnclick);
        // A newly created player is not yet playing, so the looping track starts on every
        // onCreate.
        if(!mplayNextLevelNine.isPlaying()){
            mplayNextLevelNine.start();
            mplayNextLevelNine.setLooping(true);
        }
        playNextLevelNineBtn = findViewById(R.id.playNextLevelNineBtn);
        buttonMainMenuFromPlayNextLevelNine = findViewById(R.id.buttonMainMenuFromPlayNextLevelNine);
        // Both buttons use one listener class: 0 selects the next-level button's behaviour and 1
        // the main-menu button's.
        playNextLevelNineBtn.setOnClickListener(new PlayNextLevelNineClickListener(PlayNextLevelNine.this, 0));
        buttonMainMenuFromPlayNextLevelNine.setOnClickListener(new PlayNextLevelNineClickListener(PlayNextLevelNine.this, 1));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing track is paused.
        if(mplayNextLevelNine.isPlaying()){
            mplayNextLevelNine.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Skipped on the first resume, when the track is already playing; afterwards it restarts
        // the track that onPause paused.
        if(!mplayNextLevelNine.isPlaying()){
            mplayNextLevelNine.start();
            mplayNextLevelNine.setLooping(true);
        }
    }
    /**
     * Both handler queues are cleared before the players are released, so no pending task can
     * reach a freed player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reload task if its 660000 ms have not passed.
        mAutoLaunchHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        uiHandler.removeCallbacksAndMessages(null);
        // These players are invalid once released.
        mplayNextLevelNine.release();
        mplayNextLevelNineClick.release();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again on every focus gain, because a dialog or full-screen ad taking
        // focus can bring them back.
        if (hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}
    }
    /**
     * Builds a new request and loads an interstitial for the given activity, passing 1 instead of
     * onCreate's 0 to the callback.
     */
    public static void showInterstitialAd(PlayNextLevelNine playNextLevelNine) {
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        InterstitialAd.load(playNextLevelNine, playNextLevelNine.getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelNineCallback(playNextLevelNine, 1));
    }
}
