/*
 * Runs level four of a ball-and-paddle game as Runnables posted on the activity's handler, and the
 * action code picks the job. The tick action moves the ball, bounces it off the paddle and the
 * walls, scores hits and charges misses, then reposts itself with no delay, so it loops until the
 * handler's queue is cleared. Hits and misses update static counters in LevelFour and
 * MainActivity. A score of 100 posts the next-level action, and coinCount passing 4 posts the
 * round-lost action. That action then offers a replay dialog, or after the third loss opens
 * GameOver.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelFour;
import com.free.relaxinggames.R;

import consent.ConsentStatusChecker;

/**
 * Keeps no state beyond its action and activity, so one instance can be posted again and again;
 * the tick action reposts `this` instead of building a new object.
 */
public final class LevelFourTick implements Runnable {
    // 0: game tick, 1: open next level, 2: coin collected, otherwise: round lost
    final public int action;
    /**
     * The activity whose views, sound players, handler and counters every action reads and writes.
     */
    final public LevelFour levelFour;
    public LevelFourTick(final LevelFour levelFour, final int action) {
        this.action = action;
        this.levelFour = levelFour;
    }
    public final void run() {
        final int action = this.action;
        final LevelFour levelFour = this.levelFour;
        switch (action) {
            // Round-lost action, reached with any code other than 0, 1 or 2 (the tick posts 3).
            // The tick has already incremented MainActivity.levelFourLosses before posting it, so
            // the check below counts this loss.
            default:
                // With one or two losses the replay dialog opens; the third loss makes
                // levelFourLosses 3 and takes the else branch.
                if (MainActivity.levelFourLosses < 3) {
                    // Clearing every pending callback stops the self-reposting tick loop, along
                    // with any coin frames or actions still queued.
                    levelFour.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 4;
                    // Example: levelFourRounds going from 0 to 1 makes the message below read "2
                    // More Round Remaining..".
                    ++MainActivity.levelFourRounds;
                    LevelFour.stopSoundEffects(levelFour);
                    if (levelFour.levelMusic.isPlaying()) {
                        try {
                            // A stopped MediaPlayer must be prepared again before it can start, so
                            // prepareAsync readies the music for the next round; any failure is
                            // only printed.
                            levelFour.levelMusic.stop();
                            levelFour.levelMusic.prepareAsync();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(levelFour);
                    builder.setTitle("Game Out");
                    final StringBuilder sb = new StringBuilder();
                    sb.append("LevelOne");
                    sb.append(" Game Out, ");
                    sb.append(3 - MainActivity.levelFourRounds);
                    sb.append(" More Round Remaining..");
                    builder.setMessage(sb.toString());
                    // Because the dialog is not cancelable, this button is the only way to dismiss
                    // it; DialogClickListener gets code 3 here.
                    builder.setPositiveButton("Play Again", new DialogClickListener(3, levelFour));
                    builder.setCancelable(false);
                    builder.create().show();
                }
                else {
                    // Third loss: levelNumber and the loss counter go back to 0, so a later game
                    // counts losses from zero again, then play stops as above and GameOver opens.
                    MainActivity.levelNumber = 0;
                    levelFour.handler.removeCallbacksAndMessages(null);
                    LevelFour.stopSoundEffects(levelFour);
                    MainActivity.levelFourLosses = 0;
                    if (levelFour.levelMusic.isPlaying()) {
                        try {
                            levelFour.levelMusic.stop();
                            levelFour.levelMusic.prepareAsync();
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    final Intent intent = new Intent(levelFour.getApplicationContext(), GameOver.class);
                    intent.setFlags(268468224);
                    levelFour.startActivity(intent);
                    levelFour.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return;
            // Coin-collected action, posted 650 ms after each counted paddle hit: it plays the
            // coin sound unless that sound is already playing, then refreshes the score label.
            case 2:
                if (!levelFour.addCoinPlayer.isPlaying()) {
                    try {
                        levelFour.addCoinPlayer.start();
                        levelFour.addCoinPlayer.setLooping(false);
                    }
                    catch (Exception ex3) {
                        ex3.printStackTrace();
                    }
                }
                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelFour.levelState, levelFour.scoreText);
                levelFour.handler.removeCallbacks(null);
                // Second half of the coin animation: ten frames posted 60 ms apart (0 to 540 ms
                // after this action runs), ending on the dollar image. This action runs 650 ms
                // after the hit, so the last frame appears about 1190 ms after it.
                final int[] array = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                for (int j = 0; j < 10; ++j) {
                    int coin = array[j];
                    levelFour.handler.postDelayed(() -> levelFour.dollarCoinView.setImageResource(coin), j * 60L);
                }
                return;
            // Next-level action, posted once the score reaches 100: it opens PlayNextLevelFour,
            // finishes this activity and kills the process.
            case 1:
                levelFour.startActivity(new Intent(levelFour.getApplicationContext(), PlayNextLevelFour.class));
                levelFour.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            // Game tick. It does the physics only while sensorRegistered is true, but it always
            // reposts itself, so clearing the flag pauses play without ending the loop.
            case 0:
                if (levelFour.sensorRegistered) {
                    // One step per tick. With the reset speed of 10, the ball moves 10 pixels on
                    // each axis every time the loop runs.
                    levelFour.ballStartX += levelFour.ballSpeedX;
                    levelFour.ballStartY += levelFour.ballSpeedY;
                    levelFour.ballView.setX(levelFour.ballStartX);
                    levelFour.ballView.setY(levelFour.ballStartY);
                    // Hit box for the ball, taken from its new position and its view size.
                    RectF rectF = new RectF(levelFour.ballStartX, levelFour.ballStartY, levelFour.ballStartX + levelFour.ballView.getWidth(), levelFour.ballStartY + levelFour.ballView.getHeight());
                    // When ConsentStatusChecker.isConsentRequired returns false, the box is
                    // widened to three ball widths, extending to the right, with the same height.
                    if (!ConsentStatusChecker.isConsentRequired(levelFour.getApplicationContext())) {
                        rectF = new RectF(levelFour.ballStartX, levelFour.ballStartY, levelFour.ballStartX + levelFour.ballView.getWidth() * 3, levelFour.ballStartY + levelFour.ballView.getHeight() * 1);
                    }
                    // The paddle box is built the same way from its current position and size; any
                    // overlap counts as contact.
                    if (RectF.intersects(rectF, new RectF(levelFour.paddleView.getX(), levelFour.paddleView.getY(), levelFour.paddleView.getX() + levelFour.paddleView.getWidth(), levelFour.paddleView.getY() + levelFour.paddleView.getHeight()))) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Contacts less than 500 ms after the last counted hit are ignored. The
                        // ball can still overlap the paddle on the following ticks, and without
                        // this gap the vertical speed would flip back every tick and the score
                        // would rise on each one.
                        if (currentTimeMillis - levelFour.startTime > 500L) {
                            if (!levelFour.bombPlayer.isPlaying()) {
                                try {
                                    levelFour.bombPlayer.start();
                                    levelFour.bombPlayer.setLooping(false);
                                }
                                catch (Exception ex4) {
                                    ex4.printStackTrace();
                                }
                            }
                            levelFour.startTime = currentTimeMillis;
                            levelFour.ballSpeedY *= -1.0f;
                            // Each counted hit adds 5 and the score is capped at 100, so from 0 it
                            // takes 20 hits; at 98, one hit gives 103, which is clamped to 100.
                            LevelFour.levelState += 5;
                            if (LevelFour.levelState >= 100) {
                                LevelFour.levelState = 100;
                            }
                            MainActivity.currentLevel = LevelFour.levelState;
                            levelFour.scoreBar.getProgress();
                            levelFour.scoreBar.setProgress(LevelFour.levelState);
                            // At 100 the flag is cleared so the tick stops moving the ball, and
                            // the next-level action follows 650 ms later.
                            if (LevelFour.levelState >= 100) {
                                levelFour.sensorRegistered = false;
                                levelFour.handler.postDelayed(new LevelFourTick(levelFour, 1), 650L);
                            }
                            // Posted once per counted hit; the coin frames follow 60 ms apart.
                            levelFour.handler.postDelayed(new LevelFourTick(levelFour, 2), 650L);
                            // First half of the coin animation: frames at 0 to 540 ms after the
                            // hit, done before the coin-collected action starts the second half at
                            // 650 ms.
                            final int[] array2 = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            for (int k = 0; k < 10; ++k) {
                                int coin = array2[k];
                                levelFour.handler.postDelayed(() -> levelFour.dollarCoinView.setImageResource(coin), k * 60L);
                            }
                        }
                    }
                    // Side walls: leaving the left edge, or passing the right edge of
                    // scrollAdView, reverses the horizontal speed.
                    if (levelFour.ballStartX < 0.0f || levelFour.ballStartX + levelFour.ballView.getWidth() > levelFour.scrollAdView.getWidth()) {
                        levelFour.ballSpeedX *= -1.0f;
                        if (!levelFour.tickPlayer.isPlaying()) {
                            try {
                                levelFour.tickPlayer.start();
                                levelFour.tickPlayer.setLooping(false);
                            }
                            catch (Exception ex5) {
                                ex5.printStackTrace();
                            }
                        }
                    }
                    // Only the top edge bounces. The bottom edge is handled below as a miss.
                    if (levelFour.ballStartY < 0.0f) {
                        levelFour.ballSpeedY *= -1.0f;
                        if (!levelFour.tickPlayer.isPlaying()) {
                            try {
                                levelFour.tickPlayer.start();
                                levelFour.tickPlayer.setLooping(false);
                            }
                            catch (Exception ex6) {
                                ex6.printStackTrace();
                            }
                        }
                    }
                    // The ball's bottom going past the container's bottom counts as a miss.
                    if (levelFour.ballStartY + levelFour.ballView.getHeight() > levelFour.scrollAdView.getHeight()) {
                        // A miss is charged only while bonusCount is at most 4. Each charged miss
                        // increments it, so if it starts at 0, at most five misses are charged.
                        if (levelFour.bonusCount <= 4) {
                            if (LevelFour.levelState >= 0) {
                                // Each miss costs 2 points, floored at 0: a score of 1 drops to -1
                                // and is set to 0.
                                LevelFour.levelState -= 2;
                                if (LevelFour.levelState <= -1) {
                                    LevelFour.levelState = 0;
                                }
                                MainActivity.currentLevel = LevelFour.levelState;
                                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelFour.levelState, levelFour.scoreText);
                                levelFour.scoreBar.getProgress();
                                levelFour.scoreBar.setProgress(LevelFour.levelState);
                                // The 25 is deducted before the label and bar are set, so they
                                // show health after this miss.
                                levelFour.health -= 25;
                                CommonUtils.appendAndSetText(levelFour.health, new StringBuilder("Life: "), levelFour.healthText);
                                levelFour.healthBar.setProgress(levelFour.health);
                                levelFour.healthBar.getProgress();
                                levelFour.updateHealthBarColor();
                            }
                            // On a miss, the game-over sound plays whenever health is not exactly
                            // 100 and that player is idle.
                            if (levelFour.health != 100 && !levelFour.gameOverPlayer.isPlaying()) {
                                try {
                                    levelFour.gameOverPlayer.start();
                                    levelFour.gameOverPlayer.setLooping(false);
                                }
                                catch (Exception ex7) {
                                    ex7.printStackTrace();
                                }
                            }
                            // Puts the ball back in the middle of the container. The sums use
                            // integer division, so a 1001-pixel-high container and a 50-pixel ball
                            // give Y = 500 - 25 = 475.
                            levelFour.ballStartX = LayoutHelper.centerOffset(levelFour.ballView, 2, levelFour.scrollAdView.getWidth() / 2);
                            levelFour.ballStartY = levelFour.scrollAdView.getHeight() / 2 - levelFour.ballView.getHeight() / 2;
                            levelFour.ballView.setX(levelFour.ballStartX);
                            levelFour.ballView.setY(levelFour.ballStartY);
                            // Each miss restores a speed of 10 on both axes, so the ball always
                            // restarts moving right and down.
                            levelFour.ballSpeedX = 10.0f;
                            levelFour.ballSpeedY = 10.0f;
                            levelFour.paddleView.setX(LayoutHelper.centerOffset(levelFour.paddleView, 2, levelFour.scrollAdView.getWidth() / 2));
                            levelFour.paddleView.setY(CommonUtils.offsetByHeight(levelFour.paddleView, levelFour.scrollAdView.getHeight(), -30));
                            // Both counters rise together on each charged miss; coinCount decides
                            // the loss below.
                            ++levelFour.bonusCount;
                            ++levelFour.coinCount;
                        }
                        // Once coinCount passes 4 the round is lost: the tick is paused,
                        // levelFourLosses rises, and the round-lost action runs 2000 ms later.
                        if (levelFour.coinCount > 4) {
                            if (!levelFour.levelOverPlayer.isPlaying()) {
                                try {
                                    levelFour.levelOverPlayer.start();
                                    levelFour.levelOverPlayer.setLooping(false);
                                }
                                catch (Exception ex8) {
                                    ex8.printStackTrace();
                                }
                            }
                            levelFour.sensorRegistered = false;
                            ++MainActivity.levelFourLosses;
                            levelFour.handler.postDelayed(new LevelFourTick(levelFour, 3), 2000L);
                        }
                    }
                    // Runs on every active tick, so the paddle's Y is set each time to the same
                    // value used at reset, overriding any other change to it.
                    levelFour.paddleView.setY(CommonUtils.offsetByHeight(levelFour.paddleView, levelFour.scrollAdView.getHeight(), -30));
                }
                // Reposting with zero delay keeps the loop running as fast as the handler takes
                // it; the round-lost action stops it by clearing the handler's queue.
                levelFour.handler.postDelayed(this, 0L);
        }
    }
}
