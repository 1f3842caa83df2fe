// Stand-in for AndroidX ViewCompat's per-view map of extra objects, kept weakly by view.
package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap<View, Object> tagMap = new WeakHashMap<>();
}
