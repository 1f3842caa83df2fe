// Stand-in for the Google Mobile Ads banner size: an anchored banner as wide as asked and as high
// as a 320 x 50 banner scaled to that width, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    private AdSize(int width) {
        this.width = width;
        // Unlike the SDK, there is no screen-height cap.
        this.height = Math.max(50, width * 50 / 320);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
