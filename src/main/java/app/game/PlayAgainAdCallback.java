/*
 * Records the outcome of a rewarded-ad load on the PlayAgain screen. Success stores the ad and
 * sets adLoaded true. Failure logs the error message, clears the ad and sets adLoaded false, so
 * adLoaded and rewardedAd always change together.
 */
package app.game;

import android.util.Log;

import com.free.relaxinggames.PlayAgain;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;

public final class PlayAgainAdCallback extends AdLoadCallback {
    public final PlayAgain owner;

    public PlayAgainAdCallback(PlayAgain owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("PlayAgain", loadAdError.getMessage());
        owner.rewardedAd = null;
        owner.adLoaded = false;
    }

    @Override
    public final void onAdLoaded(Object object) {
        RewardedAd rewardedAd = (RewardedAd) object;
        owner.rewardedAd = rewardedAd;
        Log.d("PlayAgain", "Ad was loaded.");
        owner.adLoaded = true;
    }
}
