// Stand-in for the consent SDK's form builder: the component root (l) and the form configuration
// (m).
package androidx.appcompat.widget;

import s3.c_2;
import s3.j_2;

public final class b0_2 {
    public final c_2 l;
    public j_2 m;

    public b0_2(c_2 l) {
        this.l = l;
    }
}
