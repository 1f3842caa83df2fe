/*
 * Drives the screen that records 7 in MainActivity.nextLevel. onCreate starts the ads SDK, then
 * preloads an interstitial whose result goes to SevenSubscriber, and posts a reload task for
 * later. It also places two adaptive banners, starts the looping track and hands both buttons to
 * PlayNextLevelSevenClickListener. The activity holds two handlers and two media players in public
 * fields. onPause and onResume stop and restart the music, and onDestroy cancels all queued work
 * before it releases the players.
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
import app.game.PlayNextLevelSevenClickListener;
import app.game.SevenSubscriber;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class PlayNextLevelSeven extends AppCompatActivity {
    public ImageButton buttonMainMenuFromPlayNextLevelSeven, playNextLevelSevenBtn;
    public AdView playNextLevelSevenAdLayoutTop, playNextLevelSevenAdLayoutBottom;
    public FrameLayout playNextLevelSevenAdTop, playNextLevelSevenAdBottom;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on the UI
     * thread; it is cleared in onDestroy before the players are released.
     */
    public final Handler uiHandler = new Handler();
    public InterstitialAd interstitialAd;
    /**
     * One player loops the music and the other holds the click sound; neither may be used after
     * onDestroy releases it.
     */
    public MediaPlayer mplayNextLevelSeven, mplayNextLevelSevenClick;
    /**
     * Both start true, and no code in this class reads or changes them.
     */
    public boolean nextClickEnabled = true;
    public boolean homeClickEnabled = true;
    /**
     * Carries only the delayed reload task, so onDestroy can cancel it separately from uiHandler.
     */
    public final Handler mAutoLaunchHandler = new Handler();

    /**
     * The layout is set before any lookup, and the SDK is started before the interstitial and
     * banner requests.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_seven);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs ahead of every request below, so the SDK is started before the first load.
        MobileAds.initialize(PlayNextLevelSeven.this, new EmptyListener(21));
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        // The first load passes 0 to SevenSubscriber, and showInterstitialAd passes 1. The reload
        // task posted next waits 11 * 60 * 1000 = 660000 ms.
        InterstitialAd.load(PlayNextLevelSeven.this, getString(R.string.admobinterstitial),
                adRequest, new SevenSubscriber(PlayNextLevelSeven.this, 0));
        // runs after 11 minutes
        mAutoLaunchHandler.postDelayed(new InterstitialReloadTask(17, PlayNextLevelSeven.this), 11 * 60 * 1000);
        playNextLevelSevenAdTop = findViewById(R.id.playNextLevelSevenAdTop);
        playNextLevelSevenAdLayoutTop = new AdView(PlayNextLevelSeven.this);
        playNextLevelSevenAdLayoutTop.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // The frame and its AdView go to CommonUtils.addChildView, whose builder backs the top
        // banner's request.
        AdRequest.Builder adPlaceholderTop = CommonUtils.addChildView(playNextLevelSevenAdTop, playNextLevelSevenAdLayoutTop);
        AdRequest adRequestTop = new AdRequest(adPlaceholderTop);
        Display displayTop  = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = CommonUtils.getDisplayMetrics(displayTop);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Width in dp for the adaptive size: 1170 px at density 3.0 gives 390; the int cast drops
        // any fraction.
        int adWidth = (int)(widthPixels/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelSeven.this, adWidth);
        playNextLevelSevenAdLayoutTop.setAdSize(adSize);
        playNextLevelSevenAdLayoutTop.loadAd(adRequestTop);
        // A second AdView is needed because a view can sit in only one frame; the same display
        // gives the bottom banner the same width as the top one.
        playNextLevelSevenAdBottom = findViewById(R.id.playNextLevelSevenAdBottom);
        playNextLevelSevenAdLayoutBottom = new AdView(PlayNextLevelSeven.this);
        playNextLevelSevenAdLayoutBottom.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder adPlaceholderBottom = CommonUtils.addChildView(playNextLevelSevenAdBottom, playNextLevelSevenAdLayoutBottom);
        AdRequest adRequestBottom = new AdRequest(adPlaceholderBottom);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetricsBottom = CommonUtils.getDisplayMetrics(display);
        float widthPixelsBottom = displayMetricsBottom.widthPixels;
        float densityBottom = displayMetricsBottom.density;
        int adWidthBottom = (int)(widthPixelsBottom/densityBottom);
        AdSize adSizeBottom = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(PlayNextLevelSeven.this, adWidthBottom);
        playNextLevelSevenAdLayoutBottom.setAdSize(adSizeBottom);
        playNextLevelSevenAdLayoutBottom.loadAd(adRequestBottom);
        // Static, so the recorded 7 outlives this activity.
        MainActivity.nextLevel = 7;
        mplayNextLevelSeven = MediaPlayer.create(PlayNextLevelSeven.this, R.raw.nextlevel);
        mplayNextLevelSevenClick = MediaPlayer.create(PlayNextLevelSeven.this, R.raw.btnclick);
        // A player straight from MediaPlayer.create is not playing, so the track always starts
        // here.
        if(!mplayNextLevelSeven.isPlaying()){
            mplayNextLevelSeven.start();
            mplayNextLevelSeven.setLooping(true);
        }
        playNextLevelSevenBtn = findViewById(R.id.playNextLevelSevenBtn);
        buttonMainMenuFromPlayNextLevelSeven = findViewById(R.id.buttonMainMenuFromPlayNextLevelSeven);
        // The second argument tells the shared listener which button it serves: 0 for the
        // next-level button, 1 for the main-menu button.
        playNextLevelSevenBtn.setOnClickListener(new PlayNextLevelSevenClickListener(PlayNextLevelSeven.this, 0));
        buttonMainMenuFromPlayNextLevelSeven.setOnClickListener(new PlayNextLevelSevenClickListener(PlayNextLevelSeven.this, 1));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing track is paused, so pause is never called on a stopped player.
        if(mplayNextLevelSeven.isPlaying()){
            mplayNextLevelSeven.pause();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Right after onCreate the track is already playing and nothing happens; later resumes
        // restart the track that onPause paused.
        if(!mplayNextLevelSeven.isPlaying()){
            mplayNextLevelSeven.start();
            mplayNextLevelSeven.setLooping(true);
        }
    }
    /**
     * Both queues are emptied first and the players released last, so queued work cannot reach a
     * freed player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the reload task if its 660000 ms have not yet elapsed.
        mAutoLaunchHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        uiHandler.removeCallbacksAndMessages(null);
        // Once released, these players must not be called again.
        mplayNextLevelSeven.release();
        mplayNextLevelSevenClick.release();
    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the immersive flags again when focus returns, since a dialog or full-screen ad
        // taking focus can bring the bars back.
        if (hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}
    }
    /**
     * Loads a fresh interstitial for the given activity with SevenSubscriber argument 1, unlike
     * onCreate's 0.
     */
    public static void showInterstitialAd(PlayNextLevelSeven playNextLevelSeven) {
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adPlaceholder);
        InterstitialAd.load(playNextLevelSeven, playNextLevelSeven.getString(R.string.admobinterstitial),
                adRequest, new SevenSubscriber(playNextLevelSeven, 1));
    }
}
