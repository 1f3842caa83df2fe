// Stand-in for the consent SDK's form loader: the available form configuration and a provider of
// the form builder.
package com.google.android.ump;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final LazyProvider<ConsentFormBuilder> formBuilder;
    public final AtomicReference<FormConfiguration> availableForm = new AtomicReference<>();

    ConsentFormLoader(LazyProvider<ConsentFormBuilder> formBuilder) {
        this.formBuilder = formBuilder;
    }
}
