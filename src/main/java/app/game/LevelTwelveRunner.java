/*
 * Runs level twelve's ball-and-paddle game on the level's uiHandler, with each instance doing the
 * one job chosen by its action code. Action 0 is the frame loop, reposted every 16 ms. It moves
 * the ball, bounces it off the paddle, the side walls and the top, and adds paddle hits to the
 * shared static LevelTwelve.resetCounter. A fall past the bottom edge costs score and life and
 * re-centres the ball and paddle. Other jobs are new instances posted from the loop: 1 opens the
 * win screen at a score of 100, 2 plays the coin reward after a hit, and any other code, posted
 * after the fifth fall, shows a replay dialog or opens the game-over screen. All of them work
 * directly on the level's fields.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.GameWin;
import com.free.relaxinggames.LevelTwelve;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.R;
import consent.ConsentStatusChecker;

/**
 * The instance created with action 0 keeps reposting itself, and each other job is created fresh
 * by the loop.
 */
public final class LevelTwelveRunner implements Runnable {
    /**
     * 0 is the frame loop, 1 the win screen, 2 the hit reward, and any other value ends the round.
     */
    public final int action;
    public final LevelTwelve level;

    public LevelTwelveRunner(LevelTwelve levelTwelve, int i) {
        this.action = i;
        this.level = levelTwelve;
    }

