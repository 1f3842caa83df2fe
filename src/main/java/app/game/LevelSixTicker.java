/*
 * Runs level six's ball-and-paddle play on the level's Handler, and mode picks one of four jobs.
 * Mode 0 is the frame loop: it moves the ball, bounces it off the side walls, top edge and paddle,
 * scores paddle hits, handles falls past the bottom and reposts itself. From there it posts mode 1
 * to move on at a score of 100, mode 2 for each accepted hit to play the coin sound and dollar
 * animation, and mode 3 after too many misses. State is shared through the LevelSix activity and
 * static fields on LevelSix and MainActivity.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Process;
import android.view.View;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelSix;
import com.free.relaxinggames.R;

import consent.ConsentStatusChecker;

/**
 * Each instance does one job. The mode-0 instance reposts itself, so a single one drives the whole
 * loop.
 */
public final class LevelSixTicker implements Runnable {
    public final int mode;
    public final LevelSix level;

    public LevelSixTicker(LevelSix levelSix, int i) {
        this.mode = i;
        this.level = levelSix;
    }

    @Override
    public final void run() {
        int i = this.mode;
        // Counts the animation frames that have been posted. It sets each post's delay in modes 0
        // and 2 and starts at 0 on every run.
        int frame = 0;
        LevelSix levelSix = this.level;
        switch (i) {
            case 0:
                // Game loop tick: move the ball, handle collisions and reschedule
                Handler handler = levelSix.handler;
                // The loop keeps rescheduling while sensorListening is false, but it no longer moves
                // the ball.
                if (levelSix.sensorListening) {
                    // Position moves by the speed once per tick, so speed is in pixels per tick:
                    // at 12, the ball moves 12 px right and 12 px down each run.
                    levelSix.ballStartX += levelSix.ballSpeedX;
                    levelSix.ballStartY += levelSix.ballSpeedY;
                    levelSix.ball.setX(levelSix.ballStartX);
                    levelSix.ball.setY(levelSix.ballStartY);
                    RectF rectF = new RectF(levelSix.ballStartX, levelSix.ballStartY, levelSix.ballStartX + levelSix.ball.getWidth(), levelSix.ballStartY + levelSix.ball.getHeight());
                    // The ball's hit box is three times wider when the check fails
                    if (!ConsentStatusChecker.isConsentRequired(levelSix.getApplicationContext())) {
                        rectF = new RectF(levelSix.ballStartX, levelSix.ballStartY, levelSix.ballStartX + (levelSix.ball.getWidth() * 3), levelSix.ballStartY + (levelSix.ball.getHeight() * 1));
                    }
                    // The paddle rectangle is rebuilt from the view on every tick, so it follows
                    // wherever the paddle has been moved since.
                    if (RectF.intersects(rectF, new RectF(levelSix.paddle.getX(), levelSix.paddle.getY(), levelSix.paddle.getX() + levelSix.paddle.getWidth(), levelSix.paddle.getY() + levelSix.paddle.getHeight()))) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The ball overlaps the paddle for several ticks as it passes. Only the
                        // first overlap within 500 ms counts, so the ball turns once and scores
                        // once. After a hit at 1000 ms, a touch at 1200 ms is ignored and one at
                        // 1600 ms counts.
                        if (currentTimeMillis - levelSix.startTimeMillis > 500) {
                            if (!levelSix.bombSound.isPlaying()) {
                                try {
                                    levelSix.bombSound.start();
                                    levelSix.bombSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The time is updated only on an accepted hit, which opens the next
                            // 500 ms window.
                            levelSix.startTimeMillis = currentTimeMillis;
                            levelSix.ballSpeedY *= -1.0f;
                            // Each accepted hit adds 5, capped at 100. From 0, it takes 20 hits to
                            // reach the cap, and at 98 a hit gives 103, which is cut to 100.
                            LevelSix.counter += 5;
                            if (LevelSix.counter >= 100) {
                                LevelSix.counter = 100;
                            }
                            MainActivity.currentLevel = LevelSix.counter;
                            levelSix.scoreBar.getProgress();
                            levelSix.scoreBar.setProgress(LevelSix.counter);
                            // Reaching 100 stops play, then mode 1 opens PlayNextLevelSix
                            // 650 ms later.
                            if (LevelSix.counter >= 100) {
                                levelSix.sensorListening = false;
                                // Posted before the mode-2 runnable below with the same 650 ms
                                // delay, so it runs first.
                                handler.postDelayed(new LevelSixTicker(levelSix, 1), 650);
                            }
                            // Posted once per accepted hit, inside the 500 ms guard, so the coin
                            // effect queues once per hit.
                            handler.postDelayed(new LevelSixTicker(levelSix, 2), 650);
                            // The coin frames are posted at 0, 60, … 540 ms, so this animation is
                            // over before the mode-2 runnable starts the dollar frames at 650 ms.
                            int[] coinFrames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
                                    R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            // Every entry is posted 60 ms after the one before. The view therefore
                            // ends on the last entry, a2.
                            for (int drawable : coinFrames) {
                                handler.postDelayed(() -> levelSix.dollarCoin.setImageResource(drawable), 60L * frame++);
                            }
                        }
                    }
                    // The right wall is the width of scrollAdView, which bounds the play area.
                    // Only the X speed is flipped; the ball keeps its position and moves back
                    // inward on the next tick.
                    if (levelSix.ballStartX < 0.0f || levelSix.ballStartX + levelSix.ball.getWidth() > levelSix.scrollAdView.getWidth()) {
                        levelSix.ballSpeedX *= -1.0f;
                        // The tick sound is not restarted while it is still playing, so two quick
                        // bounces give one sound.
                        if (!levelSix.tickSound.isPlaying()) {
                            try {
                                levelSix.tickSound.start();
                                levelSix.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only the top edge bounces. The bottom edge is treated as a miss below.
                    if (levelSix.ballStartY < 0.0f) {
                        levelSix.ballSpeedY *= -1.0f;
                        if (!levelSix.tickSound.isPlaying()) {
                            try {
                                levelSix.tickSound.start();
                                levelSix.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The ball fell past the bottom edge
                    if (levelSix.ballStartY + levelSix.ball.getHeight() > levelSix.scrollAdView.getHeight()) {
                        // hits rises only here, together with misses. Once it passes 4, a fall
                        // past the bottom no longer resets the ball or costs score or health.
                        if (levelSix.hits <= 4) {
                            // Takes 2 off the score and clamps it at 0: 3 becomes 1, and 1 becomes
                            // 0. MainActivity.currentLevel then copies the clamped score.
                            if (LevelSix.counter >= 0) {
                                LevelSix.counter--;
                                LevelSix.counter--;
                                if (LevelSix.counter <= -1) {
                                    LevelSix.counter = 0;
                                }
                                MainActivity.currentLevel = LevelSix.counter;
                                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelSix.counter, levelSix.scoreText);
                                levelSix.scoreBar.getProgress();
                                levelSix.scoreBar.setProgress(LevelSix.counter);
                                StringBuilder sb = new StringBuilder("Life: ");
                                // Health is shown after the 25 comes off, so the display does not
                                // trail. From 100, the first miss shows 75.
                                levelSix.health -= 25;
                                CommonUtils.appendAndSetText(levelSix.health, sb, levelSix.healthText);
                                levelSix.healthBar.setProgress(levelSix.health);
                                levelSix.healthBar.getProgress();
                                levelSix.updateHealthBarColor();
                            }
                            // Plays whenever health is not 100. After the first miss from 100,
                            // health is 75, so the sound plays.
                            if (levelSix.health != 100 && !levelSix.gameOutSound.isPlaying()) {
                                try {
                                    levelSix.gameOutSound.start();
                                    levelSix.gameOutSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The ball goes back to the middle of the play area with 12 on both
                            // axes. Positive X and Y move right and down, so every restart heads
                            // toward the lower right.
                            levelSix.ballStartX = LayoutHelper.centerOffset(levelSix.ball, 2, levelSix.scrollAdView.getWidth() / 2);
                            levelSix.ballStartY = (levelSix.scrollAdView.getHeight() / 2) - (levelSix.ball.getHeight() / 2);
                            levelSix.ball.setX(levelSix.ballStartX);
                            levelSix.ball.setY(levelSix.ballStartY);
                            levelSix.ballSpeedX = 12.0f;
                            levelSix.ballSpeedY = 12.0f;
                            // The paddle is centred horizontally again for the new serve.
                            levelSix.paddle.setX(LayoutHelper.centerOffset(levelSix.paddle, 2, levelSix.scrollAdView.getWidth() / 2));
                            View view = levelSix.paddle;
                            view.setY(CommonUtils.offsetByHeight(view, levelSix.scrollAdView.getHeight(), -30));
                            levelSix.hits++;
                            levelSix.misses++;
                        }
                        // Checked after the counters rise in this same tick. With both starting at
                        // 0, the fifth miss takes misses to 5 and ends the round.
                        if (levelSix.misses > 4) {
                            if (!levelSix.levelOverSound.isPlaying()) {
                                try {
                                    levelSix.levelOverSound.start();
                                    levelSix.levelOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Clearing the flag freezes the ball while the loop keeps running, so
                            // the board stays still for the 2000 ms before mode 3 runs.
                            levelSix.sensorListening = false;
                            // Raised here, before mode 3 is posted, so mode 3 compares the new
                            // total with 3.
                            MainActivity.levelSixLosses++;
                            handler.postDelayed(new LevelSixTicker(levelSix, 3), 2000);
                        }
                    }
                    // The paddle's Y is set on every active tick with the same call used after a
                    // miss, which holds it at a fixed height whatever else moved it.
                    View view2 = levelSix.paddle;
                    view2.setY(CommonUtils.offsetByHeight(view2, levelSix.scrollAdView.getHeight(), -30));
                }
                // With a 0 ms delay, the next tick is queued right away. The loop therefore runs
                // as often as the Handler's looper allows, not at a fixed frame rate.
                handler.postDelayed(this, 0);
                return;
            case 1:
                // Mode 1 opens the next-level screen, finishes this one and then ends the app's
                // own process.
                levelSix.startActivity(new Intent(levelSix.getApplicationContext(), PlayNextLevelSix.class));
                levelSix.finish();
                Process.killProcess(Process.myPid());
                return;
            case 2:
                // Mode 2 plays the coin sound and refreshes the score text. Mode 0 updates this
                // text only on misses; on hits it only moves the score bar.
                if (!levelSix.addCoinSound.isPlaying()) {
                    try {
                        levelSix.addCoinSound.start();
                        levelSix.addCoinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelSix.counter, levelSix.scoreText);
                levelSix.handler.removeCallbacks(null);
                // Frames go out 0 to 540 ms after this runs. Since mode 2 runs 650 ms after the
                // hit, the view settles on dollar about 1190 ms after the hit.
                int[] dollarFrames = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
                        R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                int length = dollarFrames.length;
                // As with the coin frames, one frame is posted every 60 ms, so the view ends on
                // dollar.
                while (frame < length) {
                    int coin = dollarFrames[frame];
                    levelSix.handler.postDelayed(() -> levelSix.dollarCoin.setImageResource(coin), frame * 60L);
                    frame++;
                }
                return;
            default:
                // Mode 3. levelSixLosses was raised before this was posted, so losses 1 and 2 show
                // the dialog and loss 3 goes to GameOver.
                if (MainActivity.levelSixLosses < 3) {
                    // Drops every pending callback on this handler, including the mode-0 loop and
                    // any queued animation frames, so nothing moves behind the dialog.
                    levelSix.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 6;
                    // The message shows 3 minus this count. Going from 0 to 1, for example, it
                    // reads "2 More Round Remaining..".
                    MainActivity.levelSixRounds++;
                    LevelSix.stopSounds(levelSix);
                    // Stop followed by prepareAsync leaves the music player ready to start again.
                    if (levelSix.levelMusic.isPlaying()) {
                        try {
                            levelSix.levelMusic.stop();
                            levelSix.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(levelSix);
                    builder.setTitle("Game Out");
                    StringBuilder message = new StringBuilder("LevelOne Game Out, ");
                    message.append(3 - MainActivity.levelSixRounds);
                    message.append(" More Round Remaining..");
                    builder.setMessage(message.toString());
                    builder.setPositiveButton("Play Again", new DialogClickListener(7, levelSix));
                    // The dialog is not cancelable, so it can be left only through Play Again and
                    // not with the back key.
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                // On the third loss, levelNumber and the loss count go back to 0 before GameOver
                // opens, so a later run starts counting losses from 0.
                MainActivity.levelNumber = 0;
                levelSix.handler.removeCallbacksAndMessages(null);
                MainActivity.levelSixLosses = 0;
                LevelSix.stopSounds(levelSix);
                if (levelSix.levelMusic.isPlaying()) {
                    try {
                        levelSix.levelMusic.stop();
                        levelSix.levelMusic.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(levelSix.getApplicationContext(), GameOver.class);
                intent.setFlags(268468224);
                levelSix.startActivity(intent);
                // As in mode 1, the process ends right after the new activity is started.
                levelSix.finish();
                Process.killProcess(Process.myPid());
                return;
        }
    }
}
