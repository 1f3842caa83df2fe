/*
 * Receives interstitial ad load results for PlayNextLevelSeven, and mode decides what follows. In
 * mode 0, a loaded ad is stored, shown at once and given a CallbackRunner as its full-screen
 * callback, while a failed load clears the stored ad and calls
 * PlayNextLevelSeven.showInterstitialAd. In any other mode, the result is only stored, or cleared
 * on failure, on the activity's interstitialAd field for later use.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelSeven;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SevenSubscriber extends AdLoadCallback {
    /**
     * 0 shows the ad as soon as it loads; any other value only keeps it.
     */
    public final int mode;
    public final PlayNextLevelSeven activity;

    public SevenSubscriber(PlayNextLevelSeven playNextLevelSeven, int i) {
        this.mode = i;
        this.activity = playNextLevelSeven;
    }

    public final void handleLoaded(InterstitialAd interstitial) {
        int i = this.mode;
        PlayNextLevelSeven playNextLevelSeven = this.activity;
        switch (i) {
            case 0:
                playNextLevelSeven.interstitialAd = interstitial;
                // With a null ad, mode 0 just returns without showing anything.
                if (playNextLevelSeven.interstitialAd != null) {
                    playNextLevelSeven.interstitialAd.show(playNextLevelSeven);
                    playNextLevelSeven.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 9));
                    return;
                }
                return;
            default:
                playNextLevelSeven.interstitialAd = interstitial;
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        int i = this.mode;
        PlayNextLevelSeven playNextLevelSeven = this.activity;
        switch (i) {
            case 0:
                playNextLevelSeven.interstitialAd = null;
                // After a failed load, the activity's own showInterstitialAd is called with the ad
                // field already null.
                PlayNextLevelSeven.showInterstitialAd(playNextLevelSeven);
                return;
            default:
                playNextLevelSeven.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (this.mode) {
            case 0:
                // Both branches cast to InterstitialAd. Any other type throws ClassCastException.
                handleLoaded((InterstitialAd) obj);
                return;
            default:
                handleLoaded((InterstitialAd) obj);
                return;
        }
    }
}
