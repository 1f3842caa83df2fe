// Stand-in for the consent SDK's form component: o provides a new form.
package androidx.appcompat.widget;

import s3.c_2;
import s3.h_2;
import s3.j_2;
import s3.n0_2;

public final class h4 {
    public final n0_2 o;

    public h4(c_2 root, j_2 configuration) {
        o = new n0_2(() -> new h_2(root));
    }
}
