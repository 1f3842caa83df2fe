package app.game;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.free.relaxinggames.MainActivity;

import java.util.Objects;

/**
 * Shows the consent form once it is available, but only when the stored consent_status is 2.
 */
public final class ConsentFormCallback implements u4.f_2, u4.a_2 {

    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void o(s3.h_2 consentForm) {
        MainActivity activity = this.activity;
        int PRIVACY_REQUEST_BASE = MainActivity.levelOneLosses;
        s3.r0_2 consentInfo = activity.consentInformation;
        boolean initialized;
        synchronized (consentInfo.d) {
            initialized = consentInfo.e;
        }
        int consentStatus;
        // Before consentInfo is initialized the status counts as 0, so the form is not shown.
        if (!initialized) {
            consentStatus = 0;
        } else {
            consentStatus = consentInfo.a.b.getInt("consent_status", 0);
        }
        if (consentStatus == 2) {
            ConsentCheckTask consentCheckTask = new ConsentCheckTask(this);
            Handler mainHandler = s3.v_2.a;
            // Must run on the main thread; any other thread gets IllegalStateException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet lets only the first call show the form. Later calls, and a missing
            // window below, fall back to checkConsent, which asks the activity to load the form
            // again.
            if (!consentForm.h.compareAndSet(false, true)) {
                new s3.q0_2(!consentForm.l ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.", 3).a();
                consentCheckTask.checkConsent();
            } else {
                s3.l_2 contentView = consentForm.g;
                m2.n_2 contentLayout = contentView.l;
                Objects.requireNonNull(contentLayout);
                contentView.k.post(new s3.k_2(contentLayout, 0));
                s3.f_2 lifecycleCallbacks = new s3.f_2(consentForm, activity);
                consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.k.set(lifecycleCallbacks);
                consentForm.b.a = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                // Not cancelable, so the back key does not close the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    new s3.q0_2("Activity with null windows is passed in.", 3).a();
                    consentCheckTask.checkConsent();
                    return;
                }

                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setFlags(16777216, 16777216);
                consentForm.j.set(consentCheckTask);
                dialog.show();
                consentForm.f = dialog;
                consentForm.g.a("UMP_messagePresented", "");
            }

        }
    }

    @Override
    public final void a() {

    }
}
