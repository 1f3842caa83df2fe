package app.game;

import com.free.relaxinggames.MainActivity;

public final class ConsentCheckTask implements u4.e_2 {

    public final ConsentFormCallback owner;

    public ConsentCheckTask(ConsentFormCallback owner) {
        this.owner = owner;
    }

    /**
     * The status is read only when the holder is ready, but the consent form is reloaded either
     * way.
     */
    public final void checkConsent() {
        ConsentFormCallback callback = this.owner;
        MainActivity activity = callback.activity;
        s3.r0_2 holder = activity.consentInformation;
        boolean ready;
        // The ready flag is read under holder.d's lock, as the form callback also does.
        synchronized (holder.d) {
            ready = holder.e;
        }
        if (ready) {
            holder.a.b.getInt("consent_status", 0);
        }
        callback.activity.loadConsentForm();
    }
}
