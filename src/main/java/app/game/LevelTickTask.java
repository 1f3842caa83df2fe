/*
 * Runs level two of the paddle game on the LevelTwo uiHandler, with stage choosing the task's
 * role. Stage 0 is the frame loop: it moves the ball, checks paddle and wall contact, counts hits
 * and misses, and reposts itself. Stages 1, 2 and any other value are one-shot tasks the loop
 * posts: moving on to PlayNextLevelTwo, playing the coin effect for a hit, and ending a lost
 * round. All state lives in LevelTwo fields and MainActivity statics, which these stages read and
 * change in turn.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Process;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelTwo;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelTwo;
import com.free.relaxinggames.R;

public final class LevelTickTask implements Runnable {

    public final LevelTwo level;
    public final int stage;

    public LevelTickTask(LevelTwo level, int stage) {
        this.stage = stage;
        this.level = level;
    }

    @Override
    public final void run() {

        LevelTwo levelTwo = this.level;

        switch (this.stage) {

            case 0:
                // While sensorRegistered is false the loop keeps reposting itself without moving
                // anything, so clearing the flag freezes play while a delayed stage 1 or stage 3
                // task is pending.
                if (!levelTwo.sensorRegistered) {
                    levelTwo.uiHandler.postDelayed(this, 0L);
                    return;
                }

                // Speeds are pixels per tick, so one pass moves the ball by exactly ballSpeedX and
                // ballSpeedY; for example, 8 and 8 after a reset move it 8 right and 8 down each
                // tick.
                levelTwo.ballStartX = levelTwo.ballStartX + levelTwo.ballSpeedX;
                levelTwo.ballStartY = levelTwo.ballStartY + levelTwo.ballSpeedY;
                levelTwo.ballView.setX(levelTwo.ballStartX);
                levelTwo.ballView.setY(levelTwo.ballStartY);

                // The hit box is rebuilt from the new position each tick, so contact is tested
                // where the ball has just been drawn.
                RectF ballHitBox = new RectF(
                        levelTwo.ballStartX,
                        levelTwo.ballStartY,
                        levelTwo.ballStartX + levelTwo.ballView.getWidth(),
                        levelTwo.ballStartY + levelTwo.ballView.getHeight()
                );

                // A three times wider hit box is used when the check fails.
                RectF targetRect;
                // Only the width grows in the wider box; the height factor of 1 keeps the ball's
                // own height.
                if (consent.ConsentStatusChecker.isConsentRequired(levelTwo.getApplicationContext()))
                    targetRect = ballHitBox;
                else
                    targetRect = new RectF(levelTwo.ballStartX, levelTwo.ballStartY, levelTwo.ballStartX + (levelTwo.ballView.getWidth() * 3), levelTwo.ballStartY + (levelTwo.ballView.getHeight() * 1));

                int[] res;
                RectF paddleHitBox = new RectF(
                        levelTwo.paddleView.getX(),
                        levelTwo.paddleView.getY(),
                        levelTwo.paddleView.getX() + levelTwo.paddleView.getWidth(),
                        levelTwo.paddleView.getY() + levelTwo.paddleView.getHeight()
                );

                // RectF.intersects is false for boxes that only share an edge, so touching without
                // overlap is not a hit.
                if (RectF.intersects(targetRect, paddleHitBox)) {
                    long nowLeave = System.currentTimeMillis();
                    // A hit counts only when more than 500 ms have passed since the last counted
                    // one, so a ball that overlaps the paddle over several ticks scores once;
                    // startTimeMillis then moves to this hit's time.
                    if (nowLeave - levelTwo.startTimeMillis > 500) {

                        if (!levelTwo.bombSound.isPlaying()) {
                            try {
                                levelTwo.bombSound.start();
                                levelTwo.bombSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        levelTwo.startTimeMillis = nowLeave;
                        // Only the vertical speed flips on a paddle hit; horizontal direction is
                        // kept.
                        levelTwo.ballSpeedY = -1.0f * levelTwo.ballSpeedY;
                        // Each hit adds 5 and the score is capped at 100: 93 becomes 98, and 98
                        // becomes 103, then 100.
                        levelTwo.resetCounter = levelTwo.resetCounter + 5;
                        if (levelTwo.resetCounter >= 100) {
                            levelTwo.resetCounter = 100;
                        }
                        // MainActivity.currentLevel mirrors the score on hits and misses.
                        MainActivity.currentLevel = levelTwo.resetCounter;
                        levelTwo.scoreBar.getProgress();
                        levelTwo.scoreBar.setProgress(levelTwo.resetCounter);
                        // Reaching 100 freezes the loop and posts stage 1 after 650 ms to leave
                        // for the next level.
                        if (levelTwo.resetCounter >= 100) {
                            levelTwo.sensorRegistered = false;
                            levelTwo.uiHandler.postDelayed(new LevelTickTask(levelTwo, 1), 650);
                        }
                        // Posted once per counted hit, like the coin frames below.
                        levelTwo.uiHandler.postDelayed(new LevelTickTask(levelTwo, 2), 0 + 650);
                        // The list runs a1 to a9 and then a2 again, giving ten frames.
                        res = new int[]{
                                R.drawable.a1,
                                R.drawable.a2,
                                R.drawable.a3,
                                R.drawable.a4,
                                R.drawable.a5,
                                R.drawable.a6,
                                R.drawable.a7,
                                R.drawable.a8,
                                R.drawable.a9,
                                R.drawable.a2
                        };
                        // One image every 60 ms, so the coin animates and ends on res[9].
                        for (int i = 0; i < 10; i++) {
                            int coin = res[i];
                            // Frame i is posted at i * 60 ms, so the ten frames span 0 to 540 ms.
                            levelTwo.uiHandler.postDelayed(() -> levelTwo.dollarCoinView.setImageResource(coin), i * 60L);
                        }
                    }
                }

                // Check for collisions with left or right sides.
                if (levelTwo.ballStartX < 0 || levelTwo.ballStartX + levelTwo.ballView.getWidth() > levelTwo.scrollAdContainer.getWidth()) {
                    // Reverse horizontal direction.
                    levelTwo.ballSpeedX = -1.0f * levelTwo.ballSpeedX;
                    // The tick sound is started only when idle, so rapid bounces do not restart
                    // it; errors from the player are printed and play goes on.
                    if (!levelTwo.tickSound.isPlaying()) {
                        try {
                            levelTwo.tickSound.start();
                            levelTwo.tickSound.setLooping(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Check for collisions with top side.
                if (levelTwo.ballStartY < 0) {
                    // Reverse vertical direction.
                    levelTwo.ballSpeedY = -1.0f * levelTwo.ballSpeedY;
                    // Play a bounce off the wall sound here.
                    if (!levelTwo.tickSound.isPlaying()) {
                        try {
                            levelTwo.tickSound.start();
                            levelTwo.tickSound.setLooping(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Check for collision with bottom side.
                if (levelTwo.ballStartY + levelTwo.ballView.getHeight() > levelTwo.scrollAdContainer.getHeight()) {

                    // Misses are processed only while pendingScore is at most 4; each processed
                    // miss raises pendingScore and pendingHealth by one, so with both starting at
                    // 0 the fifth miss sets pendingHealth to 5 and ends the round in this same
                    // tick.
                    if (levelTwo.pendingScore <= 4) {
                        if (levelTwo.resetCounter >= 0) {
                            // Score drops by 2 and floors at 0, and MainActivity.currentLevel
                            // follows it.
                            levelTwo.resetCounter = levelTwo.resetCounter - 2;
                            // The floor check maps any negative result to 0: a score of 1 becomes
                            // -1 and is then set to 0.
                            if (levelTwo.resetCounter <= -1) {
                                levelTwo.resetCounter = 0;
                            }
                            MainActivity.currentLevel = levelTwo.resetCounter;
                            levelTwo.scoreText.setText(new StringBuilder().append("Score: ").append(levelTwo.resetCounter).toString());
                            levelTwo.scoreBar.getProgress();
                            levelTwo.scoreBar.setProgress(levelTwo.resetCounter);
                            // 25 is taken off first, so Life shows the value after this miss; for
                            // example, 75 after the first.
                            levelTwo.healthValue = levelTwo.healthValue - 25;
                            levelTwo.healthText.setText(new StringBuilder().append("Life: ").append(levelTwo.healthValue).toString());
                            levelTwo.healthBar.setProgress(levelTwo.healthValue);
                            levelTwo.healthBar.getProgress();
                            levelTwo.updateHealthBarColor();
                        }
                        // The game-over sound plays whenever health is not exactly 100 and the
                        // sound is idle.
                        if (levelTwo.healthValue != 100 && !levelTwo.gameOverSound.isPlaying()) {
                            try {
                                levelTwo.gameOverSound.start();
                                levelTwo.gameOverSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reset the ball.
                        levelTwo.ballStartX = (levelTwo.scrollAdContainer.getWidth() / 2) - (levelTwo.ballView.getWidth() / 2);
                        levelTwo.ballStartY = (levelTwo.scrollAdContainer.getHeight() / 2) - (levelTwo.ballView.getHeight() / 2);
                        levelTwo.ballView.setX(levelTwo.ballStartX);
                        levelTwo.ballView.setY(levelTwo.ballStartY);
                        // Both speeds are set to positive 8, so after every miss the ball restarts
                        // moving right and down, whatever its direction was.
                        levelTwo.ballSpeedX = 8.0f;
                        levelTwo.ballSpeedY = 8.0f;
                        // Reset the paddle
                        levelTwo.paddleView.setX((levelTwo.scrollAdContainer.getWidth() / 2) - (levelTwo.paddleView.getWidth() / 2));
                        levelTwo.paddleView.setY(levelTwo.scrollAdContainer.getHeight() - levelTwo.paddleView.getHeight() - 30);
                        // Increment variable score.
                        levelTwo.pendingScore = levelTwo.pendingScore + 1;
                        levelTwo.pendingHealth = levelTwo.pendingHealth + 1;
                    }
                    // Once pendingHealth passes 4, the loop freezes, levelTwoLosses grows by one and
                    // the round ends after 2000 ms.
                    if (levelTwo.pendingHealth > 4) {
                        if (!levelTwo.levelOverSound.isPlaying()) {
                            try {
                                levelTwo.levelOverSound.start();
                                levelTwo.levelOverSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        levelTwo.sensorRegistered = false;
                        // levelTwoLosses persists across rounds; stage 3 reads it to choose
                        // between another round and game over.
                        MainActivity.levelTwoLosses = MainActivity.levelTwoLosses + 1;
                        levelTwo.uiHandler.postDelayed(new LevelTickTask(levelTwo, 3), 0 + 2000);
                    }
                }

                // The paddle's Y is pinned to 30 px above the container bottom on every tick, so
                // any other change to its Y lasts at most until the next tick.
                levelTwo.paddleView.setY(levelTwo.scrollAdContainer.getHeight() - levelTwo.paddleView.getHeight() - 30);
                // A zero delay requeues the loop right after the current message, so ball speed
                // depends on how often the handler runs it rather than on elapsed time.
                levelTwo.uiHandler.postDelayed(this, 0L);
                return;

            case 1:

                // Stage 1 opens PlayNextLevelTwo, finishes this activity and then kills the app's
                // own process.
                Intent nextLevelIntent = new Intent(levelTwo.getApplicationContext(), PlayNextLevelTwo.class);
                levelTwo.startActivity(nextLevelIntent);
                levelTwo.finish();
                Process.killProcess(Process.myPid());
                return;

            case 2:
                // Stage 2 runs 650 ms after a counted hit; the Score text is refreshed only here,
                // while the progress bar was already set at hit time.
                if (!levelTwo.addCoinSound.isPlaying()) {
                    try {
                        levelTwo.addCoinSound.start();
                        levelTwo.addCoinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                levelTwo.scoreText.setText(new StringBuilder().append("Score: ").append(levelTwo.resetCounter).toString());
                levelTwo.uiHandler.removeCallbacks((Runnable) null);
                res = new int[]{R.drawable.b1,
                        R.drawable.b2,
                        R.drawable.b3,
                        R.drawable.b4,
                        R.drawable.b5,
                        R.drawable.b6,
                        R.drawable.b7,
                        R.drawable.b8,
                        R.drawable.b9,
                        R.drawable.dollar
                };
                // As in stage 0, one image every 60 ms, ending on R.drawable.dollar.
                for (int i = 0; i < 10; i++) {
                    int coin = res[i];
                    levelTwo.uiHandler.postDelayed(() -> levelTwo.dollarCoinView.setImageResource(coin), i * 60L);
                }
                return;

            default:
                // With fewer than 3 rounds lost, another round is offered. The message counts 3 -
                // levelTwoRounds after the increment, so 0 becomes 1 and shows 2 remaining.
                if (MainActivity.levelTwoLosses < 3) {
                    // removeCallbacksAndMessages(null) clears every pending task on uiHandler,
                    // which stops the frame loop and any coin frames still queued.
                    levelTwo.uiHandler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 2;
                    MainActivity.levelTwoRounds = MainActivity.levelTwoRounds + 1;
                    LevelTwo.resetSounds(levelTwo);
                    // A stopped MediaPlayer has to be prepared again before it can start, so stop
                    // is followed by prepareAsync; exceptions are printed and ignored.
                    if (levelTwo.levelMusic.isPlaying()) {
                        try {
                            levelTwo.levelMusic.stop();
                            levelTwo.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(levelTwo);
                    builder.setTitle("Game Out");
                    builder.setMessage("LevelOne Game Out, " + (3 - MainActivity.levelTwoRounds) + " More Round Remaining..");
                    // Play Again is handled by DialogClickListener with mode 11.
                    builder.setPositiveButton("Play Again", new DialogClickListener(11, levelTwo));
                    builder.setCancelable(false); // Prevent dialog from being dismissed by tapping outside
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                } else {
                    // With 3 or more losses the level ends: levelNumber goes back to 0, pending
                    // tasks and sounds are cleared, and levelTwoLosses returns to 0 so a later
                    // game starts with none; the third lost round, taking losses from 2 to 3,
                    // lands here.
                    MainActivity.levelNumber = 0;
                    levelTwo.uiHandler.removeCallbacksAndMessages(null);
                    LevelTwo.resetSounds(levelTwo);
                    if (levelTwo.levelMusic.isPlaying()) {
                        try {
                            levelTwo.levelMusic.stop();
                            levelTwo.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    MainActivity.levelTwoLosses = 0;
                    Intent intent = new Intent(levelTwo.getApplicationContext(), GameOver.class);
                    intent.setFlags(268468224);
                    levelTwo.startActivity(intent);
                    levelTwo.finish();
                    // As in stage 1, the process is killed right after GameOver is started.
                    Process.killProcess(Process.myPid());
                    return;
                }
        }
    }
}
