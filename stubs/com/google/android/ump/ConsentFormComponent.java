// Stand-in for the consent SDK's form component: it provides a new form.
package com.google.android.ump;

public final class ConsentFormComponent {
    public final LazyProvider<ConsentForm> form;

    public ConsentFormComponent(ConsentComponent component, FormConfiguration configuration) {
        form = new LazyProvider<>(() -> new ConsentForm(component));
    }
}
