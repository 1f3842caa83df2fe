// Stand-in for the hit-box check: whether the stored consent_status says consent is required (2).
package consent;

import android.content.Context;

import s3.c_2;

public final class ConsentStatusChecker {
    public static boolean isConsentRequired(Context context) {
        return c_2.c(context).b.getInt("consent_status", 0) == 2;
    }
}
