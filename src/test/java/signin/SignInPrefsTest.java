/*
 * Checks that SignInPrefs.getInstance keeps a single instance whatever context it is given, and
 * that its prefs read the com.google.android.gms.signin preferences file.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInPrefsTest {
    @Test
    public void getInstanceGivesOneInstanceOverTheSignInFile() {
        Application app = RuntimeEnvironment.getApplication();
        // The static instance is cleared so getInstance must create it here.
        SignInPrefs.instance = null;

        SignInPrefs prefs = SignInPrefs.getInstance(new ContextWrapper(app));
        // Written after getInstance, so the read below shows prefs sees later writes to the same
        // file.
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("account", "a").commit();

        assertSame(prefs, SignInPrefs.getInstance(app));
        assertEquals("a", prefs.prefs.getString("account", null));
    }
}
