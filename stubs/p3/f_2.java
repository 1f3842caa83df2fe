// Stand-in for the Play-services app set ID store: the context whose preferences hold the ID.
package p3;

import android.content.Context;

public class f_2 {
    public Context a;
}
