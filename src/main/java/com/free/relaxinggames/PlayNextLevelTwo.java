/*
 * Operates the screen between levels that marks MainActivity.nextLevel as 2, plays looping music,
 * loads two width-sized adaptive banners and requests an interstitial now and once more after a
 * delay. The activity is handed to NextLevelAdCallback for both interstitial loads, with 0 for the
 * first and 1 for the delayed one. NextLevelTwoClickListener receives it with 0 for the play
 * button and 1 for the main-menu button. onDestroy clears both handler queues before releasing the
 * music and click players, and the lifecycle methods pause and resume only the music.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.EmptyListener;
import app.game.NextLevelAdCallback;
import app.game.NextLevelTwoClickListener;

public class PlayNextLevelTwo extends AppCompatActivity {
    /**
     * Bound to the main looper because it is created while the activity is built.
     */
    public final Handler handler = new Handler();
    public boolean nextClickEnabled = true, homeClickEnabled = true;
    public MediaPlayer musicPlayer, clickPlayer;
    public ImageButton playButton, mainMenuButton;
    public InterstitialAd interstitialAd;
    public AdView topAdView, bottomAdView;
    public FrameLayout topAdContainer, bottomAdContainer;
    /**
     * The first load passes this 0, and loadInterstitial passes 1, so the callback can tell the
     * two loads apart.
     */
    public static final int defaultState = 0;
    /**
     * Holds the single delayed interstitial load, which onDestroy cancels.
     */
    public final Handler delayHandler = new Handler();

    /**
     * Static so the posted runnable can reach it; each call builds a new request and a new
     * callback tagged 1.
     */
    public static void loadInterstitial(PlayNextLevelTwo context) {
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adPersistentRequest = adPlaceholder.build();
        InterstitialAd.load(context, context.getString(R.string.admobinterstitial), adPersistentRequest, new NextLevelAdCallback(context, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_next_level_two);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Initialization starts here, and the loads below run without waiting for its listener.
        MobileAds.initialize(this, new EmptyListener(25));

        // Load the initial interstitial ad
        AdRequest.Builder adPlaceholder = new AdRequest.Builder();
        AdRequest adPersistentRequest = adPlaceholder.build();
        InterstitialAd.load(this, getString(R.string.admobinterstitial), adPersistentRequest, new NextLevelAdCallback(PlayNextLevelTwo.this, defaultState));

        // Schedule ad loading after 11 minutes
        delayHandler.postDelayed(() -> {
            // Runs 660000 ms after onCreate at most once, and only if the activity has not been
            // destroyed.
            PlayNextLevelTwo.loadInterstitial(PlayNextLevelTwo.this);
        }, 660000); // 11 minutes in milliseconds

        topAdContainer = findViewById(R.id.playNextLevelTwoAdTop);
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder topPlaceholder = CommonUtils.addChildView(topAdContainer, topAdView);
        AdRequest request = topPlaceholder.build();
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Screen width in dp: 1080 px over density 3.0 gives exactly 360; any fraction would be
        // cut off by the cast.
        int density = (int) (metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, density);
        // Setting the size before loadAd is required; loading without it fails.
        topAdView.setAdSize(adSize);
        topAdView.loadAd(request);

        // Same sequence as the top banner, with a separate view and request but the same unit id.
        bottomAdContainer = findViewById(R.id.playNextLevelTwoAdBottom);
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder bottomPlaceholder = CommonUtils.addChildView(bottomAdContainer, bottomAdView);
        AdRequest bottomRequest = bottomPlaceholder.build();
        DisplayMetrics bottomDisplayMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int density2 = (int) (bottomDisplayMetrics.widthPixels / bottomDisplayMetrics.density);
        AdSize adSize2 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, density2);
        bottomAdView.setAdSize(adSize2);
        bottomAdView.loadAd(bottomRequest);

        // Set again on every onCreate, including recreation after a configuration change.
        MainActivity.nextLevel = 2;

        musicPlayer = MediaPlayer.create(this, R.raw.nextlevel);
        clickPlayer = MediaPlayer.create(this, R.raw.btnclick);

        // A new player is not yet playing, so this always starts the music here.
        if (!musicPlayer.isPlaying()) {
            musicPlayer.start();
            musicPlayer.setLooping(true); // Set looping to true
        }

        playButton = findViewById(R.id.playNextLevelTwoBtn);
        mainMenuButton = findViewById(R.id.buttonMainMenuFromPlayNextLevelTwo);

        playButton.setOnClickListener(new NextLevelTwoClickListener(this, 0));

        mainMenuButton.setOnClickListener(new NextLevelTwoClickListener(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a second start right after onCreate; after onPause, start resumes from
        // the paused position.
        if (!musicPlayer.isPlaying()) {
            musicPlayer.start();
            musicPlayer.setLooping(true); // Set looping to true
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remove any pending callbacks
        delayHandler.removeCallbacksAndMessages(null);
        // Drops any click sound still queued, since the players are released next.
        handler.removeCallbacksAndMessages(null);
        // Comes after both queues are cleared, so no pending runnable can use a released player.
        musicPlayer.release();
        clickPlayer.release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again each time focus returns; sticky mode lets a swipe show them
        // only briefly.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(flags);
        }
    }
}
