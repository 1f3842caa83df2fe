/*
 * Takes the outcome of an interstitial ad load for a PlayNextLevelFive screen and writes it into
 * that screen's interstitialAd field, which then holds the loaded ad or null. With action 0 a
 * loaded ad is shown at once, and a failed load hands the screen to showInterstitialAd; any other
 * action only stores the result.
 */
package app.game;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.free.relaxinggames.PlayNextLevelFive;

public final class AdLoadHandler extends AdLoadCallback {
    public final int action;
    public final PlayNextLevelFive screen;

    public AdLoadHandler(PlayNextLevelFive screen,  int action) {
        this.action = action;
        this.screen = screen;
    }

    /**
     * With action 0, show runs before the CallbackRunner is attached, and a null ad skips both.
     */
    public final void handleAd(InterstitialAd ad) {
        switch (this.action) {
            case 0:
                PlayNextLevelFive screen1 = this.screen;
                screen1.interstitialAd = ad;
                if (ad != null) {
                    ad.show(screen1);
                    screen1.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 6));
                }
                return;
            default:
                this.screen.interstitialAd = ad;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        switch (this.action) {
            case 0:
                handleAd((InterstitialAd) loaded);
                return;
            default:
                handleAd((InterstitialAd) loaded);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Both branches null the field first, so the screen holds null before showInterstitialAd
        // is called.
        switch (this.action) {
            case 0:
                PlayNextLevelFive screen1 = this.screen;
                screen1.interstitialAd = null;
                PlayNextLevelFive.showInterstitialAd(screen1);
                return;
            default:
                this.screen.interstitialAd = null;
                return;
        }
    }
}
