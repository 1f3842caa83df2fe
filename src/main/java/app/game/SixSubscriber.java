package app.game;

import com.free.relaxinggames.PlayNextLevelSix;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class SixSubscriber extends AdLoadCallback {
    public final int action;
    public final PlayNextLevelSix screen;

    public SixSubscriber(PlayNextLevelSix playNextLevelSix, int i) {
        this.action = i;
        this.screen = playNextLevelSix;
    }

    /**
     * Action 0 stores the ad and, when it is non-null, shows it and sets a CallbackRunner as its
     * content callback. Any other action only stores it, null included.
     */
    public final void handleLoadedAd(InterstitialAd interstitialAd) {
        switch (this.action) {
            case 0:
                this.screen.interstitialAd = interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(this.screen);
                    this.screen.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 10));
                }
                return;
            default:
                this.screen.interstitialAd = interstitialAd;
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        switch (this.action) {
            case 0:
                // Action 0 requests a new ad straight away after every failure.
                this.screen.interstitialAd = null;
                PlayNextLevelSix.loadInterstitial(this.screen);
                return;
            default:
                this.screen.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (this.action) {
            case 0:
                // Both cast obj to InterstitialAd, so any other type throws ClassCastException. A
                // null value passes the cast.
                handleLoadedAd((InterstitialAd) obj);
                return;
            default:
                handleLoadedAd((InterstitialAd) obj);
                return;
        }
    }
}
