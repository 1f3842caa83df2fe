// Stand-in for the Google Mobile Ads interstitial: a load answers on the main thread with an ad for
// the unit id, or with a load error for an empty one; showing it reports it dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import adbase.AdLoadError;
import adloading.AdLoadCallback;
import common.ActionTask;

public class InterstitialAd {
    private final String adUnitId;
    private ActionTask contentCallback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onFailedToLoad(new AdLoadError("Invalid ad unit id."));
            } else {
                callback.onLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setContentCallback(ActionTask contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                contentCallback.onComplete();
            }
        });
    }
}
