// Stand-in for the hit-box check: whether the stored consent_status says consent is required (2).
package consent;

import android.content.Context;

import com.google.android.ump.ConsentComponent;

public final class ConsentStatusChecker {
    public static boolean isConsentRequired(Context context) {
        return ConsentComponent.get(context).preferences.getInt("consent_status", 0) == 2;
    }
}
