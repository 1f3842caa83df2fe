/*
 * Runs one of many small deferred actions, chosen by the integer type given at construction and
 * applied to a single target object that run() casts to whatever that branch needs. Cases 0 to 12
 * start a level screen's click sound, reached through the click listener that posted the runnable
 * (LevelFourNavListener posts type 0 after 20 ms). Cases 13 to 16 report a failure or an empty
 * completion to an ad or remote listener and log any RemoteException. Later cases cover an app set
 * ID expiry check, a consent form load timeout, a consent success callback, a bottom sheet step
 * and a delayed click on a text field's view.
 */
package app.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.free.relaxinggames.PlayNextLevelFour;
import com.free.relaxinggames.PlayNextLevelNine;
import com.free.relaxinggames.PlayNextLevelSeven;
import com.free.relaxinggames.PlayNextLevelSix;
import com.free.relaxinggames.PlayNextLevelTen;
import com.free.relaxinggames.PlayNextLevelThree;
import com.free.relaxinggames.PlayNextLevelTwo;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.yt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentError;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Collections;

import m2.o2_2;
import m2.q2_2;
import m2.r2_2;

/**
 * Holds no state besides its two final fields, so one instance can be posted to a Handler again
 * and repeats the same action each time.
 */
public final class ClickDelayRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target must be an instance of the type that the chosen branch casts to; a mismatch
     * throws ClassCastException inside run(), on the thread that executes it.
     */
    public ClickDelayRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Each case returns on its own, so no branch falls through into the next one.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Only the shared MediaPlayer on the activity is used; the listener is just the
                // path to reach it.
                PlayNextLevelFour playNextLevelFour = ((LevelFourNavListener)obj).activity;
                MediaPlayer mediaPlayer = playNextLevelFour.mplayNextLevelFourClick;
                // The isPlaying() check means a tap during playback neither restarts nor cuts off
                // the current sound. setLooping(false) comes after start(), so the clip plays
                // once.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(false);
                    return;
                }
                return;
            case 1:
                // Cases 1 and 2 run the same steps on the same player, and so do the later pairs
                // 3/4, 5/6, 7/8, 9/10 and 11/12; the type value only picks which listener class
                // the target is cast to.
                PlayNextLevelNine playNextLevelNine = ((PlayNextLevelNineClickListener)obj).playNextLevelNine;
                MediaPlayer mediaPlayer2 = playNextLevelNine.mplayNextLevelNineClick;
                if (!mediaPlayer2.isPlaying()) {
                    mediaPlayer2.start();
                    mediaPlayer2.setLooping(false);
                    return;
                }
                return;
            case 2:
                PlayNextLevelNine playNextLevelNine2 = ((PlayNextLevelNineClickListener)obj).playNextLevelNine;
                MediaPlayer mediaPlayer3 = playNextLevelNine2.mplayNextLevelNineClick;
                if (!mediaPlayer3.isPlaying()) {
                    mediaPlayer3.start();
                    mediaPlayer3.setLooping(false);
                    return;
                }
                return;
            case 3:
                PlayNextLevelSeven playNextLevelSeven = ((PlayNextLevelSevenClickListener)obj).activity;
                MediaPlayer mediaPlayer4 = playNextLevelSeven.mplayNextLevelSevenClick;
                if (!mediaPlayer4.isPlaying()) {
                    mediaPlayer4.start();
                    mediaPlayer4.setLooping(false);
                    return;
                }
                return;
            case 4:
                PlayNextLevelSeven playNextLevelSeven2 = ((PlayNextLevelSevenClickListener)obj).activity;
                MediaPlayer mediaPlayer5 = playNextLevelSeven2.mplayNextLevelSevenClick;
                if (!mediaPlayer5.isPlaying()) {
                    mediaPlayer5.start();
                    mediaPlayer5.setLooping(false);
                    return;
                }
                return;
            case 5:
                PlayNextLevelSix playNextLevelSix = ((LevelSixNavClickListener)obj).activity;
                MediaPlayer mediaPlayer6 = playNextLevelSix.clickPlayer;
                if (!mediaPlayer6.isPlaying()) {
                    mediaPlayer6.start();
                    mediaPlayer6.setLooping(false);
                    return;
                }
                return;
            case 6:
                PlayNextLevelSix playNextLevelSix2 = ((LevelSixNavClickListener)obj).activity;
                MediaPlayer mediaPlayer7 = playNextLevelSix2.clickPlayer;
                if (!mediaPlayer7.isPlaying()) {
                    mediaPlayer7.start();
                    mediaPlayer7.setLooping(false);
                    return;
                }
                return;
            case 7:
                PlayNextLevelTen playNextLevelTen = ((TenClickListener)obj).screen;
                MediaPlayer mediaPlayer8 = playNextLevelTen.clickPlayer;
                if (!mediaPlayer8.isPlaying()) {
                    mediaPlayer8.start();
                    mediaPlayer8.setLooping(false);
                    return;
                }
                return;
            case 8:
                PlayNextLevelTen playNextLevelTen2 = ((TenClickListener)obj).screen;
                MediaPlayer mediaPlayer9 = playNextLevelTen2.clickPlayer;
                if (!mediaPlayer9.isPlaying()) {
                    mediaPlayer9.start();
                    mediaPlayer9.setLooping(false);
                    return;
                }
                return;
            case 9:
                PlayNextLevelThree playNextLevelThree = ((ThreeToFourClickListener)obj).screen;
                MediaPlayer mediaPlayer10 = playNextLevelThree.clickPlayer;
                if (!mediaPlayer10.isPlaying()) {
                    mediaPlayer10.start();
                    mediaPlayer10.setLooping(false);
                    return;
                }
                return;
            case 10:
                PlayNextLevelThree playNextLevelThree2 = ((ThreeToFourClickListener)obj).screen;
                MediaPlayer mediaPlayer11 = playNextLevelThree2.clickPlayer;
                if (!mediaPlayer11.isPlaying()) {
                    mediaPlayer11.start();
                    mediaPlayer11.setLooping(false);
                    return;
                }
                return;
            case 11:
                PlayNextLevelTwo playNextLevelTwo = ((NextLevelTwoClickListener)obj).screen;
                MediaPlayer mediaPlayer12 = playNextLevelTwo.clickPlayer;
                if (!mediaPlayer12.isPlaying()) {
                    mediaPlayer12.start();
                    mediaPlayer12.setLooping(false);
                    return;
                }
                return;
            case 12:
                PlayNextLevelTwo playNextLevelTwo2 = ((NextLevelTwoClickListener)obj).screen;
                MediaPlayer mediaPlayer13 = playNextLevelTwo2.clickPlayer;
                if (!mediaPlayer13.isPlaying()) {
                    mediaPlayer13.start();
                    mediaPlayer13.setLooping(false);
                    return;
                }
                return;
            case 13:
                // The listener is read through two field hops. A null listener means there is
                // nothing to tell, so the case ends quietly.
                m2.x_2 adListener = ((o2_2)obj).k.k;
                if (adListener != null) {
                    try {
                        // A RemoteException from the call is caught and logged, not rethrown, so
                        // the Handler thread keeps running.
                        adListener.A(1);
                        return;
                    } catch (RemoteException e) {
                        p2.g0_2.k("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 14:
                m2.x_2 adListener2 = ((q2_2)obj).k;
                if (adListener2 != null) {
                    try {
                        adListener2.A(1);
                        return;
                    } catch (RemoteException e2) {
                        p2.g0_2.k("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                }
                return;
            case 15:
                nn completionListener = ((r2_2)obj).k;
                if (completionListener != null) {
                    try {
                        // An empty, immutable list is passed as the completion result, so the
                        // receiver sees a finished call with no entries.
                        completionListener.Q1(Collections.emptyList());
                        return;
                    } catch (RemoteException e3) {
                        p2.g0_2.k("Could not notify onComplete event.", e3);
                        return;
                    }
                }
                return;
            case 16:
                yt remoteListener = (yt)obj;
                // A null target casts without error and simply skips the call, because a cast of
                // null always succeeds in Java.
                if (remoteListener != null) {
                    try {
                        remoteListener.A(1);
                        return;
                    } catch (RemoteException e4) {
                        p2.g0_2.l("#007 Could not call remote method.", e4);
                        return;
                    }
                }
                return;
            case 17:
                o2.i_2 task = (o2.i_2)obj;
                task.b();
                return;
            case 18:
                p2.n_2 worker = (p2.n_2)obj;
                Thread.currentThread();
                // getClass() throws NullPointerException here if worker is null, before a() is
                // reached.
                worker.getClass();
                worker.a();
                return;
            case 19:
                p2.j0_2 callTarget = (p2.j0_2)obj;
                callTarget.q();
                return;
            case 20:
                // Clears a stored app set ID that has not been used for too long
                p3.f_2 appSetIdStore = (p3.f_2)obj;
                // The stored last-used time defaults to -1 when the key is absent, and -1 then
                // marks "no record" in the next line.
                long j = appSetIdStore.a.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
                // The expiry is the last-used time plus a fixed millisecond offset. For example,
                // last used at 1,000 ms gives 33,696,001,000, and any later currentTimeMillis
                // above that clears the entry. With no record, j2 stays -1 and nothing is removed.
                long j2 = j != -1 ? j + 33696000000L : -1L;
                if (j2 != -1 && System.currentTimeMillis() > j2) {
                    Context context = appSetIdStore.a;
                    // commit() writes synchronously and returns false on failure. The ID and its
                    // timestamp are removed in two separate edits, so a failed first removal is
                    // logged but still lets the second one run.
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit()) {
                        // If the package name is empty, the message is logged without a suffix.
                        String strValueOf = String.valueOf(context.getPackageName());
                        Log.e("AppSet", strValueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(strValueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String strValueOf2 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", strValueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(strValueOf2) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 21:
                ConsentError timeoutError = new ConsentError("Web view timed out.", 4);
                ConsentForm form = (ConsentForm)obj;
                // getAndSet(null) takes the listener and clears the field in one atomic step. Any
                // later getAndSet on the same field sees null, so this timeout reports a failure
                // for a stored listener at most once.
                UserMessagingPlatform.OnConsentFormLoadFailureListener callback = form.loadFailureListener.getAndSet(null);
                if (callback != null) {
                    // The ConsentError built above, with code 4, is turned into the public
                    // FormError type before it is handed to the caller.
                    callback.onConsentFormLoadFailure(timeoutError.toFormError());
                    return;
                }
                return;
            case 22:
                ConsentInformation.OnConsentInfoUpdateSuccessListener pending = (ConsentInformation.OnConsentInfoUpdateSuccessListener)obj;
                pending.onConsentInfoUpdateSuccess();
                return;
            case 23:
                f3.j_2 tracker = (f3.j_2)obj;
                // c is cleared before the checks, so the flag is off on both of the following
                // paths.
                tracker.c = false;
                o0.d_2 dragHelper = ((BottomSheetBehavior)tracker.b).M;
                // When the behavior's helper exists and g() returns true, tracker.b is called
                // again with the same d. Otherwise the behavior's L is checked.
                if (dragHelper != null && dragHelper.g()) {
                    tracker.b(tracker.d);
                    return;
                }
                int i2 = ((BottomSheetBehavior)tracker.b).L;
                // E(d) is applied only when L equals 2; any other value ends the run with no
                // change.
                if (i2 == 2) {
                    ((BottomSheetBehavior)tracker.b).E(tracker.d);
                    return;
                }
                return;
            default:
                View view2 = ((TextInputLayout)obj).m.q;
                // jumpDrawablesToCurrentState() ends any drawable state animations that the
                // synthetic click started, so the view shows its final state at once.
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                return;
        }
    }

    /**
     * Fixes the type at 20, so run() always takes the app set ID expiry branch for this target.
     */
    public ClickDelayRunnable(p3.f_2 appSetIdStore) {
        this.type = 20;
        this.target = appSetIdStore;
    }
}
