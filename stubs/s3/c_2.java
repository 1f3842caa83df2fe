// Stand-in for the consent SDK's component root: one per application, holding the app's
// SharedPreferences (consent_status) and providers of the consent information (l) and of the
// form loader (f).
package s3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.b0_2;

public final class c_2 {
    private static c_2 root;

    final Application a;
    public final SharedPreferences b;
    public final n0_2 f;
    public final n0_2 l;

    private c_2(Application application) {
        a = application;
        b = PreferenceManager.getDefaultSharedPreferences(application);
        f = new n0_2(() -> new i_2(new n0_2(() -> new b0_2(this))));
        l = new n0_2(() -> new r0_2(this, (i_2) f.a_4()));
    }

    public static synchronized c_2 c(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (root == null || root.a != application) {
            root = new c_2(application);
        }
        return root;
    }
}
