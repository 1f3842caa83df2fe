/*
 * Lazily creates one shared instance under a static lock, so concurrent first calls build it only
 * once.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Process-wide holder for the sign-in SharedPreferences file, opened in private mode.
 */
public final class SignInPrefs {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInPrefs getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                // Only the first call's context matters, and it is narrowed to the application
                // context so the static instance does not hold a caller's activity.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            // Unlocking in finally releases the lock even if building the instance throws.
            reentrantLock.unlock();
        }
    }
}
