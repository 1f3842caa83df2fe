// Stand-in for the Google Mobile Ads rewarded ad: a (load) answers on the main thread with an ad
// for the unit id, or with a load error for an empty one; b (show) hands the listener a reward.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adbase.AdLoadError;
import adloading.AdLoadCallback;

public class au {
    private final String adUnitId;

    private au(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onFailedToLoad(new AdLoadError("Invalid ad unit id."));
            } else {
                callback.onLoaded(new au(adUnitId));
            }
        });
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
