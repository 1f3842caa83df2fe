// Stand-in for the consent form's page: once the form is presented, a tap on its web view answers
// it (consent_status 3), closes its dialog and calls its dismissed listener.
package com.google.android.ump;

import android.content.SharedPreferences;
import android.view.View;

public final class ConsentFormPage implements View.OnClickListener {
    private final ConsentForm form;
    private final SharedPreferences preferences;

    public ConsentFormPage(ConsentForm form, SharedPreferences preferences) {
        this.form = form;
        this.preferences = preferences;
    }

    public final void present() {
        form.webView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        preferences.edit().putInt("consent_status", 3).apply();
        form.dialog.dismiss();
        form.dismissedListener.get().onConsentFormDismissed(null);
    }
}
