/*
 * Receives interstitial-ad load results for a PlayNextLevelTwo screen and stores each loaded ad,
 * or null on failure, in the screen's interstitialAd field. Mode 0 shows a loaded ad at once and
 * attaches a CallbackRunner with code 13; on failure it asks PlayNextLevelTwo.loadInterstitial for
 * another ad. Any other mode only records the result.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelTwo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class NextLevelAdCallback extends AdLoadCallback {
    public final PlayNextLevelTwo owner;
    public final int mode;

    public NextLevelAdCallback(PlayNextLevelTwo owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void handleLoadedAd(InterstitialAd interstitialAd) {
        switch (mode) {
            case 0:
                owner.interstitialAd = interstitialAd;
                // A null ad is stored but is neither shown nor given a callback.
                if (interstitialAd != null) {
                    interstitialAd.show(owner);
                    // The callback is set after show() and read back through owner.interstitialAd,
                    // which was assigned just above.
                    owner.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 13));
                }
                return;
            default:
                owner.interstitialAd = interstitialAd;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            case 0:
                owner.interstitialAd = null;
                PlayNextLevelTwo.loadInterstitial(owner);
                break;
            default:
                owner.interstitialAd = null;
        }
    }

    @Override
    public final void onAdLoaded(Object object) {
        switch (mode) {
            case 0:
                // Both modes expect an InterstitialAd. Any other object throws ClassCastException.
                handleLoadedAd((InterstitialAd) object);
                return;
            default:
                handleLoadedAd((InterstitialAd) object);
        }
    }
}
