/*
 * Static helpers that act only on their arguments or on objects they create, with no shared state.
 * They cover view offset arithmetic, display metrics, string building for text views, single-entry
 * provider iterators, reading a binder out of a Parcel, null guards, and lookups from an int to a
 * name.
 */
package app.game;

import android.os.Parcel;
import android.view.View;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tokens.Token;
import binding.AdService;
import binding.AdServiceStub;
import common.ProviderSpec;
import providers.DefaultProvider;
import providers.FallbackProvider;
import contracts.ProviderContract;
import notices.Notice;

public abstract class CommonUtils {
    /**
     * Returns base minus the view's current height plus delta. For example, base 500, height 120
     * and delta 10 give 390. getHeight is 0 before layout, so an early call returns base + delta.
     */
    public static int offsetByHeight(View image, int base, int delta) {
        return base - image.getHeight() + delta;
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Adds the ad view to the parent first, then returns a new, empty request builder for the
     * caller to finish and load.
     */
    public static AdRequest.Builder addChildView(FrameLayout parent, AdView adView) {
        parent.addView(adView);
        return new AdRequest.Builder();
    }

    /**
     * For example, ("Level ", 3, "/", 12) yields "Level 3/12".
     */
    public static String joinMixed(String prefix, int middle, String separator, int suffix) {
        return new StringBuilder(prefix).append(middle).append(separator).append(suffix).toString();
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Appends to the caller's builder and changes it, so repeated calls with one builder pile up
     * text.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Yields exactly one FallbackProvider. Any Throwable while building it is rethrown as
     * ServiceConfigurationError with the same message and cause. createServiceIterator does the
     * same with a DefaultProvider.
     */
    public static Iterator createProviderIterator() {
        try {
            return Arrays.asList(new ProviderSpec[] { new FallbackProvider() }).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not read from it
     * again.
     */
    public static AdService readBinderInterface(Parcel parcel) {
        AdService adService = AdServiceStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return adService;
    }

    public static void noOp() {
    }

    public static void appendAndSetText(int value, StringBuilder builder, TextView textView) {
        builder.append(String.valueOf(value));
        textView.setText(builder.toString());
    }

    /**
     * Returns normally only for null; any non-null token throws ClassCastException.
     * checkNullNotice applies the same rule to a Notice.
     */
    public static void checkNull(Token token) {
        if (token != null) {
            throw new ClassCastException();
        }
    }

    public static void appendIntToText(StringBuilder builder, int value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }

    public static void checkNullNotice(Notice notice) {
        if (notice != null) {
            throw new ClassCastException();
        }
    }

    public static Iterator createServiceIterator() {
        try {
            return Arrays.asList(new ProviderContract[] { new DefaultProvider() }).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    /**
     * Maps 1 to 8 to fixed names. Every other value, including 0 and negatives, returns the
     * four-letter string "null", not a null reference. interpolatorName and workRequestPolicyName
     * follow the same rule for 1 and 2.
     */
    public static String dimensionName(int value) {
        if (value == 1) {
            return "UNKNOWN";
        }
        if (value == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (value == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (value == 4) {
            return "LEFT";
        }
        if (value == 5) {
            return "RIGHT";
        }
        if (value == 6) {
            return "TOP";
        }
        if (value == 7) {
            return "BOTTOM";
        }
        return value == 8 ? "BASELINE" : "null";
    }

    public static String interpolatorName(int value) {
        if (value == 1) {
            return "EXPONENTIAL";
        }
        return value == 2 ? "LINEAR" : "null";
    }

    public static String workRequestPolicyName(int value) {
        if (value == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        return value == 2 ? "DROP_WORK_REQUEST" : "null";
    }
}
