package app.game;

import com.free.relaxinggames.PlayNextLevelThree;

/**
 * Mode 0 acts on the ad as soon as it loads and attaches callback 12; other modes only store it. A
 * null ad is still stored.
 */
public final class NextLevelThreeCallback extends r2.b_2 {
   public final int mode;
   public final PlayNextLevelThree screen;

   public NextLevelThreeCallback(PlayNextLevelThree screen, int mode) {
      super();
      this.mode = mode;
      this.screen = screen;
   }

   public final void onAdLoaded(r2.a_2 ad) {
      int mode = this.mode;
      PlayNextLevelThree screen = this.screen;
      switch (mode) {
         case 0:
            screen.interstitialAd = ad;
            if (ad != null) {
               ad.c(screen);
               screen.interstitialAd.b(new CallbackRunner(this, 12));
            }
            return;
         default:
            screen.interstitialAd = ad;
      }
   }

   /**
    * Mode 0 clears the ad and requests a new one at once; other modes only clear it.
    */
   @Override
   public final void o(f2.l_2 error) {
      int mode = this.mode;
      PlayNextLevelThree screen = this.screen;
      switch (mode) {
         case 0:
            screen.interstitialAd = null;
            PlayNextLevelThree.loadInterstitial(screen);
            return;
         default:
            screen.interstitialAd = null;
      }
   }

   /**
    * Both branches forward the result, cast to r2.a_2, to onAdLoaded.
    */
   @Override
   public final void p(Object result) {
      switch (mode) {
         case 0:
            this.onAdLoaded((r2.a_2) result);
            return;
         default:
            this.onAdLoaded((r2.a_2) result);
      }
   }
}
