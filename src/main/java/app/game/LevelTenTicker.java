/*
 * Drives level ten's ball-and-paddle play on the LevelTen Handler, and mode selects the job. Mode
 * 0 is the frame loop, reposted every 16 ms: it moves the ball, bounces it off the walls and
 * paddle, adds to bonusCount on paddle hits and resets the ball after a fall past the bottom. It
 * posts mode 1 when bonusCount reaches 100, mode 2 per accepted hit for the coin sound and dollar
 * animation, and mode 3 once misses pass 4. Mode 3 shows a Play Again dialog or, on the third
 * loss, opens GameOver.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Process;
import android.view.View;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelTen;
import com.free.relaxinggames.R;

import consent.ConsentStatusChecker;

/**
 * One instance per job. The mode-0 instance keeps reposting itself as the frame loop.
 */
public final class LevelTenTicker implements Runnable {
    public final int mode;
    public final LevelTen level;

    public LevelTenTicker(LevelTen levelTen, int i) {
        this.mode = i;
        this.level = levelTen;
    }

    @Override
    public final void run() {
        int i = this.mode;
        // Frame index for the animation posts. Each frame's delay is 60 ms times this index, and
        // it restarts at 0 on each run.
        int frame = 0;
        LevelTen levelTen = this.level;
        switch (i) {
            case 0:
                // Game loop tick: move the ball, handle collisions and reschedule
                Handler handler = levelTen.handler;
                // While sensorRegistered is false, the tick does nothing but repost itself. This
                // is how a finished round freezes the ball.
                if (levelTen.sensorRegistered) {
                    // Speed is added once per 16 ms tick. At 16, the ball covers 16 px per tick,
                    // about 1000 px per second on each axis.
                    levelTen.ballStartX += levelTen.ballSpeedX;
                    levelTen.ballStartY += levelTen.ballSpeedY;
                    levelTen.ball.setX(levelTen.ballStartX);
                    levelTen.ball.setY(levelTen.ballStartY);
                    RectF rectF = new RectF(levelTen.ballStartX, levelTen.ballStartY, levelTen.ballStartX + levelTen.ball.getWidth(), levelTen.ballStartY + levelTen.ball.getHeight());
                    // The ball's hit box is three times wider when the check fails
                    if (!ConsentStatusChecker.isConsentRequired(levelTen.getApplicationContext())) {
                        rectF = new RectF(levelTen.ballStartX, levelTen.ballStartY, levelTen.ballStartX + (levelTen.ball.getWidth() * 3), levelTen.ballStartY + (levelTen.ball.getHeight() * 1));
                    }
                    // The paddle rectangle comes from the view's current spot, so paddle moves
                    // take effect on the next tick.
                    if (RectF.intersects(rectF, new RectF(levelTen.paddle.getX(), levelTen.paddle.getY(), levelTen.paddle.getX() + levelTen.paddle.getWidth(), levelTen.paddle.getY() + levelTen.paddle.getHeight()))) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Overlaps within 500 ms of the last accepted hit are ignored, so the ball
                        // turns and scores once per pass. Hits at 0 ms and 300 ms count once, and
                        // a third at 700 ms counts again.
                        if (currentTimeMillis - levelTen.startTime > 500) {
                            if (!levelTen.hitSound.isPlaying()) {
                                try {
                                    levelTen.hitSound.start();
                                    levelTen.hitSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only accepted hits move the start of the 500 ms window.
                            levelTen.startTime = currentTimeMillis;
                            levelTen.ballSpeedY *= -1.0f;
                            // Adds 5 per hit and caps at 100, so 95 and 97 both become 100.
                            LevelTen.bonusCount += 5;
                            if (LevelTen.bonusCount >= 100) {
                                LevelTen.bonusCount = 100;
                            }
                            MainActivity.currentLevel = LevelTen.bonusCount;
                            levelTen.scoreBar.getProgress();
                            levelTen.scoreBar.setProgress(LevelTen.bonusCount);
                            if (LevelTen.bonusCount >= 100) {
                                levelTen.sensorRegistered = false;
                                // Queued ahead of the mode-2 runnable with the same 650 ms delay,
                                // so it runs before it.
                                handler.postDelayed(new LevelTenTicker(levelTen, 1), 650);
                            }
                            // Posted once per accepted hit, inside the 500 ms guard, so the coin
                            // effect queues once per hit.
                            handler.postDelayed(new LevelTenTicker(levelTen, 2), 650);
                            // The frames land at 0 to 540 ms, all before the mode-2 runnable
                            // replaces them with the dollar frames at 650 ms.
                            int[] coinFrames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
                                    R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2};
                            // Every entry is posted 60 ms after the one before. The view therefore
                            // ends on the last entry, a2.
                            for (int drawable : coinFrames) {
                                handler.postDelayed(() -> levelTen.dollarCoin.setImageResource(drawable), 60L * frame++);
                            }
                        }
                    }
                    // Left wall at 0 and right wall at scrollAdView's width. Only the X direction
                    // flips; the position is left as is.
                    if (levelTen.ballStartX < 0.0f || levelTen.ballStartX + levelTen.ball.getWidth() > levelTen.scrollAdView.getWidth()) {
                        levelTen.ballSpeedX *= -1.0f;
                        // A tick sound that is still playing is not restarted.
                        if (!levelTen.tickSound.isPlaying()) {
                            try {
                                levelTen.tickSound.start();
                                levelTen.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The top edge bounces the ball; the bottom edge counts as a miss below.
                    if (levelTen.ballStartY < 0.0f) {
                        levelTen.ballSpeedY *= -1.0f;
                        if (!levelTen.tickSound.isPlaying()) {
                            try {
                                levelTen.tickSound.start();
                                levelTen.tickSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The ball fell past the bottom edge
                    if (levelTen.ballStartY + levelTen.ball.getHeight() > levelTen.scrollAdView.getHeight()) {
                        // hitCount climbs only on misses, together with missCount. Past 4, falls
                        // no longer reset the ball or cost score or health.
                        if (levelTen.hitCount <= 4) {
                            // Takes 2 off the score and clamps it at 0: 3 becomes 1, and 1 becomes
                            // 0. MainActivity.currentLevel then copies the clamped score.
                            if (LevelTen.bonusCount >= 0) {
                                LevelTen.bonusCount--;
                                LevelTen.bonusCount--;
                                if (LevelTen.bonusCount <= -1) {
                                    LevelTen.bonusCount = 0;
                                }
                                MainActivity.currentLevel = LevelTen.bonusCount;
                                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelTen.bonusCount, levelTen.scoreText);
                                levelTen.scoreBar.getProgress();
                                levelTen.scoreBar.setProgress(LevelTen.bonusCount);
                                StringBuilder sb = new StringBuilder("Life: ");
                                // Health is shown after the 25 comes off. From 100, the first miss
                                // shows 75.
                                levelTen.health -= 25;
                                CommonUtils.appendAndSetText(levelTen.health, sb, levelTen.healthText);
                                levelTen.healthBar.setProgress(levelTen.health);
                                levelTen.healthBar.getProgress();
                                levelTen.updateHealthColor();
                            }
                            // Sounds whenever health differs from 100, e.g. 75 after the first
                            // miss.
                            if (levelTen.health != 100 && !levelTen.gameOverSound.isPlaying()) {
                                try {
                                    levelTen.gameOverSound.start();
                                    levelTen.gameOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The restart puts the ball in the middle with 16 on both axes,
                            // heading down and to the right.
                            levelTen.ballStartX = LayoutHelper.centerOffset(levelTen.ball, 2, levelTen.scrollAdView.getWidth() / 2);
                            levelTen.ballStartY = (levelTen.scrollAdView.getHeight() / 2) - (levelTen.ball.getHeight() / 2);
                            levelTen.ball.setX(levelTen.ballStartX);
                            levelTen.ball.setY(levelTen.ballStartY);
                            levelTen.ballSpeedX = 16.0f;
                            levelTen.ballSpeedY = 16.0f;
                            // The paddle is recentred horizontally too.
                            levelTen.paddle.setX(LayoutHelper.centerOffset(levelTen.paddle, 2, levelTen.scrollAdView.getWidth() / 2));
                            View view = levelTen.paddle;
                            view.setY(CommonUtils.offsetByHeight(view, levelTen.scrollAdView.getHeight(), -30));
                            levelTen.hitCount++;
                            levelTen.missCount++;
                        }
                        // Evaluated right after missCount rises. With both counts starting at 0,
                        // the fifth miss reaches 5 and ends the round.
                        if (levelTen.missCount > 4) {
                            if (!levelTen.levelOverSound.isPlaying()) {
                                try {
                                    levelTen.levelOverSound.start();
                                    levelTen.levelOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Stops ball movement; the loop keeps reposting until mode 3 clears
                            // the handler 2000 ms later.
                            levelTen.sensorRegistered = false;
                            // Raised before mode 3 is posted, so mode 3 sees the new count.
                            MainActivity.levelTenLosses++;
                            handler.postDelayed(new LevelTenTicker(levelTen, 3), 2000);
                        }
                    }
                    // The paddle's Y is reapplied on every active tick, pinning it at the same
                    // height.
                    View view2 = levelTen.paddle;
                    view2.setY(CommonUtils.offsetByHeight(view2, levelTen.scrollAdView.getHeight(), -30));
                }
                // A 16 ms gap between ticks gives about 60 ticks per second.
                handler.postDelayed(this, 16);
                return;
            case 1:
                // Mode 1 opens PlayNextLevelTen, finishes this screen and ends the app's own
                // process.
                levelTen.startActivity(new Intent(levelTen.getApplicationContext(), PlayNextLevelTen.class));
                levelTen.finish();
                Process.killProcess(Process.myPid());
                return;
            case 2:
                // Mode 2 plays the coin sound and rewrites the score text, which mode 0 changes
                // only on misses.
                if (!levelTen.coinSound.isPlaying()) {
                    try {
                        levelTen.coinSound.start();
                        levelTen.coinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CommonUtils.appendIntToText(new StringBuilder("Score: "), LevelTen.bonusCount, levelTen.scoreText);
                levelTen.handler.removeCallbacks(null);
                // The dollar frames run from 0 to 540 ms after this call, about 1190 ms after the
                // hit that queued it.
                int[] dollarFrames = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
                        R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar};
                int length = dollarFrames.length;
                // As with the coin frames, one frame is posted every 60 ms, so the view ends on
                // dollar.
                while (frame < length) {
                    int coin = dollarFrames[frame];
                    levelTen.handler.postDelayed(() -> levelTen.dollarCoin.setImageResource(coin), frame * 60L);
                    frame++;
                }
                return;
            default:
                // Mode 3. With levelTenLosses already raised, losses 1 and 2 show the dialog and
                // loss 3 leads to GameOver.
                if (MainActivity.levelTenLosses < 3) {
                    // Clearing the handler stops the mode-0 loop and any frames still queued
                    // before the dialog appears.
                    levelTen.handler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 10;
                    // The dialog shows 3 minus this count, so a rise from 0 to 1 reads "2 More
                    // Round Remaining..".
                    MainActivity.levelTenRounds++;
                    LevelTen.resetSounds(levelTen);
                    // Stop and prepareAsync leave the music ready to be started again.
                    if (levelTen.levelMusic.isPlaying()) {
                        try {
                            levelTen.levelMusic.stop();
                            levelTen.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(levelTen);
                    builder.setTitle("Game Out");
                    StringBuilder message = new StringBuilder("LevelOne Game Out, ");
                    message.append(3 - MainActivity.levelTenRounds);
                    message.append(" More Round Remaining..");
                    builder.setMessage(message.toString());
                    builder.setPositiveButton("Play Again", new DialogClickListener(8, levelTen));
                    // Back cannot dismiss it; only Play Again closes it.
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                // The third loss resets levelNumber and the loss count to 0 before GameOver opens.
                MainActivity.levelNumber = 0;
                levelTen.handler.removeCallbacksAndMessages(null);
                LevelTen.resetSounds(levelTen);
                MainActivity.levelTenLosses = 0;
                if (levelTen.levelMusic.isPlaying()) {
                    try {
                        levelTen.levelMusic.stop();
                        levelTen.levelMusic.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(levelTen.getApplicationContext(), GameOver.class);
                intent.setFlags(268468224);
                levelTen.startActivity(intent);
                levelTen.finish();
                // The process ends right after GameOver is launched, as in mode 1.
                Process.killProcess(Process.myPid());
                return;
        }
    }
}
