/*
 * Runs level three's ball-and-paddle game on the level's handler, and each instance does one job
 * picked by the action code it was built with. Action 0 is the frame loop. It moves the ball by
 * its speed and bounces it off the paddle, the side walls and the top. Paddle hits add to the
 * shared static LevelThree.bonusCount, while a fall past the bottom edge costs score and life and
 * re-centres ball and paddle, after which the loop reposts itself. From the loop it posts new
 * instances for the other jobs: 1 opens the next-level screen at a score of 100, 2 plays the coin
 * sound and animation after a hit, and any other code, posted after too many falls, shows a replay
 * dialog or opens the game-over screen. Every job reads and writes the level's fields directly, so
 * the activity and these runnables share that state.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelThree;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelThree;
import com.free.relaxinggames.R;
import consent.ConsentStatusChecker;

/**
 * One instance is bound to one LevelThree and one action code; the action-0 instance reposts
 * itself, while each other job is a fresh instance posted from the loop.
 */
public final class LevelThreeRunner implements Runnable {
    /**
     * 0 runs the frame loop, 1 opens the next level, 2 plays the hit reward, and any other value
     * ends the round.
     */
    public final int action;
    public final LevelThree level;

    public LevelThreeRunner(LevelThree levelThree, int i) {
        this.action = i;
        this.level = levelThree;
    }

