package app.game;

import com.free.relaxinggames.PlayNextLevelTwo;
import f2.l_2;
import r2.a_2;
import r2.b_2;

/**
 * Load callback for the next-level interstitial. In mode 0 a failure triggers a new load and a
 * loaded ad is set up on the owner; other modes only store the result.
 */
public final class NextLevelAdCallback extends b_2 {
    public final PlayNextLevelTwo owner;
    public final int mode;

    public NextLevelAdCallback(PlayNextLevelTwo owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void handleLoadedAd(a_2 interstitialAd) {
        switch (mode) {
            case 0:
                // Stored before the null check, so the owner's field always reflects the latest
                // load, including an empty one.
                owner.interstitialAd = interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.c(owner);
                    owner.interstitialAd.b(new CallbackRunner(this, 13));
                }
                return;
            default:
                owner.interstitialAd = interstitialAd;
        }
    }

    @Override
    public final void o(l_2 loadAdError) {
        switch (mode) {
            case 0:
                owner.interstitialAd = null;
                // Each failure starts a new load at once, and the owner's field stays null until
                // one succeeds.
                PlayNextLevelTwo.loadInterstitial(owner);
                break;
            default:
                owner.interstitialAd = null;
        }
    }

    @Override
    public final void p(Object object) {
        switch (mode) {
            case 0:
                // Both modes expect an a_2. Any other object throws ClassCastException here.
                handleLoadedAd((a_2) object);
                return;
            default:
                handleLoadedAd((a_2) object);
        }
    }
}
