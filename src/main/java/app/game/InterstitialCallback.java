/*
 * Listens for the result of a consent-information update for one MainActivity: a failure is
 * ignored, and on success the activity's consent form is loaded only when its form loader already
 * holds an available form.
 */
package app.game;

import com.free.relaxinggames.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class InterstitialCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity activity = this.activity;
        int i = 0;
        if (activity.consentInformation.formLoader.availableForm.get() != null) {
            i = 1;
        }
        if (i != 0) {
            activity.loadConsentForm();
        }
    }
}
