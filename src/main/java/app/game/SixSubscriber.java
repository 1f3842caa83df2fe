package app.game;

import com.free.relaxinggames.PlayNextLevelSix;
import f2.l_2;
import r2.a_2;
import r2.b_2;

public final class SixSubscriber extends b_2 {
    public final int action;
    public final PlayNextLevelSix screen;

    public SixSubscriber(PlayNextLevelSix playNextLevelSix, int i) {
        this.action = i;
        this.screen = playNextLevelSix;
    }

    /**
     * Action 0 stores the ad and, when it is non-null, calls c and b on it, passing a
     * CallbackRunner. Any other action only stores it, null included.
     */
    public final void handleLoadedAd(a_2 interstitialAd) {
        switch (this.action) {
            case 0:
                this.screen.interstitialAd = interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.c(this.screen);
                    this.screen.interstitialAd.b(new CallbackRunner(this, 10));
                }
                return;
            default:
                this.screen.interstitialAd = interstitialAd;
                return;
        }
    }

    @Override
    public final void o(l_2 adLoadError) {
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
    public final void p(Object obj) {
        switch (this.action) {
            case 0:
                // Both actions cast obj to a_2, so any other type throws ClassCastException. A
                // null value passes the cast.
                handleLoadedAd((a_2) obj);
                return;
            default:
                handleLoadedAd((a_2) obj);
                return;
        }
    }
}
