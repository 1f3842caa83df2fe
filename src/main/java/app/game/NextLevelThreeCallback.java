/*
 * Receives the interstitial ad load result for PlayNextLevelThree and stores it in the screen's
 * interstitialAd field. In mode 0 a loaded ad is shown at once and then given a CallbackRunner
 * with mode 12 for its full-screen events, and a failed load starts another load through
 * PlayNextLevelThree.loadInterstitial. Any other mode only stores the ad or clears the field to
 * null.
 */
package app.game;

import com.free.relaxinggames.PlayNextLevelThree;

public final class NextLevelThreeCallback extends com.google.android.gms.ads.AdLoadCallback {
   public final int mode;
   public final PlayNextLevelThree screen;

   public NextLevelThreeCallback(PlayNextLevelThree screen, int mode) {
      super();
      this.mode = mode;
      this.screen = screen;
   }

   public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
      int mode = this.mode;
      PlayNextLevelThree screen = this.screen;
      switch (mode) {
         case 0:
            screen.interstitialAd = ad;
            // A null ad is stored without being shown, leaving the field null.
            if (ad != null) {
               ad.show(screen);
               screen.interstitialAd.setFullScreenContentCallback(new CallbackRunner(this, 12));
            }
            return;
         default:
            screen.interstitialAd = ad;
      }
   }

   @Override
   public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
      int mode = this.mode;
      PlayNextLevelThree screen = this.screen;
      switch (mode) {
         case 0:
            screen.interstitialAd = null;
            // The field is cleared before the new load starts, so no stale ad stays in it while
            // the request runs.
            PlayNextLevelThree.loadInterstitial(screen);
            return;
         default:
            screen.interstitialAd = null;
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
