package app.game;

import com.free.relaxinggames.MainActivity;

public final class InterstitialCallback implements u4.b_2, u4.a_2 {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void f() {
        MainActivity activity = this.activity;
        int i = 0;
        // The consent form is requested only when this reference is set.
        if (activity.consentInformation.c.b.get() != null) {
            i = 1;
        }
        if (i != 0) {
            activity.loadConsentForm();
        }
    }
}
