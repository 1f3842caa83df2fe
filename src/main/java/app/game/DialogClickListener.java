/*
 * Handles a dialog button press, with action choosing which of fifteen behaviours runs and target
 * holding the object it acts on. Actions 0 to 11 each cast target to one level activity, open
 * PlayAgain from it and finish it. Action 12 records the pressed index in an AtomicInteger, and 13
 * tells a PendingDialogAction to proceed. Every other value opens a fixed help page through
 * AdUtils from a DebugMenu's context. The caller must pair action with a target of the matching
 * type, or the cast throws ClassCastException when the button is pressed.
 */
package app.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.free.relaxinggames.LevelEight;
import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.LevelSeven;
import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.LevelThree;
import com.free.relaxinggames.LevelTwelve;
import com.free.relaxinggames.LevelTwo;
import com.free.relaxinggames.PlayAgain;

import java.util.concurrent.atomic.AtomicInteger;

import ads.AdUtils;
import ads.DebugMenu;
import ads.PendingDialogAction;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; the level branches follow the alphabetical order of class
     * names, 0 for LevelEight through 11 for LevelTwo.
     */
    public final int action;
    /**
     * Typed only as Object, so nothing checks it against action until the cast in onClick.
     */
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // GameLoop builds this listener with action 0 and a LevelEight, and GameLoopEleven
                // uses action 1 with a LevelElevan.
                LevelEight screen1 = (LevelEight) this.target;
                Intent intent = new Intent(screen1.getApplicationContext(), PlayAgain.class);
                // Each level branch sets this same flag value on the PlayAgain intent, then
                // finishes the level screen after the start request.
                intent.setFlags(268468224);
                screen1.startActivity(intent);
                screen1.finish();
                return;
            case 1:
                LevelElevan screen12 = (LevelElevan) this.target;
                Intent intent12 = new Intent(screen12.getApplicationContext(), PlayAgain.class);
                intent12.setFlags(268468224);
                screen12.startActivity(intent12);
                screen12.finish();
                return;
            case 2:
                LevelFive screen2 = (LevelFive) this.target;
                Intent intent2 = new Intent(screen2.getApplicationContext(), PlayAgain.class);
                intent2.setFlags(268468224);
                screen2.startActivity(intent2);
                screen2.finish();
                return;
            case 3:
                LevelFour screen22 = (LevelFour) this.target;
                Intent intent22 = new Intent(screen22.getApplicationContext(), PlayAgain.class);
                intent22.setFlags(268468224);
                screen22.startActivity(intent22);
                screen22.finish();
                return;
            case 4:
                LevelNine screen3 = (LevelNine) this.target;
                Intent intent3 = new Intent(screen3.getApplicationContext(), PlayAgain.class);
                intent3.setFlags(268468224);
                screen3.startActivity(intent3);
                screen3.finish();
                return;
            case 5:
                LevelOne screen4 = (LevelOne) this.target;
                Intent intent4 = new Intent(screen4.getApplicationContext(), PlayAgain.class);
                intent4.setFlags(268468224);
                screen4.startActivity(intent4);
                screen4.finish();
                return;
            case 6:
                LevelSeven screen5 = (LevelSeven) this.target;
                Intent intent5 = new Intent(screen5.getApplicationContext(), PlayAgain.class);
                intent5.setFlags(268468224);
                screen5.startActivity(intent5);
                screen5.finish();
                return;
            case 7:
                LevelSix screen6 = (LevelSix) this.target;
                Intent intent6 = new Intent(screen6.getApplicationContext(), PlayAgain.class);
                intent6.setFlags(268468224);
                screen6.startActivity(intent6);
                screen6.finish();
                return;
            case 8:
                LevelTen screen7 = (LevelTen) this.target;
                Intent intent7 = new Intent(screen7.getApplicationContext(), PlayAgain.class);
                intent7.setFlags(268468224);
                screen7.startActivity(intent7);
                screen7.finish();
                return;
            case 9:
                LevelThree screen8 = (LevelThree) this.target;
                Intent intent8 = new Intent(screen8.getApplicationContext(), PlayAgain.class);
                intent8.setFlags(268468224);
                screen8.startActivity(intent8);
                screen8.finish();
                return;
            case 10:
                LevelTwelve screen9 = (LevelTwelve) this.target;
                Intent intent9 = new Intent(screen9.getApplicationContext(), PlayAgain.class);
                intent9.setFlags(268468224);
                screen9.startActivity(intent9);
                screen9.finish();
                return;
            case 11:
                LevelTwo screen10 = (LevelTwo) this.target;
                Intent intent10 = new Intent(screen10.getApplicationContext(), PlayAgain.class);
                intent10.setFlags(268468224);
                screen10.startActivity(intent10);
                screen10.finish();
                return;
            // which is stored unchanged: for a button it is one of the DialogInterface button
            // constants, and for a list it is the item index.
            case 12:
                ((AtomicInteger) this.target).set(which);
                return;
            // Only proceed is called; the dialog and which are ignored here.
            case 13:
                ((PendingDialogAction) this.target).proceed();
                return;
            // Any action above 13 or below 0 lands here, so target must then be a DebugMenu.
            default:
                DebugMenu menu = (DebugMenu) this.target;
                // The URI is parsed on each press and opened with the menu's context field, not
                // with the dialog.
                AdUtils.openUri(menu.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
        }
    }
}
