// Stand-in for the consent SDK's form: its content view (g) is a plain View that the app shows in
// its own Dialog (f); a tap on it answers the form (m2.n_2).
package s3;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class h_2 {
    public final Application a;
    public final m_2 b = new m_2();
    public Dialog f;
    public final l_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<g_2> i = new AtomicReference<>();
    public final AtomicReference<u4.e_2> j = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> k = new AtomicReference<>();
    public boolean l;

    public h_2(c_2 root) {
        a = root.a;
        g = new l_2(root.a, new m2.n_2(this, root.b));
    }

    public final void a(u4.f_2 success, g_2 failure) {
        v_2.a.post(() -> success.o(this));
    }
}
