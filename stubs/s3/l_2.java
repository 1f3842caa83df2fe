// Stand-in for the consent form's web view: a plain View with the form's page script (l) and a
// main-thread Handler (k).
package s3;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public final class l_2 extends View {
    public final m2.n_2 l;
    public final Handler k = v_2.a;

    l_2(Context context, m2.n_2 l) {
        super(context);
        this.l = l;
    }

    // A JS-style event for the page; a plain view has no page, so nothing takes it.
    public final void a(String event, String args) {
    }
}
