/*
 * Sets up the main menu screen. onCreate makes the window fullscreen and portrait, starts Mobile
 * Ads, requests consent info, loads one anchored adaptive banner into each of two containers,
 * starts looping music and wires three buttons to MenuClickListener. Whether the level-up button
 * is usable comes from static level fields that other screens also read and write through this
 * class, for example PlayAgain reads currentLevel and PlayNextLevelEight writes nextLevel. Music
 * follows the lifecycle: it is paused in onPause and restarted in onResume. In onDestroy the click
 * sound is reset and the handler queue emptied before both MediaPlayers are released.
 * loadConsentForm throws unless it is called on the main thread.
 */
package com.free.relaxinggames;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import app.game.CommonUtils;
import app.game.ConsentFormCallback;
import app.game.AdapterStatusLogger;
import app.game.MenuClickListener;
import app.game.InterstitialCallback;
import app.game.EmptyConsentListener;

import com.google.android.ump.ConsentComponent;
import com.google.android.ump.ConsentError;
import com.google.android.ump.ConsentFormBuilder;
import com.google.android.ump.ConsentFormComponent;
import com.google.android.ump.ConsentFormLoader;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormConfiguration;

public class MainActivity extends AppCompatActivity {

    public ImageButton startGameButton, quitGameButton, levelUpButton,
            levelUpFadeButton;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * onDestroy empties its queue before the players are released, so queued work cannot run
     * against released players.
     */
    public final Handler handler = new Handler();
    public AdView topBannerAd;
    public FrameLayout topBannerContainer;
    public AdView bottomBannerAd;
    public FrameLayout bottomBannerContainer;
    public ConsentInformation consentInformation;

