// Stand-in for AndroidX AppCompat's AppCompatActivity: the game uses only plain Activity members.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike AppCompat, whose AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
