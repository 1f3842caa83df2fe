// Stand-in for the consent SDK's consent information: an update marks it updated and, when the
// stored consent_status is 2 (required), makes a form available in the shared form loader (c).
package s3;

import android.app.Activity;

public final class r0_2 {
    public final c_2 a;
    public final i_2 c;
    public final Object d = new Object();
    public boolean e;

    r0_2(c_2 a, i_2 c) {
        this.a = a;
        this.c = c;
    }

    public final void a(Activity activity, u4.d_2 parameters, u4.b_2 success, u4.a_2 failure) {
        synchronized (d) {
            e = true;
        }
        if (a.b.getInt("consent_status", 0) == 2) {
            c.b.set(new j_2());
        }
        v_2.a.post(success::f);
    }
}