    @Override
    public final void run() {
        // Only action 2 uses this, as the index into its coin frames.
        int frame = 0;

        switch (this.action) {
            case 0:
                // sensorRegistered works as a pause switch: while it is false nothing moves, but
                // the loop still reposts itself below and keeps idling until the flag is set again
                // or the handler's callbacks are removed.
                if (this.level.sensorRegistered) {
                    // The position advances by the per-frame speed, e.g. x 100 with speed 9
                    // becomes 109; a negative speed moves the ball left or up.
                    this.level.ballStartX += this.level.ballSpeedX;
                    this.level.ballStartY += this.level.ballSpeedY;
                    this.level.ballView.setX(this.level.ballStartX);
                    this.level.ballView.setY(this.level.ballStartY);
                    // The ball's hit box is three balls wide when the check returns false
                    if (RectF.intersects(!ConsentStatusChecker.isConsentRequired(this.level.getApplicationContext()) ? new RectF(this.level.ballStartX, this.level.ballStartY, (float) (this.level.ballStartX + (3 * this.level.ballView.getWidth())), (float) (this.level.ballStartY + (1 * this.level.ballView.getHeight()))) : new RectF(this.level.ballStartX, this.level.ballStartY, (float) (this.level.ballStartX + this.level.ballView.getWidth()), (float) (this.level.ballStartY + this.level.ballView.getHeight())), new RectF(this.level.paddleView.getX(), this.level.paddleView.getY(), this.level.paddleView.getX() + ((float) this.level.paddleView.getWidth()), this.level.paddleView.getY() + ((float) this.level.paddleView.getHeight())))) {
                        // Contacts within 500 ms of the last counted one are ignored, so a ball
                        // that still overlaps the paddle for a few frames after its speed flips
                        // scores only once.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - this.level.startTimeMillis > 500) {
                            if (!this.level.bounceSound.isPlaying()) {
                                try {
                                    this.level.bounceSound.start();
                                    this.level.bounceSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.level.startTimeMillis = currentTimeMillis;
                            this.level.ballSpeedY = this.level.ballSpeedY * -1.0f;
                            // Each counted hit adds 5, clamped to 100, so from 0 it takes 20 hits
                            // to reach the cap; 98 would also clamp to 100.
                            LevelThree.bonusCount += 5;
                            if (LevelThree.bonusCount >= 100) {
                                LevelThree.bonusCount = 100;
                            }
                            // The score is mirrored into MainActivity.currentLevel so other
                            // screens can read it.
                            MainActivity.currentLevel = LevelThree.bonusCount;
                            this.level.scoreBar.getProgress();
                            this.level.scoreBar.setProgress(LevelThree.bonusCount);
                            // Reaching 100 pauses the loop by clearing sensorRegistered and
                            // schedules action 1 fifty milliseconds later.
                            if (LevelThree.bonusCount >= 100) {
                                this.level.sensorRegistered = false;
                                this.level.handler.postDelayed(new LevelThreeRunner(this.level, 1), 50);
                            }
                            // Posted once per counted hit, like the coin frames, one every 60 ms.
                            this.level.handler.postDelayed(new LevelThreeRunner(this.level, 2), 650);
                            // Ten frames shown at 0, 60 … 540 ms, so the last one is set before
                            // the coin job posted at 650 ms starts its own frames.
                            int[] hitFrames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            for (int index = 0; index < 10; index++) {
                                int coin = hitFrames[index];
                                // Each lambda captures its own coin value, and frame index i is
                                // delayed i × 60 ms, e.g. index 4 at 240 ms.
                                this.level.handler.postDelayed(() -> this.level.dollarCoin.setImageResource(coin), index * 60L);
                            }
                        }
                    }
                    // A side bounce only negates the horizontal speed when the left edge is below
                    // 0 or the right edge is past the container width; the position is not pulled
                    // back inside.
                    if (this.level.ballStartX < 0.0f || ((float) (this.level.ballStartX + this.level.ballView.getWidth())) > ((float) this.level.scrollAdContainer.getWidth())) {
                        this.level.ballSpeedX = this.level.ballSpeedX * -1.0f;
                        // The tick is started only when it is not already playing, so rapid
                        // bounces don't restart it.
                        if (!this.level.tickSound.isPlaying()) {
                            try {
                                this.level.tickSound.start();
                                this.level.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only the top edge bounces; the bottom edge is handled below as a fall.
                    if (this.level.ballStartY < 0.0f) {
                        this.level.ballSpeedY = this.level.ballSpeedY * -1.0f;
                        if (!this.level.tickSound.isPlaying()) {
                            try {
                                this.level.tickSound.start();
                                this.level.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The ball fell below the bottom edge
                    if (((float) (this.level.ballStartY + this.level.ballView.getHeight())) > ((float) this.level.scrollAdContainer.getHeight())) {
                        // pendingScore and pendingHealth both rise by one per fall, so falls one
                        // to five each cost score and life and reset positions, and the fifth fall
                        // also ends the round.
                        if (this.level.pendingScore <= 4) {
                            if (LevelThree.bonusCount >= 0) {
                                // The score drops by 2 per fall, floored at 0: a score of 1
                                // becomes 0, not -1.
                                LevelThree.bonusCount -= 2;
                                if (LevelThree.bonusCount <= -1) {
                                    LevelThree.bonusCount = 0;
                                }
                                MainActivity.currentLevel = LevelThree.bonusCount;
                                StringBuilder scoreBuilder = new StringBuilder();
                                scoreBuilder.append("Score: ");
                                CommonUtils.appendIntToText(scoreBuilder, LevelThree.bonusCount, this.level.scoreText);
                                this.level.scoreBar.getProgress();
                                this.level.scoreBar.setProgress(LevelThree.bonusCount);
                                StringBuilder lifeBuilder = new StringBuilder();
                                lifeBuilder.append("Life: ");
                                // Each fall costs 25 life, shown in the text, the bar and its
                                // colour.
                                this.level.healthValue -= 25;
                                CommonUtils.appendAndSetText(this.level.healthValue, lifeBuilder, this.level.healthText);
                                this.level.healthBar.setProgress(this.level.healthValue);
                                this.level.healthBar.getProgress();
                                this.level.updateHealthBarColor();
                            }
                            // The game-over sound plays after a fall unless health is exactly 100.
                            if (this.level.healthValue != 100 && !this.level.gameOverSound.isPlaying()) {
                                try {
                                    this.level.gameOverSound.start();
                                    this.level.gameOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.level.ballStartX = LayoutHelper.centerOffset(this.level.ballView, 2, this.level.scrollAdContainer.getWidth() / 2);
                            // The ball's top is half the container height minus half the ball
                            // height, e.g. 1000 and 40 give 480.
                            this.level.ballStartY = (this.level.scrollAdContainer.getHeight() / 2) - (this.level.ballView.getHeight() / 2);
                            this.level.ballView.setX(this.level.ballStartX);
                            this.level.ballView.setY(this.level.ballStartY);
                            // Both speeds are reset to +9, so after every fall the ball leaves
                            // moving right and down.
                            this.level.ballSpeedX = 9.0f;
                            this.level.ballSpeedY = 9.0f;
                            this.level.paddleView.setX((float) LayoutHelper.centerOffset(this.level.paddleView, 2, this.level.scrollAdContainer.getWidth() / 2));
                            this.level.paddleView.setY(CommonUtils.offsetByHeight(this.level.paddleView, this.level.scrollAdContainer.getHeight(), -30));
                            this.level.pendingScore++;
                            this.level.pendingHealth++;
                        }
                        // After the fifth fall the loop is paused and action 3 is posted 2 s
                        // later; levelThreeLosses counts these lost rounds for the end-of-round
                        // choice.
                        if (this.level.pendingHealth > 4) {
                            if (!this.level.levelOverSound.isPlaying()) {
                                try {
                                    this.level.levelOverSound.start();
                                    this.level.levelOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.level.sensorRegistered = false;
                            MainActivity.levelThreeLosses++;
                            this.level.handler.postDelayed(new LevelThreeRunner(this.level, 3), 2000);
                        }
                    }
                    // The paddle's vertical position is reapplied on every frame, so only its
                    // horizontal position can change.
                    this.level.paddleView.setY(CommonUtils.offsetByHeight(this.level.paddleView, this.level.scrollAdContainer.getHeight(), -30));
                }
                // With a delay of 0 the loop is queued again at once, so only
                // removeCallbacksAndMessages in the end-of-round job stops it.
                this.level.handler.postDelayed(this, 0);
                return;
            case 1:
                // The next-level screen is started, this activity finished, and then the process
                // is killed.
                Intent intent = new Intent(this.level.getApplicationContext(), PlayNextLevelThree.class);
                this.level.startActivity(intent);
                this.level.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 2:
                if (!this.level.coinSound.isPlaying()) {
                    try {
                        this.level.coinSound.start();
                        this.level.coinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The score text is refreshed here, 650 ms after the hit, while the progress bar
                // was already set during the hit itself.
                StringBuilder sb = new StringBuilder();
                sb.append("Score: ");
                CommonUtils.appendIntToText(sb, LevelThree.bonusCount, this.level.scoreText);
                this.level.handler.removeCallbacks(null);
                // The b frames end on the dollar image, which the coin view keeps afterwards.
                int[] coinFrames = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                while (frame < 10) {
                    int coin = coinFrames[frame];
                    this.level.handler.postDelayed(() -> this.level.dollarCoin.setImageResource(coin), frame * 60L);
                    frame++;
                }
                return;
            default:
                // Fewer than three losses: all posted callbacks, the loop included, are removed,
                // the round is counted, and a dialog offers a replay.
                if (MainActivity.levelThreeLosses < 3) {
                    this.level.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 3;
                    MainActivity.levelThreeRounds++;
                    LevelThree.resetSounds(this.level);
                    if (this.level.levelMusic.isPlaying()) {
                        try {
                            // The music is stopped and then prepared again so it can be restarted
                            // later.
                            this.level.levelMusic.stop();
                            this.level.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.level);
                    builder.setTitle("Game Out");
                    // The remaining count is 3 minus levelThreeRounds, e.g. after the first round
                    // it shows 2.
                    builder.setMessage("LevelOne Game Out, " + (3 - MainActivity.levelThreeRounds) + " More Round Remaining..");
                    builder.setPositiveButton("Play Again", new DialogClickListener(9, this.level));
                    // Because the dialog can't be cancelled, only the Play Again button closes it.
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // On the third loss the level number and loss count are reset before the
                    // game-over screen opens and the process is killed.
                    MainActivity.levelNumber = 0;
                    this.level.handler.removeCallbacksAndMessages(null);
                    LevelThree.resetSounds(this.level);
                    MainActivity.levelThreeLosses = 0;
                    if (this.level.levelMusic.isPlaying()) {
                        try {
                            this.level.levelMusic.stop();
                            this.level.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent gameOverIntent = new Intent(this.level.getApplicationContext(), GameOver.class);
                    gameOverIntent.setFlags(268468224);
                    this.level.startActivity(gameOverIntent);
                    this.level.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return;
        }
    }
}