    @Override
    public final void run() {
        // Only action 2 uses this as its coin-frame index.
        int frame = 0;

        switch (this.action) {
            case 0:
                // While sensorRegistered is false the ball stays still, but the loop below keeps
                // reposting itself every 16 ms.
                if (this.level.sensorRegistered) {
                    // The ball moves by its speed each frame and is cast to float for the view,
                    // e.g. y 200 with speed -18 becomes 182.
                    this.level.ballStartX += this.level.ballSpeedX;
                    this.level.ballStartY += this.level.ballSpeedY;
                    this.level.ballView.setX((float) this.level.ballStartX);
                    this.level.ballView.setY((float) this.level.ballStartY);
                    // The ball's hit box is three balls wide when the check returns false
                    if (RectF.intersects(!ConsentStatusChecker.isConsentRequired(this.level.getApplicationContext()) ? new RectF((float) this.level.ballStartX, (float) this.level.ballStartY, (float) (this.level.ballStartX + (3 * this.level.ballView.getWidth())), (float) (this.level.ballStartY + (1 * this.level.ballView.getHeight()))) : new RectF((float) this.level.ballStartX, (float) this.level.ballStartY, (float) (this.level.ballStartX + this.level.ballView.getWidth()), (float) (this.level.ballStartY + this.level.ballView.getHeight())), new RectF(this.level.paddleView.getX(), this.level.paddleView.getY(), this.level.paddleView.getX() + ((float) this.level.paddleView.getWidth()), this.level.paddleView.getY() + ((float) this.level.paddleView.getHeight())))) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A 500 ms cool-down keeps one paddle contact from scoring on the
                        // following frames while the ball still overlaps it.
                        if (currentTimeMillis - this.level.startTimeMillis > 500) {
                            if (!this.level.bombSound.isPlaying()) {
                                try {
                                    this.level.bombSound.start();
                                    this.level.bombSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.level.startTimeMillis = currentTimeMillis;
                            this.level.ballSpeedY = this.level.ballSpeedY * -1.0f;
                            // Each counted hit adds 5, clamped to 100, so twenty hits from 0 win
                            // the level.
                            LevelTwelve.resetCounter += 5;
                            if (LevelTwelve.resetCounter >= 100) {
                                LevelTwelve.resetCounter = 100;
                            }
                            MainActivity.currentLevel = LevelTwelve.resetCounter;
                            this.level.scoreBar.getProgress();
                            this.level.scoreBar.setProgress(LevelTwelve.resetCounter);
                            // At exactly 100 the loop pauses and the win job is posted at 650 ms,
                            // the same delay as the coin job posted next.
                            if (LevelTwelve.resetCounter == 100) {
                                this.level.sensorRegistered = false;
                                this.level.uiHandler.postDelayed(new LevelTwelveRunner(this.level, 1), 650);
                            }
                            // Posted once per counted hit, like the coin frames, one every 60 ms.
                            this.level.uiHandler.postDelayed(new LevelTwelveRunner(this.level, 2), 650);
                            // The hit frames are shown at 0 to 540 ms in 60 ms steps, so they
                            // finish before the coin job's frames start.
                            int[] hitFrames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            for (int index = 0; index < 10; index++) {
                                int coin = hitFrames[index];
                                // Frame i is delayed i × 60 ms, e.g. index 9 at 540 ms.
                                this.level.uiHandler.postDelayed(() -> this.level.dollarCoinView.setImageResource(coin), index * 60L);
                            }
                        }
                    }
                    // At a side wall only the horizontal speed is negated; the position is not
                    // clamped back into the container.
                    if (((float) this.level.ballStartX) < 0.0f || ((float) (this.level.ballStartX + this.level.ballView.getWidth())) > ((float) this.level.scrollAdContainer.getWidth())) {
                        this.level.ballSpeedX = this.level.ballSpeedX * -1.0f;
                        // The tick is not restarted while it is still playing.
                        if (!this.level.tickSound.isPlaying()) {
                            try {
                                this.level.tickSound.start();
                                this.level.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only the top edge reflects the ball; crossing the bottom edge counts as a
                    // fall.
                    if (((float) this.level.ballStartY) < 0.0f) {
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
                        // Falls one to five each pass this guard, since pendingScore is 0 to 4
                        // before its increment, and each costs 2 score and 25 life.
                        if (this.level.pendingScore <= 4) {
                            if (LevelTwelve.resetCounter >= 0) {
                                // The score is floored at 0, so a score of 1 becomes 0.
                                LevelTwelve.resetCounter -= 2;
                                if (LevelTwelve.resetCounter <= -1) {
                                    LevelTwelve.resetCounter = 0;
                                }
                                MainActivity.currentLevel = LevelTwelve.resetCounter;
                                StringBuilder scoreBuilder = new StringBuilder();
                                scoreBuilder.append("Score: ");
                                CommonUtils.appendIntToText(scoreBuilder, LevelTwelve.resetCounter, this.level.scoreText);
                                this.level.scoreBar.getProgress();
                                this.level.scoreBar.setProgress(LevelTwelve.resetCounter);
                                StringBuilder lifeBuilder = new StringBuilder();
                                lifeBuilder.append("Life: ");
                                this.level.healthValue -= 25;
                                CommonUtils.appendAndSetText(this.level.healthValue, lifeBuilder, this.level.healthText);
                                this.level.healthBar.setProgress(this.level.healthValue);
                                this.level.healthBar.getProgress();
                                this.level.updateHealthBarColor();
                            }
                            // The game-over sound follows a fall unless health is exactly 100.
                            if (this.level.healthValue != 100 && !this.level.gameOverSound.isPlaying()) {
                                try {
                                    this.level.gameOverSound.start();
                                    this.level.gameOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            this.level.ballStartX = LayoutHelper.centerOffset(this.level.ballView, 2, this.level.scrollAdContainer.getWidth() / 2);
                            // The ball's top is half the container height minus half the ball's,
                            // e.g. 800 and 30 give 385.
                            this.level.ballStartY = (this.level.scrollAdContainer.getHeight() / 2) - (this.level.ballView.getHeight() / 2);
                            this.level.ballView.setX((float) this.level.ballStartX);
                            this.level.ballView.setY((float) this.level.ballStartY);
                            // After a fall both speeds are reset to +18, twice level three's 9, so
                            // the ball always restarts moving right and down.
                            this.level.ballSpeedX = 18.0f;
                            this.level.ballSpeedY = 18.0f;
                            this.level.paddleView.setX((float) LayoutHelper.centerOffset(this.level.paddleView, 2, this.level.scrollAdContainer.getWidth() / 2));
                            this.level.paddleView.setY(CommonUtils.offsetByHeight(this.level.paddleView, this.level.scrollAdContainer.getHeight(), -30));
                            this.level.pendingScore++;
                            this.level.pendingHealth++;
                        }
                        // Once pendingHealth passes 4 the loop pauses, the loss is counted in
                        // levelTwelveLosses, and the end-of-round job runs 2 s later.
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
                            MainActivity.levelTwelveLosses++;
                            this.level.uiHandler.postDelayed(new LevelTwelveRunner(this.level, 3), 2000);
                        }
                    }
                    // The paddle's height is pinned on every frame; only its horizontal position
                    // can move.
                    this.level.paddleView.setY(CommonUtils.offsetByHeight(this.level.paddleView, this.level.scrollAdContainer.getHeight(), -30));
                }
                // The loop runs every 16 ms until removeCallbacksAndMessages clears the handler.
                this.level.uiHandler.postDelayed(this, 16);
                return;
            case 1:
                // The win screen is started, this activity finished, and then the process is
                // killed.
                Intent intent = new Intent(this.level.getApplicationContext(), GameWin.class);
                this.level.startActivity(intent);
                this.level.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 2:
                if (!this.level.addCoinSound.isPlaying()) {
                    try {
                        this.level.addCoinSound.start();
                        this.level.addCoinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StringBuilder coinScoreBuilder = new StringBuilder();
                coinScoreBuilder.append("Score: ");
                // The score text catches up 650 ms after the hit; the bar was already updated in
                // the loop.
                CommonUtils.appendIntToText(coinScoreBuilder, LevelTwelve.resetCounter, this.level.scoreText);
                this.level.uiHandler.removeCallbacks(null);
                // The last coin frame is the dollar image, left showing once the animation ends.
                int[] coinFrames = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                while (frame < 10) {
                    int coin = coinFrames[frame];
                    this.level.uiHandler.postDelayed(() -> this.level.dollarCoinView.setImageResource(coin), frame * 60L);
                    frame++;
                }
                return;
            default:
                // Under three losses the handler is cleared, nextLevel is set to 12, the round is
                // counted, and a replay dialog is shown.
                if (MainActivity.levelTwelveLosses < 3) {
                    this.level.uiHandler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 12;
                    MainActivity.levelTwelveRounds++;
                    LevelTwelve.resetSounds(this.level);
                    if (this.level.levelMusic.isPlaying()) {
                        try {
                            // Stopping and then calling prepareAsync leaves the player ready to
                            // start again.
                            this.level.levelMusic.stop();
                            this.level.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.level);
                    builder.setTitle("Game Out");
                    // The remaining rounds are 3 minus levelTwelveRounds, e.g. 1 after the second
                    // round.
                    builder.setMessage("LevelOne Game Out, " + (3 - MainActivity.levelTwelveRounds) + " More Round Remaining..");
                    builder.setPositiveButton("Play Again", new DialogClickListener(10, this.level));
                    // Without a cancel option, Play Again is the only way to close the dialog.
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    // On the third loss the level number and loss count are reset before the
                    // game-over screen opens and the process is killed.
                    MainActivity.levelNumber = 0;
                    this.level.uiHandler.removeCallbacksAndMessages(null);
                    LevelTwelve.resetSounds(this.level);
                    MainActivity.levelTwelveLosses = 0;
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
