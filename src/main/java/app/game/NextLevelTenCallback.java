/*
 * Receives the interstitial ad load result for PlayNextLevelTen and stores it in the activity's
 * interstitialAd field. In mode 0 a loaded ad is shown at once and then given a CallbackRunner
 * with mode 11 for its full-screen events, and a failed load starts another load through
 * PlayNextLevelTen.loadInterstitial. Any other mode only stores the ad or clears the field to
 * null.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelTen;

public final class NextLevelTenCallback extends com.google.android.gms.ads.AdLoadCallback {
   public final int mode;
   public final PlayNextLevelTen activity;

   public NextLevelTenCallback(PlayNextLevelTen activity, int mode) {
      super();
      this.mode = mode;
      this.activity = activity;
   }

   public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
      int mode = this.mode;
      PlayNextLevelTen activity = this.activity;
      switch (mode) {
         case 0:
            activity.interstitialAd = ad;
            // A null ad is stored without being shown, leaving the field null.
            if (ad != null) {
               ad.show(activity);
               activity.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 11));
            }
            return;
         default:
            activity.interstitialAd = ad;
      }
   }

   @Override
   public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
      int mode = this.mode;
      PlayNextLevelTen activity = this.activity;
      switch (mode) {
         case 0:
            activity.interstitialAd = null;
            // The field is cleared before the new load starts, so no stale ad stays in it while
            // the request runs.
            PlayNextLevelTen.loadInterstitial(activity);
            return;
         default:
            activity.interstitialAd = null;
      }
   }

   /**
    * Both branches forward the result, cast to InterstitialAd, to onAdLoaded.
    */
   @Override
   public final void onAdLoaded(Object result) {
      switch (mode) {
         case 0:
            this.onAdLoaded((com.google.android.gms.ads.interstitial.InterstitialAd) result);
            return;
         default:
            this.onAdLoaded((com.google.android.gms.ads.interstitial.InterstitialAd) result);
      }
   }
}
