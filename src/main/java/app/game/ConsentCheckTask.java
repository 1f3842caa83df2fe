/*
 * Sends the app back to loading the consent form, and acts as the form's dismiss listener so that
 * closing the form starts this step again. It reads the shared updated flag of the activity's
 * ConsentInformation and then calls MainActivity.loadConsentForm.
 */
package app.game;

import com.free.relaxinggames.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentCheckTask implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentFormCallback owner;

    public ConsentCheckTask(ConsentFormCallback owner) {
        this.owner = owner;
    }

    public final void checkConsent() {
        ConsentFormCallback callback = this.owner;
        MainActivity activity = callback.activity;
        ConsentInformation holder = activity.consentInformation;
        boolean ready;
        // The ready flag is read under holder's lock, as the form callback also does.
        synchronized (holder.lock) {
            ready = holder.updated;
        }
        if (ready) {
            holder.component.preferences.getInt("consent_status", 0);
        }
        callback.activity.loadConsentForm();
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Any dismissal, with or without a FormError, takes the same path.
        checkConsent();
    }
}
