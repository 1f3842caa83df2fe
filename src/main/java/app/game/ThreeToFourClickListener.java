/*
 * Handles the two buttons on the screen shown after level three: mode 0 moves on to LevelFour and
 * any other mode returns to MainActivity. Both modes share the screen's nextClickEnabled and
 * homeClickEnabled flags, post a ClickDelayRunnable on the screen's handler, start the target
 * activity and finish the screen.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelThree;

public final class ThreeToFourClickListener implements View.OnClickListener {
   public final int mode;
   public final PlayNextLevelThree screen;

   public ThreeToFourClickListener(PlayNextLevelThree screen, int mode) {
      this.mode = mode;
      this.screen = screen;
   }

   /**
    * nextClickEnabled and homeClickEnabled swap on each accepted tap, so mode 0 and the other mode
    * act in turn, and a repeated tap on the same button does nothing.
    */
   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      PlayNextLevelThree screen = this.screen;
      switch (mode) {
         case 0:
            if (screen.nextClickEnabled) {
               screen.nextClickEnabled = false;
               screen.homeClickEnabled = true;
               // The music is stopped and prepared again, because a stopped MediaPlayer cannot
               // start until it is prepared once more.
               if (screen.musicPlayer.isPlaying()) {
                  screen.musicPlayer.stop();
                  screen.musicPlayer.prepareAsync();
               }

               // The delayed task is posted before the new activity starts, with a 30 ms delay
               // against 20 ms on the home path.
               screen.handler.postDelayed(new ClickDelayRunnable(9, this), 30L);
               screen.startActivity(new Intent(screen.getApplicationContext(), LevelFour.class));
               screen.finish();
            }
            return;
         default:
            if (screen.homeClickEnabled) {
               screen.homeClickEnabled = false;
               screen.nextClickEnabled = true;
               screen.handler.postDelayed(new ClickDelayRunnable(10, this), 20L);
               // Before MainActivity is opened, its statics are set to a score of 100 and a next
               // level of 3.
               MainActivity.currentLevel = 100;
               MainActivity.nextLevel = 3;
               Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
               intent.setFlags(268468224);
               screen.startActivity(intent);
               screen.finish();
            }
      }
   }
}
