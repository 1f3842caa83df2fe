/*
 * Receives the result of an interstitial ad load for PlayNextLevelNine and stores it in the
 * activity's interstitialAd field. With option 0 a loaded ad is shown right away with a
 * full-screen callback attached, and a failure triggers the activity's showInterstitialAd; any
 * other option only stores or clears the ad.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelNine;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdLoadCallback;

public final class PlayNextLevelNineCallback extends AdLoadCallback {
    public final int opt;
    public final PlayNextLevelNine activity;

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(Object ad) {
        switch (this.opt) {
            case 0:
                // Both options cast the result to InterstitialAd; only setSubscription treats them
                // differently.
                setSubscription((InterstitialAd) ad);
                return;
            default:
                setSubscription((InterstitialAd) ad);
                return;
        }
    }

    public final void setSubscription(InterstitialAd ad) {
        switch (this.opt) {
            case 0:
                // The field is set before the null test, so a null result also clears any earlier
                // ad.
                this.activity.interstitialAd = ad;
                if (ad != null) {
                    ad.show(this.activity);
                    // A CallbackRunner with code 8 receives this ad's full-screen events.
                    this.activity.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 8));
                }
                return;
            default:
                this.activity.interstitialAd = ad;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.opt) {
            case 0:
                // For option 0 every failure calls showInterstitialAd, which starts a new load at
                // once.
                this.activity.interstitialAd = null;
                PlayNextLevelNine.showInterstitialAd(this.activity);
                return;
            default:
                // Other options just drop the reference with no retry.
                this.activity.interstitialAd = null;
                return;
        }
    }

    /**
     * Fixes the activity and the option every callback switches on.
     */
    public PlayNextLevelNineCallback(PlayNextLevelNine playNextLevelNine, int i) {
        this.activity = playNextLevelNine;
        this.opt = i;
    }
}
