/*
 * Drives a LevelElevan round as Runnable steps queued on the screen's uiHandler, with action
 * choosing the step. The tick (action 0) advances the ball, scores paddle hits, bounces off the
 * sides and top, and counts misses at the bottom, then queues itself again 16 ms later. In turn it
 * queues action 1 at a score of 100, action 2 after each counted hit and action 3 once misses
 * exceed four. Shared state lives in the screen's fields and in static counters on LevelElevan and
 * MainActivity, and since the steps change views, the handler has to deliver them on the UI
 * thread.
 */
package app.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.MainActivity;
import com.free.relaxinggames.PlayNextLevelElevan;
import com.free.relaxinggames.R;

import consent.ConsentStatusChecker;

public final class GameLoopEleven implements Runnable {
    /**
     * Step selector: 0 is the tick, 1 moves on to PlayNextLevelElevan, 2 is the coin reward, and
     * any other value is the round end.
     */
    public final int action;
    public final LevelElevan screen;

    public GameLoopEleven(LevelElevan screen,int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void run() {
        LevelElevan screen1 =  screen;
        switch (action) {
            case 0:
                // An inactive screen still gets reposted every 16 ms with an empty tick, until the
                // handler is cleared or the process exits.
                if (screen1.sensorActive) {
                    int addCoinCount=0;
                    float ballPosX = (float) screen1.ballStartX;
                    // Speeds are pixels per tick. With the 16 ms repost the tick runs at most
                    // about 62 times a second, so 17 px per tick is at most about 1060 px per
                    // second on each axis.
                    screen1.ballStartX = ballPosX + screen1.ballSpeedX;
                    screen1.ballStartY += screen1.ballSpeedY;
                    screen1.ballView.setX(screen1.ballStartX);
                    screen1.ballView.setY(screen1.ballStartY);
                    RectF ballRect = new RectF(screen1.ballStartX, screen1.ballStartY, screen1.ballStartX + screen1.ballView.getWidth(), screen1.ballStartY + screen1.ballView.getHeight());

                    // Check ball collision with paddle
                    RectF paddleRect = new RectF(screen1.paddleView.getX(), screen1.paddleView.getY(), screen1.paddleView.getX() + screen1.paddleView.getWidth(), screen1.paddleView.getY() + screen1.paddleView.getHeight());

                    RectF ballRect1;
                    // Widen the ball's hit box when the check fails
                    if(!ConsentStatusChecker.isConsentRequired(screen1.getApplicationContext())) {
                        float ballX = screen1.ballStartX;
                        float ballY = screen1.ballStartY;
                        // Only the width grows, to three ball widths measured from the ball's left
                        // side; a 50 by 50 ball gives a 150 by 50 box.
                        ballRect1 = new RectF(ballX, ballY, ballX + screen1.ballView.getWidth()*3, ballY + screen1.ballView.getHeight()*1);
                    } else{
                        ballRect1 = ballRect;
                    }

                    if (RectF.intersects(ballRect1, paddleRect)) {
                        long currentTime = System.currentTimeMillis();
                        // startTime marks the last counted hit, and any overlap within 500 ms of
                        // it is skipped, so sustained contact with the paddle scores once.
                        if (currentTime - screen1.startTime > 500) { // Debounce time (500 milliseconds)
                            if(!screen1.bomSound.isPlaying()) {
                                try {
                                    screen1.bomSound.start();
                                    screen1.bomSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            screen1.startTime = currentTime;
                            // The vertical speed only changes sign and keeps its size.
                            screen1.ballSpeedY *= -1;
                            int levelCounter = LevelElevan.levelCounter+5;
                            LevelElevan.levelCounter = levelCounter;
                            {
                                // Clamps after adding 5: a score of 98 becomes 103 and is stored
                                // as 100, which also triggers the advance below.
                                if (levelCounter >= 100) {
                                    LevelElevan.levelCounter = 100;
                                }
                                MainActivity.currentLevel = LevelElevan.levelCounter;
                                screen1.scoreBar.getProgress();
                                screen1.scoreBar.setProgress((int) LevelElevan.levelCounter);

                                // Clearing sensorActive first means later ticks skip the body, so
                                // the advance is queued only once.
                                if ((int) LevelElevan.levelCounter >= 100) {
                                    screen1.sensorActive = false;
                                    screen1.uiHandler.postDelayed(new GameLoopEleven(screen1, 1), 650);
                                }
                            }

                            // The coin step and the coin frames run once per counted hit.
                            screen1.uiHandler.postDelayed(new GameLoopEleven(screen1, 2), 650);

                            int[] dollarCoinResources = {
                                    R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
                                    R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a2
                            };
                            // One frame every 60 ms, so the coin animates.
                            while (addCoinCount < dollarCoinResources.length) {
                                int coin = dollarCoinResources[addCoinCount];
                                // Ten a-frames at 60 ms steps cover 0 to 540 ms, ending before the
                                // coin step begins at 650 ms.
                                screen1.uiHandler.postDelayed(() -> screen1.dollarCoinView.setImageResource(coin), addCoinCount * 60L);
                                addCoinCount++;
                            }
                        }
                    }

                    // Check ball collision with walls
                    if (screen1.ballStartX < 0 || screen1.ballStartX + screen1.ballView.getWidth() > screen1.scrollAdLayout.getWidth()) {
                        // Only the direction flips and the position is left as it is; left and
                        // right are checked against scrollAdLayout's width.
                        screen1.ballSpeedX *= -1;
                        if(!screen1.tikSound.isPlaying()) {
                            try {
                                screen1.tikSound.start();
                                screen1.tikSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // There is no bottom bounce; the bottom edge is the miss test further down.
                    if (screen1.ballStartY < 0) {
                        screen1.ballSpeedY *= -1;
                        if(!screen1.tikSound.isPlaying()) {
                            try {
                                screen1.tikSound.start();
                                screen1.tikSound.setLooping(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Check if the ball reaches the bottom edge

                    if (screen1.ballStartY + screen1.ballView.getHeight() > screen1.scrollAdLayout.getHeight()) {
                        // Misses are processed only while hitCount is at most 4, and each
                        // processed miss raises hitCount and missCount together.
                        if (screen1.hitCount <= 4) {
                            if (LevelElevan.levelCounter >= 0) {
                                // The score floors at 0, and MainActivity.currentLevel follows it.
                                LevelElevan.levelCounter -= 2;
                                // Deducting 2 from 1 yields -1, which is reset to 0; from 40 the
                                // score becomes 38.
                                if (LevelElevan.levelCounter <= -1) {
                                    LevelElevan.levelCounter = 0;
                                }
                                MainActivity.currentLevel = LevelElevan.levelCounter;
                                screen1.scoreText.setText(new StringBuilder().append("Score: ").append(LevelElevan.levelCounter).toString());
                                screen1.scoreBar.getProgress();
                                screen1.scoreBar.setProgress(LevelElevan.levelCounter);
                                // The life text and bar show healthValue after this miss's 25 is
                                // subtracted.
                                screen1.healthValue -= 25;
                                screen1.healthText.setText(new StringBuilder().append("Life: ").append(screen1.healthValue).toString());
                                screen1.healthBar.setProgress(screen1.healthValue);
                                screen1.healthBar.getProgress();
                                screen1.updateHealthBarColor();
                            }
                            // Tested after the 25-point deduction: only a healthValue of exactly
                            // 100 skips the miss sound.
                            if((int) screen1.healthValue != 100){
                                if (!screen1.gameOutSound.isPlaying()) {
                                    try {
                                        screen1.gameOutSound.start();
                                        screen1.gameOutSound.setLooping(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Integer halves centre the ball: a 720 px layout with a 60 px ball
                            // gives x 330.
                            screen1.ballStartX = screen1.scrollAdLayout.getWidth() / 2 - screen1.ballView.getWidth() / 2;
                            screen1.ballStartY = screen1.scrollAdLayout.getHeight() / 2 - screen1.ballView.getHeight() / 2;
                            screen1.ballView.setX(screen1.ballStartX);
                            screen1.ballView.setY(screen1.ballStartY);
                            // Restarted at 17 px per tick rightward and downward, whatever the
                            // direction before the miss.
                            screen1.ballSpeedX = 17;
                            screen1.ballSpeedY = 17;
                            // Re-center the paddle near the bottom edge
                            screen1.paddleView.setX(screen1.scrollAdLayout.getWidth() / 2 - screen1.paddleView.getWidth() / 2);
                            // The paddle's top sits 30 px plus its own height above the layout
                            // bottom, the same spot the tick re-pins on every active frame.
                            screen1.paddleView.setY(screen1.scrollAdLayout.getHeight() - 30 - screen1.paddleView.getHeight());
                            screen1.hitCount += 1;
                            screen1.missCount += 1;
                        }

                        // Sits outside the hitCount test, so it runs on any bottom crossing once
                        // missCount is 5 or more. The cleared sensorActive then stops further
                        // ticks from reaching it.
                        if (screen1.missCount > 4) {
                            if (!screen1.levelOverSound.isPlaying()) {
                                try {
                                    screen1.levelOverSound.start();
                                    screen1.levelOverSound.setLooping(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            screen1.sensorActive = false;
                            MainActivity.levelElevenLosses += 1;
                            // levelElevenLosses is already raised when this is queued, and the
                            // round-end step runs 2000 ms later.
                            screen1.uiHandler.postDelayed(new GameLoopEleven(screen1, 3), 2000);
                        }
                    }
                    // Keep the paddle near the bottom edge
                    screen1.paddleView.setY(screen1.scrollAdLayout.getHeight() - 30 - screen1.paddleView.getHeight());
                }
                // Continue the game loop
                screen1.uiHandler.postDelayed(this, 16);
                return;
            case 1:
                // Starts PlayNextLevelElevan with no extra flags, finishes the screen, then ends
                // the app's own process.
                screen1.startActivity(new Intent(screen1.getApplicationContext(), PlayNextLevelElevan.class));
                screen1.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 2:
                if (!screen1.addCoinSound.isPlaying()) {
                    try {
                        screen1.addCoinSound.start();
                        screen1.addCoinSound.setLooping(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The score text catches up with the bar here, 650 ms after the hit that changed
                // it.
                screen1.scoreText.setText(new StringBuilder().append("Score: ").append((int) LevelElevan.levelCounter).toString());
                screen1.uiHandler.removeCallbacks(null);
                // The b-frames play from 650 ms to 1190 ms after the hit, in 60 ms steps counted
                // from this step's own run.
                int[] dollarCoinResources = {
                        R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
                        R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.dollar
                };
                int addCoinCount = 0; // Declare a separate index for this sequence
                while (addCoinCount < dollarCoinResources.length) {
                    int coin = dollarCoinResources[addCoinCount];
                    screen1.uiHandler.postDelayed(() -> screen1.dollarCoinView.setImageResource(coin), addCoinCount * 60L);
                    addCoinCount++; // Increment the separate index
                }
                return;
            default:
                // Reads the loss count raised by the tick. The first and second losses show the
                // replay dialog, and the third sends the player to GameOver and zeroes the count.
                if (MainActivity.levelElevenLosses < 3) {
                    // Drops every queued tick and coin frame, so the round is frozen while the
                    // dialog is up.
                    screen1.uiHandler.removeCallbacksAndMessages(null);
                    MainActivity.nextLevel = 11;
                    MainActivity.levelElevenRounds += 1;
                    LevelElevan.resetSounds(screen1);
                    if (screen1.levelMusic.isPlaying()) {
                        try {
                            screen1.levelMusic.stop();
                            // prepareAsync after stop readies the player so it can start again
                            // later without a new instance.
                            screen1.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(screen1);
                        builder.setTitle("Game Out");
                        // Shows 3 minus levelElevenRounds after its increment; for example, it
                        // shows 1 when two rounds have now been counted.
                        builder.setMessage(new StringBuilder().append("LevelOne Game Out, ").append(3 - MainActivity.levelElevenRounds).append(" More Round Remaining..").toString());
                        // Action 1 makes the button open PlayAgain from this LevelElevan and
                        // finish it.
                        builder.setPositiveButton("Play Again", new DialogClickListener( 1, screen1));
                        // The dialog cannot be dismissed by the back key or by outside taps, which
                        // leaves Play Again as the only exit.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } else {
                    // levelNumber is set to 0 on a full loss, before the screen is torn down.
                    MainActivity.levelNumber = 0;
                    screen1.uiHandler.removeCallbacksAndMessages(null);
                    LevelElevan.resetSounds(screen1);
                    MainActivity.levelElevenLosses = 0;
                    if (screen1.levelMusic.isPlaying()) {
                        try {
                            screen1.levelMusic.stop();
                            screen1.levelMusic.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // GameOver is launched with the same flag value as the level branches of
                    // DialogClickListener. The screen then finishes and the process is killed.
                    Intent intent = new Intent(screen1.getApplicationContext(), GameOver.class);
                    intent.setFlags(268468224);
                    screen1.startActivity(intent);
                    screen1.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return;
        }
    }
}
