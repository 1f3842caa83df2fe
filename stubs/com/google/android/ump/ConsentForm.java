// Stand-in for the consent SDK's form: its web view is a plain View that the app shows in its own
// Dialog; a tap on it answers the form (ConsentFormPage).
package com.google.android.ump;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {
    public final Application application;
    public final ActivityHolder activityHolder = new ActivityHolder();
    public Dialog dialog;
    public final ConsentFormWebView webView;
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<UserMessagingPlatform.OnConsentFormLoadFailureListener> loadFailureListener = new AtomicReference<>();
    public final AtomicReference<OnConsentFormDismissedListener> dismissedListener = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public boolean privacyOptionsForm;

    public ConsentForm(ConsentComponent component) {
        application = component.application;
        webView = new ConsentFormWebView(component.application, new ConsentFormPage(this, component.preferences));
    }

    /**
     * The failure listener is never called here: the form always loads, and success is posted to
     * the main thread, while the real SDK can report a failed load through it.
     */
    public final void load(UserMessagingPlatform.OnConsentFormLoadSuccessListener success,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        MainThread.handler.post(() -> success.onConsentFormLoadSuccess(this));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
