// Stand-in for the consent SDK's consent information: an update marks it updated and, when the
// stored consent_status is 2 (required), makes a form available in the shared form loader.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public final ConsentComponent component;
    public final ConsentFormLoader formLoader;
    public final Object lock = new Object();
    public boolean updated;

    ConsentInformation(ConsentComponent component, ConsentFormLoader formLoader) {
        this.component = component;
        this.formLoader = formLoader;
    }

    public final void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        synchronized (lock) {
            updated = true;
        }
        // Reads only the stored status and always posts success, where the UMP SDK requests the
        // status from its server.
        if (component.preferences.getInt("consent_status", 0) == 2) {
            formLoader.availableForm.set(new FormConfiguration());
        }
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
