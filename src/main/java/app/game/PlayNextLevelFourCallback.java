/*
 * Receives the outcome of an interstitial ad load for PlayNextLevelFour and stores the result in
 * the activity's interstitialAd field. With action 0, a loaded ad is shown at once and given a
 * CallbackRunner for its full-screen events, and a failed load clears the field and then calls
 * PlayNextLevelFour.showInterstitialAd. With any other action, a load only stores the ad and a
 * failure only clears the field.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelFour;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Extends the raw AdLoadCallback, so onAdLoaded receives the ad as Object and casts it; anything
 * but an InterstitialAd would throw ClassCastException.
 */
public final class PlayNextLevelFourCallback extends AdLoadCallback {
    final public int action;
    final public PlayNextLevelFour playNextLevelFour;
    public PlayNextLevelFourCallback(final PlayNextLevelFour playNextLevelFour, final int action) {
        this.action = action;
        this.playNextLevelFour = playNextLevelFour;
    }
    @Override
    public final void onAdFailedToLoad(final LoadAdError adLoadError) {
        switch(this.action){
            case 0 : {
                final PlayNextLevelFour playNextLevelFour = this.playNextLevelFour;
                // The field is cleared before showInterstitialAd is called, so a failed load
                // leaves no ad stored.
                playNextLevelFour.interstitialAd = null;
                PlayNextLevelFour.showInterstitialAd(playNextLevelFour);
                return;
            }
            default : {
                final PlayNextLevelFour playNextLevelFour2 = this.playNextLevelFour;
                playNextLevelFour2.interstitialAd = null;
                return;
            }
        }
    }
    public final void setSubscription(final InterstitialAd interstitialAd) {
        switch(this.action){
            case 0 : {
                final PlayNextLevelFour playNextLevelFour = this.playNextLevelFour;
                playNextLevelFour.interstitialAd = interstitialAd;
                // A null ad is stored as null and nothing is shown; the full-screen callback is
                // attached right after show() is called.
                if (interstitialAd != null) {
                    interstitialAd.show(playNextLevelFour);
                    playNextLevelFour.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 7));
                }
                return;
            }
            default : {
                this.playNextLevelFour.interstitialAd = interstitialAd;
                return;
            }
        }
    }
    @Override
    public final void onAdLoaded(final Object loaded) {
        switch(this.action){
            case 0 :
                setSubscription((InterstitialAd) loaded);
                return;
            default :
                setSubscription((InterstitialAd) loaded);
                return;
        }
    }
}
