// Stand-in for the consent SDK's component root: one per application, holding the app's
// SharedPreferences (consent_status) and providers of the form loader and of the consent
// information.
package com.google.android.ump;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ConsentComponent {
    private static ConsentComponent root;

    final Application application;
    public final SharedPreferences preferences;
    public final LazyProvider<ConsentFormLoader> formLoader;
    public final LazyProvider<ConsentInformation> consentInformation;

    private ConsentComponent(Application application) {
        this.application = application;
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        formLoader = new LazyProvider<>(() -> new ConsentFormLoader(new LazyProvider<>(() -> new ConsentFormBuilder(this))));
        consentInformation = new LazyProvider<>(() -> new ConsentInformation(this, formLoader.get()));
    }

    public static synchronized ConsentComponent get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (root == null || root.application != application) {
            root = new ConsentComponent(application);
        }
        return root;
    }
}
