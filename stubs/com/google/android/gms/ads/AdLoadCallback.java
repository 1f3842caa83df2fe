// Stand-in for the Google Mobile Ads load callback of interstitial and rewarded ads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
