// Stand-in for the consent SDK's lazy provider: a_4() makes the object once and then returns it.
package s3;

import java.util.function.Supplier;

public final class n0_2 {
    private final Supplier<Object> factory;
    private Object value;

    public n0_2(Supplier<Object> factory) {
        this.factory = factory;
    }

    public final synchronized Object a_4() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
