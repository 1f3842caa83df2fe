// Stand-in for a Play-services stub initializer: holds the listener it reports completion to.
package m2;

import com.google.android.gms.internal.ads.nn;

public class r2_2 {
    public nn k;
}
