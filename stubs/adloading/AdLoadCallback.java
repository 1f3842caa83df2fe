// Stand-in for the Google Mobile Ads load callback of interstitial and rewarded ads.
package adloading;

import adbase.AdLoadError;

public abstract class AdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onFailedToLoad(AdLoadError adLoadError);
}