    public MediaPlayer backgroundMusic;
    public MediaPlayer clickSound;
    /**
     * Inclusive range 70 to 99 that, together with levelUnlockEnabled, enables the level-up
     * button; PlayAgain keeps its own copy of the same bounds.
     */
    public final int minLevel = 70, maxLevel = 99;
    /**
     * Static, so these counters outlive any single MainActivity instance and are shared with other
     * screens; they start at 0 and go back to 0 only when the process starts again.
     */
    public static int levelOneLosses, levelTwoLosses, levelThreeLosses, levelFourLosses,
            levelFiveLosses, levelSixLosses, levelSevenLosses, levelEightLosses, levelNineLosses,
            levelTenLosses, levelElevenLosses, levelTwelveLosses, currentLevel, levelNumber,
            nextLevel, levelOneRounds, levelTwoRounds, levelThreeRounds, levelFourRounds,
            levelFiveRounds, levelSixRounds, levelSevenRounds, levelEightRounds, levelNineRounds,
            levelTenRounds, levelElevenRounds, levelTwelveRounds;
    /**
     * Only matters for levels 70 to 99; level 100 enables the level-up button without it.
     */
    public static boolean levelUnlockEnabled;
    public boolean playClickEnabled = true, nextClickEnabled = true, exitClickEnabled = true;
    /**
     * Set by the first back press and cleared by a delayed task 3000 ms later; a second press
     * while it is true leaves the screen.
     */
    public boolean backPressedOnce = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN is passed as both the value and the mask, so only that bit changes and
        // the other window flags stay as they are.
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );

        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Keep Screen On
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MobileAds.initialize(this, new AdapterStatusLogger(0));
        ConsentRequestParameters.Builder consentParamsBuilder = new ConsentRequestParameters.Builder();
        consentParamsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters(consentParamsBuilder);

        consentInformation = ConsentComponent.get(this).consentInformation.get();
        consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                new InterstitialCallback(MainActivity.this),
                new ConsentFormCallback(MainActivity.this));

        consentInformation = ConsentComponent.get(this).consentInformation.get();
        consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                new EmptyConsentListener(),
                new InterstitialCallback(MainActivity.this));

        MobileAds.initialize(this, new AdapterStatusLogger(1));

        topBannerContainer = findViewById(R.id.topBannerContainer_m);
        topBannerAd = new AdView(MainActivity.this);
        topBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder topBannerAdRequestBuilder = CommonUtils.addChildView(topBannerContainer, topBannerAd);
        AdRequest topBannerAdRequest = new AdRequest(topBannerAdRequestBuilder);
        DisplayMetrics topBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Adaptive banner widths are in dp, so screen pixels are divided by density; for example
        // 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int topBannerAdWidth = (int) (topBannerMetrics.widthPixels / topBannerMetrics.density);
        // The SDK picks the banner height for that width in the current orientation, which is
        // locked to portrait above.
        AdSize topBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, topBannerAdWidth);
        // The AdView needs its size set before loadAd is called, so this line must stay ahead of
        // the load.
        topBannerAd.setAdSize(topBannerAdSize);
        topBannerAd.loadAd(topBannerAdRequest);

        // The bottom banner repeats the same steps with its own view, request and metrics, so
        // either banner can be changed without touching the other.
        bottomBannerContainer = findViewById(R.id.bottomBannerContainer_m);
        bottomBannerAd = new AdView(MainActivity.this);
        bottomBannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        AdRequest.Builder bottomBannerAdRequestBuilder = CommonUtils.addChildView(bottomBannerContainer, bottomBannerAd);
        AdRequest bottomBannerAdRequest = new AdRequest(bottomBannerAdRequestBuilder);
        DisplayMetrics bottomBannerMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        int bottomBannerAdWidth = (int) (bottomBannerMetrics.widthPixels / bottomBannerMetrics.density);
        AdSize bottomBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, bottomBannerAdWidth);
        bottomBannerAd.setAdSize(bottomBannerAdSize);
        bottomBannerAd.loadAd(bottomBannerAdRequest);

        // MediaPlayer.create returns a player that is already prepared, so start can run straight
        // away without a prepare call.
        backgroundMusic = MediaPlayer.create(this, R.raw.startgame);
        clickSound = MediaPlayer.create(this, R.raw.btnclick);
        // A freshly created player is not playing, so the music starts here; setting looping right
        // after start makes it repeat from then on.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }

        startGameButton = findViewById(R.id.button_start_game);
        levelUpButton = findViewById(R.id.levelUpMainMenu);
        levelUpFadeButton = findViewById(R.id.levelUpMainMenuFade);
        quitGameButton = findViewById(R.id.quiteGameMainMenu);

        // && binds tighter than ||, so level 100 enables the button on its own, while levels 70 to
        // 99 also need levelUnlockEnabled; for example level 85 with the flag false falls to the
        // else branch and shows the faded copy.
        if (currentLevel == 100
                || currentLevel >= minLevel && currentLevel <= maxLevel
                && levelUnlockEnabled) {
            // The real and faded buttons swap visibility using INVISIBLE rather than GONE, so the
            // layout keeps the same space either way.
            levelUpButton.setEnabled(true);
            levelUpButton.setVisibility(View.VISIBLE);
            levelUpFadeButton.setVisibility(View.INVISIBLE);
        } else {
            levelUpButton.setEnabled(false);
            levelUpButton.setVisibility(View.INVISIBLE);
            levelUpFadeButton.setVisibility(View.VISIBLE);
        }

        // The three listeners differ only in the index passed, 0, 1 and 2.
        startGameButton.setOnClickListener(new MenuClickListener(MainActivity.this, 0));
        levelUpButton.setOnClickListener(new MenuClickListener(MainActivity.this, 1));
        quitGameButton.setOnClickListener(new MenuClickListener(MainActivity.this, 2));
    }

    @Override
    public final void onBackPressed() {
        // A second press within 3 seconds of the first takes the default back action; any other
        // press only arms the flag and shows a toast.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.back_press_again, Toast.LENGTH_SHORT).show();
            Handler handler1 = new Handler();
            // After 3000 ms the flag clears, so a press made 3.5 seconds after the first counts as
            // a first press again.
            handler1.postDelayed(() -> backPressedOnce = false, 3000);
        }
    }

    //Below code means pause the play of audio when we are on other activity
    @Override
    public final void onPause() {
        super.onPause();
        // Each player is paused only if it is playing, so pause is never called on a player that
        // has not been started.
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
        if (clickSound.isPlaying()) {
            clickSound.pause();
        }
    }

    //Below code means resume the play of audio when we are on Main activity
    @Override
    public final void onResume() {
        super.onResume();
        // Only the background music is restarted here; a click sound paused in onPause stays
        // paused until playClickSound starts it again.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.start();
            backgroundMusic.setLooping(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The click sound is reset first; both players are released below.
        resetClickSound();
        // Drops any click sound still queued, since the players are released next.
        handler.removeCallbacksAndMessages(null);
        backgroundMusic.release();
        clickSound.release();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on each focus gain, so the bars hide again once another window such as a dialog
        // hands focus back.
        if (hasFocus) {
            // hide the status and navigation bars in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * Static and given the activity, so code outside the class can call it; a tap that comes while
     * the click is still playing is ignored rather than restarting the sound.
     */
    public static void playClickSound(MainActivity mContext) {
        if (!mContext.clickSound.isPlaying()) {
            mContext.clickSound.start();
            mContext.clickSound.setLooping(false);
        }
    }

    /**
     * A stopped MediaPlayer must be prepared again before start works, so prepareAsync follows
     * stop; it returns at once and the player becomes ready later. A click sound that is paused or
     * already finished is left as it is.
     */
    public final void resetClickSound() {
        if (clickSound.isPlaying()) {
            clickSound.stop();
            clickSound.prepareAsync();
        }
    }

    // Loads the consent form; must run on the main thread
    public final void loadConsentForm() {
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(this);
        EmptyConsentListener failureListener = new EmptyConsentListener();
        ConsentFormLoader formLoader = ConsentComponent.get(this).formLoader.get();
        // Called off the main thread, this throws IllegalStateException before any form is looked
        // up or built.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfiguration formConfiguration = formLoader.availableForm.get();
        // A null configuration means no form is available, and the else branch with the load is
        // skipped.
        if (formConfiguration == null) {
            new ConsentError("No available form can be built.", 3).toFormError();
        } else {
            ConsentFormBuilder formBuilder = formLoader.formBuilder.get();
            // The builder receives the configuration before the form component is made from it and
            // the form is loaded.
            formBuilder.configuration = formConfiguration;
            new ConsentFormComponent(formBuilder.component, formConfiguration).form.get().load(consentFormCallback, failureListener);
        }
    }
}
