// Stand-in for the consent SDK's form builder: the component root and the form configuration.
package com.google.android.ump;

public final class ConsentFormBuilder {
    public final ConsentComponent component;
    public FormConfiguration configuration;

    public ConsentFormBuilder(ConsentComponent component) {
        this.component = component;
    }
}
