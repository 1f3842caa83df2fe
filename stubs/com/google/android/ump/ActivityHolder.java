// Stand-in for the consent form's holder of the activity it is shown over.
package com.google.android.ump;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;
}
