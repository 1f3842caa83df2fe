package app.game;

import com.free.relaxinggames.PlayNextLevelNine;
import f2.l_2;
import r2.a_2;
import r2.b_2;

public final class PlayNextLevelNineCallback extends b_2 {
    public final int opt;
    public final PlayNextLevelNine activity;

    @Override // r2.b_2
    public final void p(Object ad) {
        switch (this.opt) {
            case 0:
                // Both options cast the result to a_2; only setSubscription treats them
                // differently.
                setSubscription((a_2) ad);
                return;
            default:
                setSubscription((a_2) ad);
                return;
        }
    }

    public final void setSubscription(a_2 ad) {
        switch (this.opt) {
            case 0:
                // The field is stored before the null check, so a null result also clears it.
                this.activity.interstitialAd = ad;
                if (ad != null) {
                    ad.c(this.activity);
                    this.activity.interstitialAd.b(new CallbackRunner(this, 8));
                }
                return;
            default:
                this.activity.interstitialAd = ad;
                return;
        }
    }

    @Override // r2.b_2
    public final void o(l_2 error) {
        switch (this.opt) {
            case 0:
                // For option 0 a failure still moves on to the next activity, so the flow does not
                // stall waiting on interstitialAd.
                this.activity.interstitialAd = null;
                PlayNextLevelNine.startNextActivity(this.activity);
                return;
            default:
                this.activity.interstitialAd = null;
                return;
        }
    }

    public PlayNextLevelNineCallback(PlayNextLevelNine playNextLevelNine, int i) {
        this.activity = playNextLevelNine;
        this.opt = i;
    }
}
