/*
 * Routes full-screen ad events back to the ad-load callback that created this runner. Each
 * callback that shows an interstitial builds a CallbackRunner with itself and a fixed index. Both
 * the dismissed event and the failed-to-show event switch on that index, cast owner back to the
 * matching callback type, and pass that callback's screen object to the screen's static
 * loadInterstitial or showInterstitialAd. The two events take identical paths, and the runner
 * keeps no state beyond its two final fields.
 */
package app.game;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.GameWin;
import com.free.relaxinggames.PlayAgain;
import com.free.relaxinggames.PlayNextLevel;
import com.free.relaxinggames.PlayNextLevelEight;
import com.free.relaxinggames.PlayNextLevelElevan;
import com.free.relaxinggames.PlayNextLevelFive;
import com.free.relaxinggames.PlayNextLevelFour;
import com.free.relaxinggames.PlayNextLevelNine;
import com.free.relaxinggames.PlayNextLevelSeven;
import com.free.relaxinggames.PlayNextLevelSix;
import com.free.relaxinggames.PlayNextLevelTen;
import com.free.relaxinggames.PlayNextLevelThree;
import com.free.relaxinggames.PlayNextLevelTwo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Instances never change. Index and owner are set once in the constructor and are only read by the
 * two event handlers.
 */
public final class CallbackRunner extends FullScreenContentCallback {
    /**
     * Chooses the switch branch. The callbacks shown pass 0 for GameOverCallback, 1 for
     * GameWinCallback, 2 for PlayAgainCallback, 3 for PlayNextLevelCallback, 4 for
     * PlayNextLevelEightCallback and 5 for PlayNextLevelElevenCallback. Values 6 to 12 expect
     * other callback types, and 13 or any unlisted value falls to the default branch.
     */
    public final int index;
    /**
     * Must be of the type its index expects. For example, index 1 with a GameOverCallback owner
     * throws ClassCastException at the cast inside the handler, not in the constructor.
     */
    public final AdLoadCallback owner;

    public CallbackRunner(AdLoadCallback adLoadCallback, int i) {
        super();
        this.index = i;
        this.owner = adLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Runs when the SDK cannot show the ad. Indexes 0, 1 and 10 to 12, plus the default, call
        // loadInterstitial. Indexes 2 to 9 call showInterstitialAd, so the next step depends only
        // on which static method that screen offers.
        switch (this.index) {
            case 0:
                GameOver.loadInterstitial(((GameOverCallback) this.owner).gameOver);
                return;
            case 1:
                GameWin.loadInterstitial(((GameWinCallback) this.owner).gameWin);
                return;
            case 2:
                PlayAgain.showInterstitialAd(((PlayAgainCallback) this.owner).playAgain);
                return;
            case 3:
                PlayNextLevel.showInterstitialAd(((PlayNextLevelCallback) this.owner).playNextLevel);
                return;
            case 4:
                PlayNextLevelEight.showInterstitialAd(((PlayNextLevelEightCallback) this.owner).playNextLevel);
                return;
            case 5:
                PlayNextLevelElevan.showInterstitialAd(((PlayNextLevelElevenCallback) this.owner).playNextLevel);
                return;
            case 6:
                PlayNextLevelFive.showInterstitialAd(((AdLoadHandler) this.owner).screen);
                return;
            case 7:
                PlayNextLevelFour.showInterstitialAd(((PlayNextLevelFourCallback) this.owner).playNextLevelFour);
                return;
            case 8:
                PlayNextLevelNine.showInterstitialAd(((PlayNextLevelNineCallback) this.owner).activity);
                return;
            case 9:
                PlayNextLevelSeven.showInterstitialAd(((SevenSubscriber) this.owner).activity);
                return;
            case 10:
                PlayNextLevelSix.loadInterstitial(((SixSubscriber) this.owner).screen);
                return;
            case 11:
                PlayNextLevelTen.loadInterstitial(((NextLevelTenCallback) this.owner).activity);
                return;
            case 12:
                PlayNextLevelThree.loadInterstitial(((NextLevelThreeCallback) this.owner).screen);
                return;
            default:
                // The default covers index 13 and every other unlisted value. Its owner must be a
                // NextLevelAdCallback, whose field is also named owner.
                PlayNextLevelTwo.loadInterstitial(((NextLevelAdCallback) this.owner).owner);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Matches the failed-to-show switch case for case, so a dismissed ad and an ad that could
        // not show lead to the same next step. A change to a branch here needs the same change
        // there.
        switch (this.index) {
            case 0:
                GameOver.loadInterstitial(((GameOverCallback) this.owner).gameOver);
                return;
            case 1:
                GameWin.loadInterstitial(((GameWinCallback) this.owner).gameWin);
                return;
            case 2:
                PlayAgain.showInterstitialAd(((PlayAgainCallback) this.owner).playAgain);
                return;
            case 3:
                PlayNextLevel.showInterstitialAd(((PlayNextLevelCallback) this.owner).playNextLevel);
                return;
            case 4:
                PlayNextLevelEight.showInterstitialAd(((PlayNextLevelEightCallback) this.owner).playNextLevel);
                return;
            case 5:
                PlayNextLevelElevan.showInterstitialAd(((PlayNextLevelElevenCallback) this.owner).playNextLevel);
                return;
            case 6:
                PlayNextLevelFive.showInterstitialAd(((AdLoadHandler) this.owner).screen);
                return;
            case 7:
                PlayNextLevelFour.showInterstitialAd(((PlayNextLevelFourCallback) this.owner).playNextLevelFour);
                return;
            case 8:
                PlayNextLevelNine.showInterstitialAd(((PlayNextLevelNineCallback) this.owner).activity);
                return;
            case 9:
                PlayNextLevelSeven.showInterstitialAd(((SevenSubscriber) this.owner).activity);
                return;
            case 10:
                PlayNextLevelSix.loadInterstitial(((SixSubscriber) this.owner).screen);
                return;
            case 11:
                PlayNextLevelTen.loadInterstitial(((NextLevelTenCallback) this.owner).activity);
                return;
            case 12:
                PlayNextLevelThree.loadInterstitial(((NextLevelThreeCallback) this.owner).screen);
                return;
            default:
                PlayNextLevelTwo.loadInterstitial(((NextLevelAdCallback) this.owner).owner);
                return;
        }
    }
}
