/*
 * Runs a deferred ad step for one of ten result screens, picking the screen class and the static
 * method from type. Types 7 and 8 call the screen's loadInterstitial, while 10 to 17 call
 * showInterstitialAd; what each does lives in those classes. The task keeps only its two final
 * fields and forwards the cast target, so whoever posts it owns the pairing of type and screen.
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

/**
 * The task a result screen posts 11 minutes ahead: it requests a new interstitial for that
 * screen. The type names the screen: 7 GameOver, 8 GameWin, 10 PlayAgain, 11 PlayNextLevel, 12
 * Eight, 13 Elevan, 14 Five, 15 Four, 16 Nine, 17 Seven. The target must be that screen.
 */
public final class InterstitialReloadTask implements Runnable {
    public final int type;
    public final Object target;

    public InterstitialReloadTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 7:
                GameOver.loadInterstitial((GameOver)obj);
                return;
            case 8:
                GameWin.loadInterstitial((GameWin)obj);
                return;
            case 10:
                PlayAgain.showInterstitialAd((PlayAgain)obj);
                return;
            case 11:
                PlayNextLevel.showInterstitialAd((PlayNextLevel)obj);
                return;
            case 12:
                PlayNextLevelEight.showInterstitialAd((PlayNextLevelEight)obj);
                return;
            case 13:
                PlayNextLevelElevan.showInterstitialAd((PlayNextLevelElevan)obj);
                return;
            case 14:
                PlayNextLevelFive.showInterstitialAd((PlayNextLevelFive)obj);
                return;
            case 15:
                PlayNextLevelFour.showInterstitialAd((PlayNextLevelFour)obj);
                return;
            case 16:
                PlayNextLevelNine.showInterstitialAd((PlayNextLevelNine)obj);
                return;
            // Type 17 and any unlisted value, such as 9, reach this branch and cast the target to
            // PlayNextLevelSeven.
            default:
                PlayNextLevelSeven.showInterstitialAd((PlayNextLevelSeven)obj);
                return;
        }
    }
}
