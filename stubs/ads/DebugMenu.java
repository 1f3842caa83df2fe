// Stand-in for the ads debug menu: the context its dialogs run in.
package ads;

import android.content.Context;

public class DebugMenu {
    public Context context;
}
