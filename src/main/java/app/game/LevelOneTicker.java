/*
 * Runs the first level's ball-and-paddle round as one Runnable type whose opt picks the job. The
 * tick case moves the ball, tests it against the paddle and the play area's edges, updates score
 * and health, and then reposts itself on the activity's handler with no delay. From that loop it
 * posts new instances of itself: a coin task after each counted hit, a level-change task when the
 * score reaches 100, and a round-lost task after too many misses. All state lives in the LevelOne
 * activity and in static fields of LevelOne and MainActivity, which these tasks read and write on
 * the handler's thread.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Process;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevel;
import com.free.relaxinggames.R;
import consent.ConsentStatusChecker;

// opt: 0 = game loop tick, 1 = next level, 2 = coin animation, other = round lost
public final class LevelOneTicker implements Runnable {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 takes the round-lost path, and the
     * loop itself posts 3 for that.
     */
    public final int opt;
    /**
     * Activity whose views, sounds, handler and game fields every case reads and writes.
     */
    public final LevelOne activity;

    @Override // java.lang.Runnable
    public void run() {
        switch (this.opt) {
            case 0:
                // When false the tick only reposts itself, which freezes the ball; reaching 100 or
                // losing the round clears it.
                boolean z = this.activity.sensorActive;
                Handler handler = this.activity.handler;
                if (z) {
                    // Position advances one speed step per tick, so speed is in pixels per tick,
                    // and the view is moved before any collision test.
                    this.activity.ballStartX += this.activity.ballSpeedX;
                    this.activity.ballStartY += this.activity.ballSpeedY;
                    this.activity.ball.setX(this.activity.ballStartX);
                    this.activity.ball.setY(this.activity.ballStartY);
                    // Ball hit box at its new position, in the same coordinates as the paddle box
                    // built from getX/getY below.
                    RectF rectF = new RectF(this.activity.ballStartX, this.activity.ballStartY, this.activity.ballStartX + this.activity.ball.getWidth(), this.activity.ballStartY + this.activity.ball.getHeight());
                    RectF rectF2 = new RectF(this.activity.paddle.getX(), this.activity.paddle.getY(), this.activity.paddle.getX() + this.activity.paddle.getWidth(), this.activity.paddle.getY() + this.activity.paddle.getHeight());
                    // When the check is false, the ball's hit box is three times as wide
                    if (RectF.intersects(!ConsentStatusChecker.isConsentRequired(this.activity.getApplicationContext()) ? new RectF(this.activity.ballStartX, this.activity.ballStartY, this.activity.ballStartX + (this.activity.ball.getWidth() * 3), this.activity.ballStartY + (this.activity.ball.getHeight() * 1)) : rectF, rectF2)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A contact counts only if more than 500 ms passed since the last counted
                        // one, so a ball overlapping the paddle over several ticks scores once and
                        // flips once; e.g. contacts at 1000, 1300 and 1600 ms count the first and
                        // last.
                        if (currentTimeMillis - this.activity.startTime > 500) {
                            if (!this.activity.bombSound.isPlaying()) {
                                try {
                                    this.activity.bombSound.start();
                                    this.activity.bombSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Stamping this counted hit starts the 500 ms gap for the next one.
                            this.activity.startTime = currentTimeMillis;
                            this.activity.ballSpeedY = -this.activity.ballSpeedY;
                            // Plus five per counted hit, capped at 100: from 95 it reaches 100,
                            // from 98 it would be 103 and is clamped to 100.
                            LevelOne.sessionScore += 5;
                            if (LevelOne.sessionScore >= 100) {
                                LevelOne.sessionScore = 100;
                            }
                            // currentLevel copies the score here and after a miss.
                            MainActivity.currentLevel = LevelOne.sessionScore;
                            this.activity.scoreBar.getProgress();
                            this.activity.scoreBar.setProgress(LevelOne.sessionScore);
                            // Reaching the cap stops the ball and runs the level-change case 650
                            // ms later; the coin task below is still posted for this hit.
                            if (LevelOne.sessionScore >= 100) {
                                this.activity.sensorActive = false;
                                handler.postDelayed(new LevelOneTicker(this.activity, 1), 650L);
                            }
                            // The coin task and the coin frames run once per counted hit, a frame
                            // every 60 ms.
                            handler.postDelayed(new LevelOneTicker(this.activity, 2), 650L);
                            // Ten frames at 0, 60, ..., 540 ms after the hit, so they end before
                            // the coin task at 650 ms starts its own frames.
                            int[] iArr = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            for (int i = 0; i < 10; i++) {
                                int coin = iArr[i];
                                // Each lambda captures its own frame id through the effectively
                                // final local coin, since the loop counter can't be captured.
                                handler.postDelayed(() -> this.activity.dollarCoin.setImageResource(coin), i * 60L);
                            }
                        }
                    }
                    // Left and right limits come from scrollAdView's width, used as the play area;
                    // only the horizontal speed flips and the position is left as it is.
                    if (this.activity.ballStartX < 0 || this.activity.ballStartX + this.activity.ball.getWidth() > this.activity.scrollAdView.getWidth()) {
                        this.activity.ballSpeedX = -this.activity.ballSpeedX;
                        if (!this.activity.tickSound.isPlaying()) {
                            try {
                                this.activity.tickSound.start();
                                this.activity.tickSound.setLooping(false);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // A top-edge bounce flips only the vertical speed.
                    if (this.activity.ballStartY < 0) {
                        this.activity.ballSpeedY = -this.activity.ballSpeedY;
                        if (!this.activity.tickSound.isPlaying()) {
                            try {
                                this.activity.tickSound.start();
                                this.activity.tickSound.setLooping(false);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    // The ball's bottom passing the play area's height is a miss, whatever the
                    // paddle's position.
                    if (this.activity.ballStartY + this.activity.ball.getHeight() > this.activity.scrollAdView.getHeight()) {
                        // A miss is penalised and the ball reset only while hitCount is at most 4;
                        // both counters rise together below.
                        if (this.activity.hitCount <= 4) {
                            // The score is floored at 0, so this holds on every miss reached here;
                            // e.g. 1 minus 2 gives -1, which is set to 0.
                            if (LevelOne.sessionScore >= 0) {
                                LevelOne.sessionScore -= 2;
                                if (LevelOne.sessionScore <= -1) {
                                    LevelOne.sessionScore = 0;
                                }
                                MainActivity.currentLevel = LevelOne.sessionScore;
                                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelOne.sessionScore, this.activity.scoreText);
                                this.activity.scoreBar.getProgress();
                                this.activity.scoreBar.setProgress(LevelOne.sessionScore);
                                // The text and bar show health after the 25-point deduction.
                                this.activity.health -= 25;
                                CommonUtils.appendAndSetText(this.activity.health, new StringBuilder("Life: "), this.activity.healthText);
                                this.activity.healthBar.setProgress(this.activity.health);
                                this.activity.healthBar.getProgress();
                                this.activity.updateHealthBarColor();
                            }
                            // The miss sound plays only when health is not 100 after the deduction
                            // above and the sound is not already playing.
                            if (this.activity.health != 100 && !this.activity.gameOverSound.isPlaying()) {
                                try {
                                    this.activity.gameOverSound.start();
                                    this.activity.gameOverSound.setLooping(false);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                            }
                            // Recentres the ball: horizontally through LayoutHelper, vertically as
                            // half the play area's height minus half the ball's, e.g. 1000 and 50
                            // give 475.
                            this.activity.ballStartX = LayoutHelper.centerOffset(this.activity.ball, 2, this.activity.scrollAdView.getWidth() / 2);
                            this.activity.ballStartY = (this.activity.scrollAdView.getHeight() / 2) - (this.activity.ball.getHeight() / 2);
                            this.activity.ball.setX(this.activity.ballStartX);
                            this.activity.ball.setY(this.activity.ballStartY);
                            // Both speeds go back to +7, so after each miss the ball leaves the
                            // centre moving right and down.
                            this.activity.ballSpeedX = 7.0f;
                            this.activity.ballSpeedY = 7.0f;
                            this.activity.paddle.setX(LayoutHelper.centerOffset(this.activity.paddle, 2, this.activity.scrollAdView.getWidth() / 2));
                            this.activity.paddle.setY(CommonUtils.offsetByHeight(this.activity.paddle, this.activity.scrollAdView.getHeight(), -30));
                            this.activity.hitCount++;
                            this.activity.missCount++;
                        }
                        // Checked on every miss tick; once missCount passes 4, e.g. going from 4
                        // to 5, the ball stops and the round-lost case runs 2000 ms later, after
                        // the level-over sound has started.
                        if (this.activity.missCount > 4) {
                            if (!this.activity.levelOverSound.isPlaying()) {
                                try {
                                    this.activity.levelOverSound.start();
                                    this.activity.levelOverSound.setLooping(false);
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                }
                            }
                            this.activity.sensorActive = false;
                            // Raised before the round-lost case runs, so that case sees this loss
                            // already counted.
                            MainActivity.levelOneLosses++;
                            handler.postDelayed(new LevelOneTicker(this.activity, 3), 2000L);
                        }
                    }
                    // Resets the paddle's vertical position from the play area's height on every
                    // moving tick, so only its horizontal position can change between ticks.
                    this.activity.paddle.setY(CommonUtils.offsetByHeight(this.activity.paddle, this.activity.scrollAdView.getHeight(), -30));
                }
                // Reposts this same instance with no delay, so ticks run back to back on the
                // handler's looper until the round-lost case clears the queue with
                // removeCallbacksAndMessages(null) or the process ends.
                handler.postDelayed(this, 0L);
                return;
            case 1:
                // Opens PlayNextLevel, closes this activity and then ends the app's own process.
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PlayNextLevel.class));
                this.activity.finish();
                Process.killProcess(Process.myPid());
                return;
            case 2:
                // Runs 650 ms after a counted hit: plays the coin sound if idle, shows the score,
                // then runs the second frame set.
                if (!this.activity.coinSound.isPlaying()) {
                    try {
                        this.activity.coinSound.start();
                        this.activity.coinSound.setLooping(false);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                // The score text changes here, 650 ms after the hit, while the bar was already set
                // at the hit.
                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelOne.sessionScore, this.activity.scoreText);
                this.activity.handler.removeCallbacks(null);
                // Ten more frames 60 ms apart ending on the dollar image, i.e. from 650 to 1190 ms
                // after the hit.
                int[] iArr2 = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                for (int i2 = 0; i2 < 10; i2++) {
                    int coin = iArr2[i2];
                    this.activity.handler.postDelayed(() -> this.activity.dollarCoin.setImageResource(coin), i2 * 60L);
                }
                return;
            default:
                // levelOneLosses was raised before this task was posted, so the first two losses
                // offer another round and the third goes to GameOver and resets the count to 0.
                if (MainActivity.levelOneLosses < 3) {
                    // Clears every pending task on the handler, the reposting loop and any queued
                    // coin frames included, before the dialog shows.
                    this.activity.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 1;
                    // Rounds rise before the message is built: with levelOneRounds at 0 it becomes
                    // 1 and the dialog reads 2 more rounds.
                    MainActivity.levelOneRounds++;
                    LevelOne.stopPlayingSounds(this.activity);
                    if (this.activity.levelMusic.isPlaying()) {
                        try {
                            // Stopping and then calling prepareAsync leaves the player preparing
                            // so it can be started again later.
                            this.activity.levelMusic.stop();
                            this.activity.levelMusic.prepareAsync();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("Game Out");
                    builder.setMessage("LevelOne Game Out, " + (3 - MainActivity.levelOneRounds) + " More Round Remaining..");
                    builder.setPositiveButton("Play Again", new DialogClickListener(5, this.activity));
                    // Not cancelable, so "Play Again" is the only way out; its listener gets code
                    // 5 and this activity.
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // Final-loss path: resets levelNumber and the loss count, stops sounds and
                    // music, opens GameOver, finishes this activity and ends the process.
                    MainActivity.levelNumber = 0;
                    this.activity.handler.removeCallbacksAndMessages(null);
                    LevelOne.stopPlayingSounds(this.activity);
                    if (this.activity.levelMusic.isPlaying()) {
                        try {
                            this.activity.levelMusic.stop();
                            this.activity.levelMusic.prepareAsync();
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                    }
                    MainActivity.levelOneLosses = 0;
                    Intent intent = new Intent(this.activity.getApplicationContext(), GameOver.class);
                    intent.setFlags(268468224);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    Process.killProcess(Process.myPid());
                }
                return;
        }
    }

    /**
     * Stores the activity and the option that run() switches on.
     */
    public LevelOneTicker(LevelOne levelOne, int i) {
        this.activity = levelOne;
        this.opt = i;
    }
}
