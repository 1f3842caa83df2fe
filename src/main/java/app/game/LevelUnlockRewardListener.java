/*
 * Sets a static flag on MainActivity when the user earns a reward. PlayAgainClickListener's
 * level-up branch checks that flag before it opens the next level.
 */
package app.game;

import com.free.relaxinggames.MainActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * PlayAgain's reward listener (index 14): a watched rewarded ad unlocks the level-up button. The
 * constructor arguments are ignored.
 */
public final class LevelUnlockRewardListener implements OnUserEarnedRewardListener {
    public LevelUnlockRewardListener(int i, Object obj) {
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Nothing here clears the flag, so it stays true for later level-up taps until other code
        // resets it.
        MainActivity.levelUnlockEnabled = true;
    }
}
