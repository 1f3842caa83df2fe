/*
 * Decides, once a consent form has loaded, whether to show it, and shows it as a full-screen
 * dialog over MainActivity. The stored consent_status is read only after the ConsentInformation
 * updated flag is seen under its lock; before that the status counts as 0. A shown form gets a
 * ConsentCheckTask as its dismiss listener, and the failure paths call that task's checkConsent
 * directly, so each outcome leads back to MainActivity.loadConsentForm.
 */
package app.game;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.free.relaxinggames.MainActivity;
import com.google.android.ump.ConsentError;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentFormPage;
import com.google.android.ump.ConsentFormWebView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.FormLifecycleCallbacks;
import com.google.android.ump.PresentFormTask;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

public final class ConsentFormCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        MainActivity activity = this.activity;
        ConsentInformation consentInfo = activity.consentInformation;
        boolean initialized;
        synchronized (consentInfo.lock) {
            initialized = consentInfo.updated;
        }
        int consentStatus;
        if (!initialized) {
            consentStatus = 0;
        } else {
            consentStatus = consentInfo.component.preferences.getInt("consent_status", 0);
        }
        // Only status 2 shows the form; any other value, including the 0 used before an update,
        // ends here without calling back into the activity.
        if (consentStatus == 2) {
            ConsentCheckTask consentCheckTask = new ConsentCheckTask(this);
            // Showing touches views and registers activity callbacks, so a call off the main
            // thread fails fast with IllegalStateException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet lets only the first caller show this form; a later call builds an
            // error whose message depends on privacyOptionsForm, then returns to checkConsent.
            if (!consentForm.shown.compareAndSet(false, true)) {
                new ConsentError(!consentForm.privacyOptionsForm ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.", 3).toFormError();
                consentCheckTask.checkConsent();
            } else {
                ConsentFormWebView contentView = consentForm.webView;
                ConsentFormPage contentLayout = contentView.page;
                Objects.requireNonNull(contentLayout);
                // The page is checked for null, then presented through the web view's own handler.
                contentView.handler.post(new PresentFormTask(contentLayout, 0));
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, activity);
                consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
                consentForm.activityHolder.activity = activity;
                // A translucent, non-cancelable dialog hosts the web view, so a back press cannot
                // cancel it.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.webView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // With no window the dialog cannot be sized, so the form is given up with an error
                // and the check runs again.
                if (window == null) {
                    new ConsentError("Activity with null windows is passed in.", 3).toFormError();
                    consentCheckTask.checkConsent();
                    return;
                }

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                // The dismiss listener is set before the dialog shows, so any later dismissal
                // reaches ConsentCheckTask.
                consentForm.dismissedListener.set(consentCheckTask);
                dialog.show();
                consentForm.dialog = dialog;
                consentForm.webView.dispatchEvent("UMP_messagePresented", "");
            }

        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {

    }
}
