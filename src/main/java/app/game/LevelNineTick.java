/*
 * Runs level nine as Runnables on the activity's handler, and the action code picks the job. The
 * tick action moves the ball at a reset speed of 15, bounces it off the paddle, side walls and
 * top, and reposts itself with no delay. Paddle hits raise the static LevelNine.sessionScore and
 * misses lower it. Reaching 100 posts the next-level action, and missCount passing 4 posts the
 * round-lost action. The round-lost action shows a replay dialog for the first two losses, and on
 * the third it opens GameOver.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelNine;
import com.free.relaxinggames.R;

import consent.ConsentStatusChecker;

/**
 * One instance is reused by the tick loop, which posts `this` again after each step.
 */
public final class LevelNineTick implements Runnable {
    /**
     * Activity holding the ball, paddle, sounds, handler and counters that every action reads and
     * writes.
     */
    public final LevelNine levelNine;
    // 0: game tick, 1: open next level, 2: coin collected, otherwise: round lost
    public final int action;
    public LevelNineTick(final LevelNine levelNine, final int action) {
        this.action = action;
        this.levelNine = levelNine;
    }
    public final void run() {
        switch (action){
            // Physics run only while sensorActive is true, but the tick reposts itself either way,
            // so clearing the flag pauses play while the loop keeps running.
            case 0 : {
                if(levelNine.sensorActive){
                    // Advances the ball by its speed once per tick, for example 15 pixels on each
                    // axis right after a reset.
                    levelNine.ballStartX += levelNine.ballSpeedX;
                    levelNine.ballStartY += levelNine.ballSpeedY;
                    levelNine.ball.setX(levelNine.ballStartX);
                    levelNine.ball.setY(levelNine.ballStartY);
                    RectF ball = new RectF(levelNine.ballStartX, levelNine.ballStartY, levelNine.ballStartX + levelNine.ball.getWidth(), levelNine.ballStartY + levelNine.ball.getHeight());
                    // When consent is not required, the ball's hit box becomes three ball widths
                    // wide to the right, keeping the same height.
                    if (!ConsentStatusChecker.isConsentRequired(levelNine.getApplicationContext())) {
                        ball = new RectF(levelNine.ballStartX, levelNine.ballStartY, levelNine.ballStartX + levelNine.ball.getWidth() * 3, levelNine.ballStartY + levelNine.ball.getHeight() * 1);
                    }

                    RectF paddle = new RectF(levelNine.paddle.getX(), levelNine.paddle.getY(), levelNine.paddle.getX() + levelNine.paddle.getWidth(), levelNine.paddle.getY() + levelNine.paddle.getHeight());
                    // Any overlap between the two boxes is contact with the paddle.
                    if (RectF.intersects(ball, paddle)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A contact counts only if more than 500 ms have passed since the last
                        // counted one. While the ball still overlaps the paddle over several
                        // ticks, this stops the speed from flipping back and the score from rising
                        // repeatedly.
                        if (currentTimeMillis - levelNine.startTime > 500L) {
                            if (!levelNine.bombSound.isPlaying()) {
                                try {
                                    levelNine.bombSound.start();
                                    levelNine.bombSound.setLooping(false);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            levelNine.startTime = currentTimeMillis;
                            levelNine.ballSpeedY *= -1.0F;
                            // Plus 5 per counted hit, held at 100: 96 plus 5 gives 101, stored as
                            // 100.
                            LevelNine.sessionScore += 5;
                            if (LevelNine.sessionScore >= 100) {
                                LevelNine.sessionScore = 100;
                            }

                            MainActivity.currentLevel = LevelNine.sessionScore;
                            levelNine.scoreBar.getProgress();
                            levelNine.scoreBar.setProgress(LevelNine.sessionScore);
                            // At 100, play pauses and PlayNextLevelNine opens via action 1 after
                            // 650 ms.
                            if (LevelNine.sessionScore >= 100) {
                                levelNine.sensorActive = false;
                                levelNine.handler.postDelayed(new LevelNineTick(this.levelNine, 1), 650L);
                            }

                            // Posted once per counted hit; the coin frames follow 60 ms apart.
                            levelNine.handler.postDelayed(new LevelNineTick(this.levelNine, 2), 650L);
                            // Frames shown at 0, 60, …, 540 ms after the hit; the coin-collected
                            // action at 650 ms continues the animation.
                            int[] coinFrames = new int[]{R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            for (int frame = 0; frame < 10; ++frame) {
                                int coin = coinFrames[frame];
                                levelNine.handler.postDelayed(() -> levelNine.dollarCoin.setImageResource(coin), frame * 60L);
                            }
                        }
                    }

                    // Crossing either side edge of scrollAdView reverses the horizontal speed and
                    // plays the tick sound if it is idle.
                    if (levelNine.ballStartX < 0.0F || levelNine.ballStartX + levelNine.ball.getWidth() > levelNine.scrollAdView.getWidth()) {
                        levelNine.ballSpeedX *= -1.0F;
                        if (!levelNine.tickSound.isPlaying()) {
                            try {
                                levelNine.tickSound.start();
                                levelNine.tickSound.setLooping(false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // Only the top edge bounces vertically; the bottom edge is treated as a miss.
                    if (levelNine.ballStartY < 0.0F) {
                        levelNine.ballSpeedY *= -1.0F;
                        if (!levelNine.tickSound.isPlaying()) {
                            try {
                                levelNine.tickSound.start();
                                levelNine.tickSound.setLooping(false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // The ball's bottom going below the container means a miss.
                    if (levelNine.ballStartY + levelNine.ball.getHeight() > levelNine.scrollAdView.getHeight()) {
                        // A miss is charged only while hitCount is 4 or less. Each one increments
                        // it, so five charged misses follow from a start of 0.
                        if (levelNine.hitCount <= 4) {
                            if (LevelNine.sessionScore >= 0) {
                                // Two points lost per miss, never below 0: a score of 1 becomes
                                // -1, then 0.
                                LevelNine.sessionScore -= 2;
                                if (LevelNine.sessionScore <= -1) {
                                    LevelNine.sessionScore = 0;
                                }
                                MainActivity.currentLevel = LevelNine.sessionScore;

                                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelNine.sessionScore, levelNine.scoreText);
                                levelNine.scoreBar.getProgress();
                                levelNine.scoreBar.setProgress(LevelNine.sessionScore);
                                // Health is shown after the 25 is deducted, so the display counts
                                // this miss.
                                levelNine.health -= 25;
                                CommonUtils.appendAndSetText(levelNine.health, new StringBuilder("Life: "), levelNine.healthText);
                                levelNine.healthBar.setProgress(levelNine.health);
                                levelNine.healthBar.getProgress();
                                levelNine.updateHealthBarColor();
                            }

                            // The game-over sound plays on a miss when health is not exactly 100
                            // and the sound is idle.
                            if (levelNine.health != 100 && !levelNine.gameOverSound.isPlaying()) {
                                try {
                                    levelNine.gameOverSound.start();
                                    levelNine.gameOverSound.setLooping(false);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // Recentres the ball. Both halves use integer division: an 801-pixel
                            // container and a 40-pixel ball give 400 - 20 = 380.
                            levelNine.ballStartX = LayoutHelper.centerOffset(levelNine.ball, 2, levelNine.scrollAdView.getWidth() / 2);
                            levelNine.ballStartY = levelNine.scrollAdView.getHeight() / 2 - levelNine.ball.getHeight() / 2;
                            levelNine.ball.setX(levelNine.ballStartX);
                            levelNine.ball.setY(levelNine.ballStartY);
                            // The speed is reset to 15 on both axes, so the ball restarts toward
                            // the lower right.
                            levelNine.ballSpeedX = 15.0F;
                            levelNine.ballSpeedY = 15.0F;
                            levelNine.paddle.setX(LayoutHelper.centerOffset(levelNine.paddle, 2, levelNine.scrollAdView.getWidth() / 2));
                            levelNine.paddle.setY(CommonUtils.offsetByHeight(levelNine.paddle, levelNine.scrollAdView.getHeight(), -30));
                            // hitCount limits the misses that are charged; missCount decides the
                            // loss just below.
                            levelNine.hitCount++;
                            levelNine.missCount++;
                        }

                        // With missCount above 4 the round ends: sensorActive goes false,
                        // levelNineLosses rises, and action 3 runs after 2000 ms.
                        if (levelNine.missCount > 4) {
                            if (!levelNine.levelOverSound.isPlaying()) {
                                try {
                                    levelNine.levelOverSound.start();
                                    levelNine.levelOverSound.setLooping(false);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            levelNine.sensorActive = false;
                            ++MainActivity.levelNineLosses;
                            levelNine.handler.postDelayed(new LevelNineTick(this.levelNine, 3), 2000L);
                        }
                    }

                    // Every active tick sets the paddle's Y to the same value used on reset, so
                    // any other change to it is overwritten here.
                    levelNine.paddle.setY(CommonUtils.offsetByHeight(levelNine.paddle, levelNine.scrollAdView.getHeight(), -30));
                }

                // The zero-delay repost keeps the loop going until the round-lost action clears
                // the handler's queue.
                levelNine.handler.postDelayed(this, 0L);
                return;
            }
            // Next-level action: opens PlayNextLevelNine, finishes this activity and kills the
            // process.
            case 1 : {
                levelNine.startActivity(new Intent(levelNine.getApplicationContext(), PlayNextLevelNine.class));
                levelNine.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // Coin-collected action, 650 ms after each counted hit: plays the coin sound if idle
            // and refreshes the score text.
            case 2 : {
                if (!levelNine.coinSound.isPlaying()) {
                    try {
                        levelNine.coinSound.start();
                        levelNine.coinSound.setLooping(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelNine.sessionScore, levelNine.scoreText);
                levelNine.handler.removeCallbacks(null);
                // Second half of the coin animation: frames 60 ms apart, ending on the dollar
                // image about 1190 ms after the hit.
                int[] coinFrames = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                for (int frame = 0; frame < 10; ++frame) {
                    int coin = coinFrames[frame];
                    levelNine.handler.postDelayed(() -> this.levelNine.dollarCoin.setImageResource(coin), frame * 60L);
                }
                return;
            }
            // Round-lost action (the tick posts code 3); levelNineLosses already includes this
            // loss when it is checked.
            default :
                if (MainActivity.levelNineLosses < 3) {
                    // Removing every queued callback ends the tick loop and any pending coin
                    // frames.
                    levelNine.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 9;
                    // Example: levelNineRounds at 1 becomes 2, so the dialog reads "1 More Round
                    // Remaining..".
                    ++MainActivity.levelNineRounds;
                    LevelNine.stopPlayingSounds(this.levelNine);
                    if (levelNine.levelMusic.isPlaying()) {
                        try {
                            levelNine.levelMusic.stop();
                            // The stopped music must be prepared again before a later start;
                            // errors are only printed.
                            levelNine.levelMusic.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(levelNine);
                    builder.setTitle("Game Out");
                    StringBuilder sb = new StringBuilder();

                    sb.append("LevelOne");
                    sb.append(" Game Out, ");
                    sb.append(3 - MainActivity.levelNineRounds);
                    sb.append(" More Round Remaining..");
                    builder.setMessage(sb.toString());
                    // The dialog cannot be cancelled, so "Play Again", handled by
                    // DialogClickListener with code 4, is the only way out.
                    builder.setPositiveButton("Play Again", new DialogClickListener(4, levelNine));
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // On the third loss, levelNumber and levelNineLosses return to 0 before
                    // GameOver opens, so the next game starts its loss count afresh.
                    MainActivity.levelNumber = 0;
                    levelNine.handler.removeCallbacksAndMessages(null);
                    LevelNine.stopPlayingSounds(this.levelNine);
                    MainActivity.levelNineLosses = 0;
                    if (levelNine.levelMusic.isPlaying()) {
                        try {
                            levelNine.levelMusic.stop();
                            levelNine.levelMusic.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    Intent intent = new Intent(levelNine.getApplicationContext(), GameOver.class);
                    intent.setFlags(268468224);
                    levelNine.startActivity(intent);
                    levelNine.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return;
        }
    }

}
