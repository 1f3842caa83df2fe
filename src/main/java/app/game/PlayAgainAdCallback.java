package app.game;

import android.util.Log;

import com.free.relaxinggames.PlayAgain;
import com.google.android.gms.internal.ads.au;
import adbase.AdLoadError;
import adloading.AdLoadCallback;

public final class PlayAgainAdCallback extends AdLoadCallback {
    public final PlayAgain owner;

    public PlayAgainAdCallback(PlayAgain owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailedToLoad(AdLoadError loadAdError) {
        Log.d("PlayAgain", (String) loadAdError.m);
        // The ad and the adLoaded flag are cleared together so the owner never sees a loaded flag
        // without an ad.
        owner.rewardedAd = null;
        owner.adLoaded = false;
    }

    @Override
    public final void onLoaded(Object object) {
        au rewardedAd = (au) object;
        owner.rewardedAd = rewardedAd;
        Log.d("PlayAgain", "Ad was loaded.");
        // The flag is raised only after the ad is stored, so a true value always has an ad behind
        // it.
        owner.adLoaded = true;
    }
}
