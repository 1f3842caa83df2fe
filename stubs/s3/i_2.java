// Stand-in for the consent SDK's form loader: the available form configuration (b) and a provider
// of the form builder (a).
package s3;

import java.util.concurrent.atomic.AtomicReference;

public final class i_2 {
    public final n0_2 a;
    public final AtomicReference<j_2> b = new AtomicReference<>();

    i_2(n0_2 a) {
        this.a = a;
    }
}
