package app.game;

import android.util.Log;

import com.free.relaxinggames.PlayAgain;
import com.google.android.gms.internal.ads.au;
import f2.l_2;
import r2.b_2;

public final class PlayAgainAdCallback extends b_2 {
    public final PlayAgain owner;

    public PlayAgainAdCallback(PlayAgain owner) {
        this.owner = owner;
    }

    @Override
    public final void o(l_2 loadAdError) {
        Log.d("PlayAgain", (String) loadAdError.m);
        // The ad and the adLoaded flag are cleared together so the owner never sees a loaded flag
        // without an ad.
        owner.rewardedAd = null;
        owner.adLoaded = false;
    }

    @Override
    public final void p(Object object) {
        au rewardedAd = (au) object;
        owner.rewardedAd = rewardedAd;
        Log.d("PlayAgain", "Ad was loaded.");
        // The flag is raised only after the ad is stored, so a true value always has an ad behind
        // it.
        owner.adLoaded = true;
    }
}
