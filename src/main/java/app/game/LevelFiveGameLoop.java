/*
 * Drives the level-five paddle-and-ball game on the activity's Handler, and the type value picks
 * one of four jobs. Type 0 is the frame loop: it moves the ball, bounces it off walls and the
 * paddle, scores hits, takes life on drops, and reposts itself at once. Type 1 opens the
 * next-level screen, type 2 plays the coin sound and animation after a counted hit, and any other
 * type ends a round after too many drops. All of them read and write shared activity fields plus
 * static counters in LevelFive and MainActivity, so progress outlives this activity instance.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Process;
import android.view.View;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelFive;
import com.free.relaxinggames.R;


public final class LevelFiveGameLoop implements Runnable {
    public final int type;
    /**
     * The activity supplies the views, players, Handler and mutable game fields that every branch
     * reads and writes.
     */
    public final LevelFive activity;

    public LevelFiveGameLoop(LevelFive levelFive, int i) {
        this.type = i;
        this.activity = levelFive;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LevelFive levelFive = this.activity;
        int i2 = this.type;
        int i3 = 0;
        if (i2 == 0) {
            // While sensorRegistered is false the frame does nothing but repost itself, which is
            // how the hit and drop branches freeze the game.
            if (levelFive.sensorRegistered) {
                // The speed is a fixed pixel step per frame. Frames run as fast as the Handler
                // queue allows, so the ball's real speed depends on how often the queue runs.
                levelFive.ballStartX = levelFive.ballStartX + levelFive.ballSpeedX;
                levelFive.ballStartY = levelFive.ballStartY + levelFive.ballSpeedY;
                levelFive.ballView.setX(levelFive.ballStartX);
                levelFive.ballView.setY(levelFive.ballStartY);
                RectF rectF = new RectF(levelFive.ballStartX, levelFive.ballStartY, levelFive.ballStartX + levelFive.ballView.getWidth(), levelFive.ballStartY + levelFive.ballView.getHeight());
                // Wider hit box when the check fails
                if (!consent.ConsentStatusChecker.isConsentRequired(levelFive.getApplicationContext())) {
                    float f = levelFive.ballStartX;
                    // This rectangle is used when isConsentRequired returns false. It starts at
                    // the ball's left edge, is three ball widths wide and one ball height tall, so
                    // it reaches the paddle from further away.
                    rectF = new RectF(f, levelFive.ballStartY, (levelFive.ballView.getWidth() * 3) + f, levelFive.ballStartY + (levelFive.ballView.getHeight() * 1));
                }
                RectF rectF2 = new RectF(levelFive.paddleView.getX(), levelFive.paddleView.getY(), levelFive.paddleView.getX() + levelFive.paddleView.getWidth(), levelFive.paddleView.getY() + levelFive.paddleView.getHeight());
                if (RectF.intersects(rectF, rectF2)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Overlaps within 500 ms of the last counted hit are ignored, so a ball that
                    // stays on the paddle for several frames counts once. For example, a hit at
                    // 10,000 ms counts, one at 10,300 is ignored, and one at 10,600 counts.
                    if (currentTimeMillis - levelFive.startTime > 500) {
                        if (!levelFive.bombPlayer.isPlaying()) {
                            try {
                                levelFive.bombPlayer.start();
                                levelFive.bombPlayer.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        levelFive.startTime = currentTimeMillis;
                        levelFive.ballSpeedY *= -1.0f;
                        // levelState is static, so the score carries across LevelFive instances.
                        // Each hit adds 5 and the result is capped, e.g. 97 + 5 = 102 becomes 100.
                        LevelFive.levelState += 5;
                        int i5 = LevelFive.levelState;
                        if (i5 >= 100) {
                            LevelFive.levelState = 100;
                        }
                        MainActivity.currentLevel = LevelFive.levelState;
                        levelFive.scoreBar.getProgress();
                        levelFive.scoreBar.setProgress(LevelFive.levelState);
                        if (LevelFive.levelState >= 100) {
                            levelFive.sensorRegistered = false;
                            // Clearing sensorRegistered first stops ball movement, so no more hits
                            // or drops are counted before the next-level switch fires.
                            levelFive.handler.postDelayed(new LevelFiveGameLoop(levelFive, 1), 650L);
                        }
                        // This is posted once per counted hit, one coin frame every 60 ms.
                        levelFive.handler.postDelayed(new LevelFiveGameLoop(levelFive, 2), 650L);
                        int[] frames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                        // Frame i is shown at i × 60 ms, from 0 up to 540 ms. Each lambda copies
                        // its frame into coin, because i6 changes and a lambda may only capture
                        // effectively final locals.
                        for (int i6 = 0; i6 < 10; i6++) {
                            int coin = frames[i6];
                            levelFive.handler.postDelayed(() -> levelFive.dollarCoinView.setImageResource(coin), i6 * 60L);
                        }
                    }
                }
                float f2 = levelFive.ballStartX;
                // Only the speed sign flips; the position is not clamped. A ball that ends up past
                // an edge can flip again on the next frame before it moves back inside.
                if (f2 < 0.0f || f2 + levelFive.ballView.getWidth() > levelFive.scrollAdView.getWidth()) {
                    levelFive.ballSpeedX *= -1.0f;
                    if (!levelFive.tickPlayer.isPlaying()) {
                        try {
                            levelFive.tickPlayer.start();
                            levelFive.tickPlayer.setLooping(false);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                if (levelFive.ballStartY < 0.0f) {
                    levelFive.ballSpeedY *= -1.0f;
                    if (!levelFive.tickPlayer.isPlaying()) {
                        try {
                            levelFive.tickPlayer.start();
                            levelFive.tickPlayer.setLooping(false);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // Ball dropped below the bottom edge
                if (levelFive.ballStartY + levelFive.ballView.getHeight() > levelFive.scrollAdView.getHeight()) {
                    if (levelFive.bonusCount <= 4) {
                        if (LevelFive.levelState >= 0) {
                            // Each drop costs 2 points, floored at 0. For example, 1 becomes -1,
                            // which is then set to 0. Life drops by 25 with no floor.
                            int i7 = LevelFive.levelState - 2;
                            LevelFive.levelState = i7;
                            if (i7 <= -1) {
                                LevelFive.levelState = 0;
                            }
                            MainActivity.currentLevel = LevelFive.levelState;
                            CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelFive.levelState, levelFive.scoreText);
                            levelFive.scoreBar.getProgress();
                            levelFive.scoreBar.setProgress(LevelFive.levelState);
                            levelFive.health -= 25;
                            CommonUtils.appendAndSetText(levelFive.health, new StringBuilder("Life: "), levelFive.healthText);
                            levelFive.healthBar.setProgress(levelFive.health);
                            levelFive.healthBar.getProgress();
                            levelFive.updateHealthBarColor();
                        }
                        // The drop sound is skipped only when health is exactly 100.
                        if (levelFive.health != 100 && !levelFive.gameOverPlayer.isPlaying()) {
                            try {
                                levelFive.gameOverPlayer.start();
                                levelFive.gameOverPlayer.setLooping(false);
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                        // The ball is re-centred and both speeds reset to positive 11, so every
                        // new serve starts moving right and down.
                        levelFive.ballStartX = LayoutHelper.centerOffset(levelFive.ballView, 2, levelFive.scrollAdView.getWidth() / 2);
                        levelFive.ballStartY = (levelFive.scrollAdView.getHeight() / 2) - (levelFive.ballView.getHeight() / 2);
                        levelFive.ballView.setX(levelFive.ballStartX);
                        levelFive.ballView.setY(levelFive.ballStartY);
                        levelFive.ballSpeedX = 11.0f;
                        levelFive.ballSpeedY = 11.0f;
                        View view = levelFive.paddleView;
                        view.setX(LayoutHelper.centerOffset(view, 2, levelFive.scrollAdView.getWidth() / 2));
                        levelFive.paddleView.setY(CommonUtils.offsetByHeight(levelFive.paddleView, levelFive.scrollAdView.getHeight(), -30));
                        levelFive.bonusCount++;
                        levelFive.coinCount++;
                    }
                    if (levelFive.coinCount > 4) {
                        if (!levelFive.levelOverPlayer.isPlaying()) {
                            try {
                                levelFive.levelOverPlayer.start();
                                levelFive.levelOverPlayer.setLooping(false);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                        // Stopping the loop here keeps later frames from reaching this branch, so
                        // levelFiveLosses goes up once and type 3 is posted once per lost round.
                        levelFive.sensorRegistered = false;
                        MainActivity.levelFiveLosses++;
                        levelFive.handler.postDelayed(new LevelFiveGameLoop(levelFive, 3), 2000L);
                    }
                }
                // The paddle's Y is reset on every active frame, so only its X position can change
                // elsewhere.
                levelFive.paddleView.setY(CommonUtils.offsetByHeight(levelFive.paddleView, levelFive.scrollAdView.getHeight(), -30));
            }
            // The loop reposts itself whether or not the game is active. It ends only when
            // removeCallbacksAndMessages(null) clears the Handler in the round-end code.
            levelFive.handler.postDelayed(this, 0L);
            return;
        }
        if (i2 == 1) {
            levelFive.startActivity(new Intent(levelFive.getApplicationContext(), PlayNextLevelFive.class));
            levelFive.finish();
            // The process is ended right after the new activity is started and this one is
            // finished.
            Process.killProcess(Process.myPid());
            return;
        }
        if (i2 == 2) {
            if (!levelFive.addCoinPlayer.isPlaying()) {
                try {
                    levelFive.addCoinPlayer.start();
                    levelFive.addCoinPlayer.setLooping(false);
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelFive.levelState, levelFive.scoreText);
            levelFive.handler.removeCallbacks(null);
            int[] coinFrames = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
            // Uses the b1 to b9 frames and ends on the dollar image, stepping every 60 ms like the
            // hit animation.
            while (i3 < 10) {
                int coin = coinFrames[i3];
                levelFive.handler.postDelayed(() -> levelFive.dollarCoinView.setImageResource(coin), i3 * 60L);
                i3++;
            }
            return;
        }
        // The round-end branch runs for any type other than 0, 1 or 2; the shown code posts it
        // with type 3.
        if (MainActivity.levelFiveLosses < 3) {
            // Clearing every pending Handler message stops the frame loop and any queued coin
            // frames before the dialog appears.
            levelFive.handler.removeCallbacksAndMessages(null);
            MainActivity.nextLevel = 5;
            MainActivity.levelFiveRounds++;
            LevelFive.stopSoundEffects(levelFive);
            if (levelFive.levelMusic.isPlaying()) {
                try {
                    levelFive.levelMusic.stop();
                    // After stop(), a MediaPlayer has to be prepared again before it can restart,
                    // so prepareAsync() readies the music for a later start.
                    levelFive.levelMusic.prepareAsync();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(levelFive);
            builder.setTitle("Game Out");
            // The remaining count uses levelFiveRounds after the increment. For example, 0 becomes
            // 1 and the dialog shows 2 more rounds.
            builder.setMessage("LevelOne Game Out, " + (3 - MainActivity.levelFiveRounds) + " More Round Remaining..");
            builder.setPositiveButton("Play Again", new DialogClickListener(2, levelFive));
            // The dialog can't be dismissed with back or an outside tap, so the only way on is its
            // button.
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        // Third lost round: saved progress and levelFiveLosses go back to 0 before GameOver opens.
        MainActivity.levelNumber = 0;
        levelFive.handler.removeCallbacksAndMessages(null);
        LevelFive.stopSoundEffects(levelFive);
        // Resetting the loss count means a later visit to the level starts with three fresh
        // rounds.
        MainActivity.levelFiveLosses = 0;
        if (levelFive.levelMusic.isPlaying()) {
            try {
                levelFive.levelMusic.stop();
                levelFive.levelMusic.prepareAsync();
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        }
        // The game-over screen opens with the flags set here, then this activity finishes and the
        // process is ended right away.
        Intent intent = new Intent(levelFive.getApplicationContext(), GameOver.class);
        intent.setFlags(268468224);
        levelFive.startActivity(intent);
        levelFive.finish();
        Process.killProcess(Process.myPid());
    }
}
