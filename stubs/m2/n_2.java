// Stand-in for the consent form's page script: once the form is presented, a tap on its content
// view answers it (consent_status 3), closes its dialog and calls its dismissed listener.
package m2;

import android.content.SharedPreferences;
import android.view.View;

public final class n_2 implements View.OnClickListener {
    private final s3.h_2 form;
    private final SharedPreferences preferences;

    public n_2(s3.h_2 form, SharedPreferences preferences) {
        this.form = form;
        this.preferences = preferences;
    }

    public final void a() {
        form.g.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        preferences.edit().putInt("consent_status", 3).apply();
        form.f.dismiss();
        form.j.get().checkConsent();
    }
}
