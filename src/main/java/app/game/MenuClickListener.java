/*
 * Handles the menu buttons of MainActivity, with mode choosing the button: 0 is play, 1 is next,
 * and any other value is exit. The buttons share three enable flags on the activity. Each click
 * clears its own flag and sets the other two, so a second click on the same button is ignored
 * until a different one is pressed. Play and next read static progress on MainActivity (nextLevel,
 * currentLevel and a loss counter per level) to pick the screen to start. With three or more
 * losses on the chosen level, they call goToGameOver instead. Every handled click posts a
 * ClickSoundTask on the activity's handler with its own code and delay.
 */
package app.game;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.free.relaxinggames.GameOver;
import com.free.relaxinggames.GameWin;
import com.free.relaxinggames.LevelEight;
import com.free.relaxinggames.LevelElevan;
import com.free.relaxinggames.LevelFive;
import com.free.relaxinggames.LevelFour;
import com.free.relaxinggames.LevelNine;
import com.free.relaxinggames.LevelOne;
import com.free.relaxinggames.LevelSeven;
import com.free.relaxinggames.LevelSix;
import com.free.relaxinggames.LevelTen;
import com.free.relaxinggames.LevelThree;
import com.free.relaxinggames.LevelTwelve;
import com.free.relaxinggames.LevelTwo;
import com.free.relaxinggames.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * The menu activity whose click flags, handler, level bounds and sound reset every click uses;
     * it is finished whenever another screen is started or exit is pressed.
     */
    public final MainActivity activity;
    /**
     * Fixed at construction, so each instance always acts as the same button: 0 play, 1 next, any
     * other value exit.
     */
    public final int mode;

    public MenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Opens the GameOver screen in a fresh task and closes the menu. Only levelNumber and the
     * level-one counters (levelOneLosses, levelOneRounds) are reset to 0; the other levels' loss
     * counters keep their values. The last reset still runs after finish(), because finish only
     * asks for the activity to end and does not leave this method.
     */
    public final void goToGameOver() {
        MainActivity.levelNumber = 0;
        MainActivity.levelOneLosses = 0;
        Intent intent = new Intent(activity.getApplicationContext(), GameOver.class);
        intent.setFlags(268468224); // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent);
        activity.finish();
        MainActivity.levelOneRounds = 0;
    }

    /**
     * Starting an activity and calling finish() do not return from onClick, so after a screen is
     * started the method still runs on to resetClickSound. The return statements at the end of
     * each case keep play from falling through into next.
     */
    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0: // play: stop the music and open the current level
                // Example of the guard: on two fast taps on play, the first tap clears
                // playClickEnabled, and the second finds it false and drops to the outer return
                // without starting a second level screen.
                if (activity.playClickEnabled) {
                    activity.playClickEnabled = false;
                    activity.nextClickEnabled = true;
                    activity.exitClickEnabled = true;
                    // A player that is not playing is left untouched; a playing one is stopped and
                    // prepared again asynchronously before any level screen is started.
                    if (activity.backgroundMusic.isPlaying()) {
                        activity.backgroundMusic.stop();
                        activity.backgroundMusic.prepareAsync();
                    }
                    // Play posts code 14 after 50 ms, next posts 15 after 70 ms, and exit posts 16
                    // after 30 ms. The task is given this listener rather than the activity.
                    activity.handler.postDelayed(new ClickSoundTask(14, this), 50L);

                    // Levels 1 to 3 are tested inside this block and 4 to 12 in the separate ifs
                    // below. Each test compares nextLevel to one value, so at most one screen is
                    // started. A nextLevel of 0 opens LevelOne with no loss check, and any value
                    // outside 0 to 12 starts nothing.
                    if (MainActivity.nextLevel != 0) {
                        if (MainActivity.nextLevel == 1) {
                            // Three is the loss limit. With levelOneLosses at 2 LevelOne opens; at
                            // 3 the player goes to GameOver.
                            if (MainActivity.levelOneLosses < 3) {
                                // Play starts level screens with default intent flags, unlike next
                                // and goToGameOver, so only this activity is finished rather than
                                // the whole task cleared.
                                intent = new Intent(activity.getApplicationContext(), LevelOne.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                goToGameOver();
                            }
                        } else if (MainActivity.nextLevel == 2) {
                            if (MainActivity.levelTwoLosses < 3) {
                                intent = new Intent(activity.getApplicationContext(), LevelTwo.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                goToGameOver();
                            }
                        } else if (MainActivity.nextLevel == 3) {
                            if (MainActivity.levelThreeLosses < 3) {
                                intent = new Intent(activity.getApplicationContext(), LevelThree.class);
                                activity.startActivity(intent);
                                activity.finish();
                            } else {
                                goToGameOver();
                            }
                        }
                    } else {
                        // Unlike the numbered levels, this start ignores every loss counter.
                        intent = new Intent(activity.getApplicationContext(), LevelOne.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    // Reached for every nextLevel after the block above. For 0 to 3 none of the
                    // remaining tests match, so nothing is started twice.
                    if (MainActivity.nextLevel == 4) {
                        if (MainActivity.levelFourLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelFour.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 5) {
                        if (MainActivity.levelFiveLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelFive.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 6) {
                        if (MainActivity.levelSixLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelSix.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 7) {
                        if (MainActivity.levelSevenLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelSeven.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 8) {
                        if (MainActivity.levelEightLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelEight.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 9) {
                        if (MainActivity.levelNineLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelNine.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 10) {
                        if (MainActivity.levelTenLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelTen.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    if (MainActivity.nextLevel == 11) {
                        if (MainActivity.levelElevenLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelElevan.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }
                    // Twelve is the highest value play handles; play never opens the win screen,
                    // only next does.
                    if (MainActivity.nextLevel == 12) {
                        if (MainActivity.levelTwelveLosses < 3) {
                            intent = new Intent(activity.getApplicationContext(), LevelTwelve.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            goToGameOver();
                        }
                    }

                    // Runs on every handled play click: after a level screen was started, after
                    // GameOver was chosen, and when nextLevel matched nothing.
                    activity.resetClickSound();
                    return;
                }
                // A play click while playClickEnabled is false ends here with no sound, no flag
                // change and no navigation.
                return;

            case 1: // next: open the level that follows the current one
                // Next is guarded the same way with its own flag, and it leaves play and exit
                // enabled so either can follow.
                if (activity.nextClickEnabled) {
                    activity.nextClickEnabled = false;
                    activity.playClickEnabled = true;
                    activity.exitClickEnabled = true;
                    activity.handler.postDelayed(new ClickSoundTask(15, this), 70L);

                    // A level counts as passed at 100, or inside the activity's range while unlocking is on
                    if (MainActivity.nextLevel == 1) {
                        // For each level, a loss count of 3 or more sends the player to GameOver
                        // even if the level was passed. Otherwise the next screen opens only if
                        // the pass test holds. A failed test starts nothing, so the menu stays
                        // open with its next flag cleared and further next clicks are ignored
                        // until play or exit is pressed.
                        if (MainActivity.levelOneLosses < 3) {
                            // The test for exactly 100 comes first, so 100 opens the next level
                            // even when it lies outside minLevel to maxLevel or unlocking is off.
                            // Example: with minLevel 60, maxLevel 99 and levelUnlockEnabled true,
                            // currentLevel 75 opens LevelTwo and 40 opens nothing. With the flag
                            // false, 75 also opens nothing, while 100 opens LevelTwo either way.
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelTwo.class);
                                // Next starts each following level with the new-task and
                                // clear-task flags, so the new screen replaces every activity in
                                // the task.
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                                // Only the level 1 and level 2 blocks kill the process after
                                // starting the next screen, on both pass paths; from level 3 on,
                                // next just finishes the activity. Killing the process discards
                                // the in-memory values of MainActivity's static fields, such as
                                // nextLevel and the loss counters.
                                Process.killProcess(Process.myPid());
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelTwo.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                    Process.killProcess(Process.myPid());
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    // These are separate ifs, but nothing in onClick changes nextLevel, so at most
                    // one of them matches. Each repeats the level 1 pattern with that level's loss
                    // counter: nextLevel n opens the screen for level n + 1.
                    if (MainActivity.nextLevel == 2) {
                        if (MainActivity.levelTwoLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelThree.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                                Process.killProcess(Process.myPid());
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelThree.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                    Process.killProcess(Process.myPid());
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 3) {
                        if (MainActivity.levelThreeLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelFour.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelFour.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 4) {
                        if (MainActivity.levelFourLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelFive.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelFive.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 5) {
                        if (MainActivity.levelFiveLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelSix.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelSix.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 6) {
                        if (MainActivity.levelSixLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelSeven.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelSeven.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 7) {
                        if (MainActivity.levelSevenLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelEight.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelEight.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 8) {
                        if (MainActivity.levelEightLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelNine.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelNine.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 9) {
                        if (MainActivity.levelNineLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelTen.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelTen.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    // Levels 10 and 11 move on to LevelElevan and LevelTwelve; the last level goes to the win screen.
                    if (MainActivity.nextLevel == 10) {
                        if (MainActivity.levelTenLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelElevan.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelElevan.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    if (MainActivity.nextLevel == 11) {
                        if (MainActivity.levelElevenLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), LevelTwelve.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), LevelTwelve.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }

                    // Level 12 applies the same loss limit and pass test as the others; only its
                    // destination differs.
                    if (MainActivity.nextLevel == 12) {
                        if (MainActivity.levelTwelveLosses < 3) {
                            if (MainActivity.currentLevel == 100) {
                                intent = new Intent(activity.getApplicationContext(), GameWin.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (MainActivity.currentLevel >= activity.minLevel && MainActivity.currentLevel <= activity.maxLevel) {
                                if (MainActivity.levelUnlockEnabled) {
                                    intent = new Intent(activity.getApplicationContext(), GameWin.class);
                                    intent.setFlags(268468224);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            goToGameOver();
                        }
                    }
                    // Reached after every handled next click, including when no pass test held and
                    // nothing was started.
                    activity.resetClickSound();
                    return;
                }
                // A next click while nextClickEnabled is false is ignored entirely.
                return;

            default: // exit: close the app
                // Exit sets play and next again before closing, then finishes the activity and
                // ends the app's process.
                if (activity.exitClickEnabled) {
                    activity.exitClickEnabled = false;
                    activity.playClickEnabled = true;
                    activity.nextClickEnabled = true;
                    activity.handler.postDelayed(new ClickSoundTask(16, this), 30L);
                    activity.finish();
                    // Killing the process drops the in-memory static progress on MainActivity,
                    // just as on the level 1 and 2 next paths.
                    Process.killProcess(Process.myPid());
                }
        }
    }
}
