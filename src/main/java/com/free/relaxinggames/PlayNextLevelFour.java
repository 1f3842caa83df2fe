/*
 * Runs the screen that records 4 in MainActivity.nextLevel. It keeps a looping track playing,
 * shows two adaptive banners and preloads an interstitial until one of its two buttons is clicked.
 * Setup happens in onCreate, and clicks go to LevelFourNavListener, which is told which button
 * fired by an integer argument. Ad load results go to PlayNextLevelFourCallback. The activity
 * holds two players and two handlers in public fields; lifecycle methods pause and restart the
 * track, and onDestroy cancels pending work before releasing the players.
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
import app.game.LevelFourNavListener;
import app.game.PlayNextLevelFourCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PlayNextLevelFour extends AppCompatActivity {
    public ImageButton buttonMainMenuFromPlayNextLevelFour, playNextLevelFourBtn;
    public AdView playNextLevelFourAdLayoutTop, playNextLevelFourAdLayoutBottom;
    public FrameLayout playNextLevelFourAdTop, playNextLevelFourAdBottom;
    /**
     * Created on the main thread when the activity is constructed, so posted work runs on the UI
     * thread; emptied in onDestroy before the players go away.
     */
    public final Handler uiHandler = new Handler();
    public InterstitialAd interstitialAd;
    /**
     * One player loops the screen's track and the other holds the click sound; both exist from
     * onCreate until onDestroy releases them.
     */
    public MediaPlayer mplayNextLevelFour, mplayNextLevelFourClick;
    /**
     * Start true and are never read or written again inside this class.
     */
    public boolean nextClickEnabled = true;
    public boolean homeClickEnabled = true;
    /**
     * Holds only the delayed reload task, kept apart from uiHandler so onDestroy can drop that
     * task on its own.
     */
    public final Handler mAutoLaunchHandler = new Handler();

    /**
     * setContentView precedes all view lookups, and the SDK is initialized before the interstitial
     * and banner loads.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_four);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Comes first so the SDK is running before any request is built below.
        MobileAds.initialize(PlayNextLevelFour.this, new EmptyListener(19));
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        // Initial load uses callback argument 0, while showInterstitialAd uses 1. The reload task
        // posted next is due after 11 * 60 * 1000 = 660000 ms.
        InterstitialAd.load(PlayNextLevelFour.this, getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelFourCallback(PlayNextLevelFour.this, 0));
        // runs after 11 minutes
        mAutoLaunchHandler.postDelayed(new InterstitialReloadTask(15, PlayNextLevelFour.this), 11 * 60 * 1000);
        playNextLevelFourAdTop = findViewById(R.id.playNextLevelFourAdTop);
        playNextLevelFourAdLayoutTop = new AdView(PlayNextLevelFour.this);
        playNextLevelFourAdLayoutTop.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // CommonUtils.addChildView receives the top frame and its AdView, and its returned builder
        // backs the top request.
        AdRequest.Builder adPlaceholderTop = CommonUtils.addChildView(playNextLevelFourAdTop, playNextLevelFourAdLayoutTop);
        AdRequest adRequestTop = new AdRequest(adPlaceholderTop);
        Display displayTop  = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(displayTop);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Pixels divided by density give dp: 1440 px at density 3.5 gives 411.43, which the int
        // cast cuts to 411.
        int adWidth = (int)(widthPixels/density);
        // Height for that width comes from the SDK; the size must be set before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelFour.this, adWidth);
        playNextLevelFourAdLayoutTop.setAdSize(adSize);
        playNextLevelFourAdLayoutTop.loadAd(adRequestTop);
        // Same steps as the top banner but with a separate AdView, since a view has only one
        // parent; the same display gives both banners the same width.
        playNextLevelFourAdBottom = findViewById(R.id.playNextLevelFourAdBottom);
        playNextLevelFourAdLayoutBottom = new AdView(PlayNextLevelFour.this);
        playNextLevelFourAdLayoutBottom.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adPlaceholderBottom = CommonUtils.addChildView(playNextLevelFourAdBottom, playNextLevelFourAdLayoutBottom);
        AdRequest adRequestBottom = new AdRequest(adPlaceholderBottom);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetricsBottom = CommonUtils.getDisplayMetrics(display);
        float widthPixelsBottom = displayMetricsBottom.widthPixels;
        float densityBottom = displayMetricsBottom.density;
        int adWidthBottom = (int)(widthPixelsBottom/densityBottom);
        AdSize adSizeBottom = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelFour.this, adWidthBottom);
        playNextLevelFourAdLayoutBottom.setAdSize(adSizeBottom);
        playNextLevelFourAdLayoutBottom.loadAd(adRequestBottom);
        // Static, so the 4 outlives this activity.
        MainActivity.nextLevel = 4;
        mplayNextLevelFour = MediaPlayer.create(PlayNextLevelFour.this, R.raw.nextlevel);
        mplayNextLevelFourClick = MediaPlayer.create(PlayNextLevelFour.this, R.raw.btnclick);
        // A player just returned by MediaPlayer.create is not playing, so the track starts here on
        // every creation.
        if(!mplayNextLevelFour.isPlaying()){
            mplayNextLevelFour.start();
            mplayNextLevelFour.setLooping(true);
        }
        playNextLevelFourBtn = findViewById(R.id.playNextLevelFourBtn);
        buttonMainMenuFromPlayNextLevelFour = findViewById(R.id.buttonMainMenuFromPlayNextLevelFour);
        // Argument 0 wires the next-level button and 1 the main-menu button to the same listener
        // class.
        playNextLevelFourBtn.setOnClickListener(new LevelFourNavListener(PlayNextLevelFour.this, 0));
        buttonMainMenuFromPlayNextLevelFour.setOnClickListener(new LevelFourNavListener(PlayNextLevelFour.this, 1));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // The check avoids pausing a player that is not playing.
        if(mplayNextLevelFour.isPlaying()){
            mplayNextLevelFour.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Right after onCreate the track is already playing and this is skipped; on later resumes
        // it restarts the track paused in onPause.
        if(!mplayNextLevelFour.isPlaying()){
            mplayNextLevelFour.start();
            mplayNextLevelFour.setLooping(true);
        }
    }
    /**
     * Clears both handler queues before releasing the players, so no late task finds a freed
     * player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reload task if its 660000 ms have not run out.
        mAutoLaunchHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        uiHandler.removeCallbacksAndMessages(null);
        // After these calls the players must not be used.
        mplayNextLevelFour.release();
        mplayNextLevelFourClick.release();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the immersive flags again whenever focus returns, because a dialog or full-screen
        // ad holding focus can bring the bars back.
        if (hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}
    }
    /**
     * Loads a fresh interstitial for the given activity with callback argument 1, unlike the
     * argument 0 used in onCreate.
     */
    public static void showInterstitialAd(PlayNextLevelFour playNextLevelFour) {
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        InterstitialAd.load(playNextLevelFour, playNextLevelFour.getString(R.string.admobinterstitial),
                adRequest, new PlayNextLevelFourCallback(playNextLevelFour, 1));
    }
}
