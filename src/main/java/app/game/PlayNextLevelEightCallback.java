/*
 * Takes interstitial load results for the PlayNextLevelEight screen and stores the ad in its
 * interstitialAd field. Mode 0 shows a loaded ad immediately and attaches a CallbackRunner with
 * index 4, which calls PlayNextLevelEight.showInterstitialAd after a dismissal or a failed show. A
 * load failure in mode 0 clears the field and calls that method too. Any other mode only records
 * the ad, or null after a failure, without showing anything.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelEight;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PlayNextLevelEightCallback extends AdLoadCallback {
    public final int mode;
    public final PlayNextLevelEight playNextLevel;

    public PlayNextLevelEightCallback(PlayNextLevelEight playNextLevelEight, int i) {
        super();
        this.mode = i;
        this.playNextLevel = playNextLevelEight;
    }

    /**
     * A null ad in mode 0 clears the field and stops there. Otherwise show runs first, and the
     * callback is set on the field afterwards.
     */
    public final void onAdLoaded(InterstitialAd disposable) {
        switch (this.mode) {
            case 0:
                this.playNextLevel.interstitialAd = disposable;
                if (disposable != null) {
                    disposable.show(this.playNextLevel);
                    this.playNextLevel.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 4));
                    return;
                }
                return;
            default:
                this.playNextLevel.interstitialAd = disposable;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        switch (this.mode) {
            case 0:
                this.playNextLevel.interstitialAd = null;
                PlayNextLevelEight.showInterstitialAd(this.playNextLevel);
                return;
            default:
                this.playNextLevel.interstitialAd = null;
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
