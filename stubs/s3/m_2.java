// Stand-in for the consent form's holder of the activity it is shown over.
package s3;

import android.app.Activity;

public final class m_2 {
    public Activity a;
}
