// Stand-in for the consent SDK's lazy provider: get() makes the object once and then returns it.
package com.google.android.ump;

import java.util.function.Supplier;

public final class LazyProvider<T> {
    private final Supplier<T> factory;
    private T value;

    public LazyProvider(Supplier<T> factory) {
        this.factory = factory;
    }

    public final synchronized T get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
