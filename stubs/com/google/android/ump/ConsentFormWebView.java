// Stand-in for the consent form's web view: a plain View with the form's page and a main-thread
// Handler.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public final class ConsentFormWebView extends View {
    public final ConsentFormPage page;
    public final Handler handler = MainThread.handler;

    ConsentFormWebView(Context context, ConsentFormPage page) {
        super(context);
        this.page = page;
    }

    // An event for the page's script; a plain view has no script, so nothing takes it.
    public final void dispatchEvent(String event, String args) {
    }
}
