package app.game;

import com.free.relaxinggames.GameWin;

import adbase.AdLoadError;
import adloading.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Mode 0 shows the ad as soon as it loads. Any other mode only stores it on the screen.
 */
public final class GameWinCallback extends AdLoadCallback {
    public final int mode;
    public final GameWin gameWin;

    public GameWinCallback(GameWin gameWin, int i) {
        super();
        this.mode = i;
        this.gameWin = gameWin;
    }

    public final void onLoaded(InterstitialAd disposable) {
        switch (this.mode) {
            case 0:
                // The field is set before the null check, so a null load also clears any earlier
                // ad.
                this.gameWin.interstitialAd = disposable;
                if (disposable != null) {
                    disposable.show(this.gameWin);
                    // Index 1 routes the content callback back to GameWin.
                    this.gameWin.interstitialAd.setContentCallback(new CallbackRunner(this, 1));
                    return;
                }
                return;
            default:
                this.gameWin.interstitialAd = disposable;
                return;
        }
    }

    @Override // adloading.AdLoadCallback
    public final void onFailedToLoad(AdLoadError adLoadError) {
        switch (this.mode) {
            case 0:
                // Mode 0 clears the field and calls loadInterstitial again on every failure.
                this.gameWin.interstitialAd = null;
                GameWin.loadInterstitial(this.gameWin);
                return;
            default:
                this.gameWin.interstitialAd = null;
                return;
        }
    }

    @Override // adloading.AdLoadCallback
    public final void onLoaded(Object obj) {
        // Both modes take the same path. A result that is not an InterstitialAd throws
        // ClassCastException, while null passes the cast.
        switch (this.mode) {
            case 0:
                onLoaded((InterstitialAd) obj);
                return;
            default:
                onLoaded((InterstitialAd) obj);
                return;
        }
    }
}
