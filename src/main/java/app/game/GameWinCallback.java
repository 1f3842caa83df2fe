/*
 * Takes interstitial load results for the GameWin screen and keeps the ad in
 * GameWin.interstitialAd. Mode 0 shows a loaded ad right away and attaches a CallbackRunner with
 * index 1, so dismissing it or failing to show it leads to GameWin.loadInterstitial. A mode 0 load
 * failure also goes straight to that method. Other modes only record the ad, or null after a
 * failure.
 */
package app.game;

import com.free.relaxinggames.GameWin;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class GameWinCallback extends AdLoadCallback {
    public final int mode;
    public final GameWin gameWin;

    public GameWinCallback(GameWin gameWin, int i) {
        super();
        this.mode = i;
        this.gameWin = gameWin;
    }

    /**
     * When the ad is null in mode 0, the field is cleared and nothing is shown. When it is not
     * null, show runs before the callback is set through the field.
     */
    public final void onAdLoaded(InterstitialAd disposable) {
        switch (this.mode) {
            case 0:
                this.gameWin.interstitialAd = disposable;
                if (disposable != null) {
                    disposable.show(this.gameWin);
                    this.gameWin.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 1));
                    return;
                }
                return;
            default:
                this.gameWin.interstitialAd = disposable;
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        switch (this.mode) {
            case 0:
                this.gameWin.interstitialAd = null;
                GameWin.loadInterstitial(this.gameWin);
                return;
            default:
                this.gameWin.interstitialAd = null;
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
