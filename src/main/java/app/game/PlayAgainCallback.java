/*
 * Takes interstitial load results for the PlayAgain screen and stores the ad in its interstitialAd
 * field. In mode 0 a loaded ad is shown immediately with a CallbackRunner of index 2, which calls
 * PlayAgain.showInterstitialAd once the ad is dismissed or fails to show. A failed load in mode 0
 * also calls PlayAgain.showInterstitialAd, not a load method. Any other mode just stores the ad,
 * or null on failure.
 */
package app.game;

import com.free.relaxinggames.PlayAgain;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PlayAgainCallback extends AdLoadCallback {
    public final int mode;
    public final PlayAgain playAgain;

    public PlayAgainCallback(PlayAgain playAgain, int i) {
        super();
        this.mode = i;
        this.playAgain = playAgain;
    }

    /**
     * A null ad in mode 0 only clears the field. Otherwise show runs first, and the full-screen
     * callback is attached afterwards through the field just set.
     */
    public final void onAdLoaded(InterstitialAd disposable) {
        switch (this.mode) {
            case 0:
                this.playAgain.interstitialAd = disposable;
                if (disposable != null) {
                    disposable.show(this.playAgain);
                    this.playAgain.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 2));
                    return;
                }
                return;
            default:
                this.playAgain.interstitialAd = disposable;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        switch (this.mode) {
            case 0:
                this.playAgain.interstitialAd = null;
                PlayAgain.showInterstitialAd(this.playAgain);
                return;
            default:
                this.playAgain.interstitialAd = null;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(Object obj) {
        // Both modes take the same path. A result that is not an InterstitialAd throws
        // ClassCastException, while null passes the cast.
        switch (this.mode) {
            case 0:
                onAdLoaded((InterstitialAd) obj);
                return;
            default:
                onAdLoaded((InterstitialAd) obj);
                return;
        }
    }
}
