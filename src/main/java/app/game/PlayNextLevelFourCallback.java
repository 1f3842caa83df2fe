package app.game;

import com.free.relaxinggames.PlayNextLevelFour;

import r2.a_2;
import r2.b_2;
import f2.l_2;

/**
 * Ad load callback for the next-level screen of level four. Action 0 stores the loaded ad and
 * attaches this screen to it, while any other action only stores it.
 */
public final class PlayNextLevelFourCallback extends b_2 {
    final public int action;
    final public PlayNextLevelFour playNextLevelFour;
    public PlayNextLevelFourCallback(final PlayNextLevelFour playNextLevelFour, final int action) {
        this.action = action;
        this.playNextLevelFour = playNextLevelFour;
    }
    @Override
    public final void o(final l_2 adLoadError) {
        switch(this.action){
            case 0 : {
                final PlayNextLevelFour playNextLevelFour = this.playNextLevelFour;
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
    public final void setSubscription(final a_2 interstitialAd) {
        switch(this.action){
            case 0 : {
                final PlayNextLevelFour playNextLevelFour = this.playNextLevelFour;
                playNextLevelFour.interstitialAd = interstitialAd;
                // A null ad is stored without calling anything on it.
                if (interstitialAd != null) {
                    interstitialAd.c(playNextLevelFour);
                    playNextLevelFour.interstitialAd.b(new CallbackRunner(this, 7));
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
    public final void p(final Object loaded) {
        switch(this.action){
            case 0 :
                setSubscription((a_2) loaded);
                return;
            default :
                setSubscription((a_2) loaded);
                return;
        }
    }
}
