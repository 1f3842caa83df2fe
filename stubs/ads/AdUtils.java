// Stand-in for the ads utilities: openUri views a URI through an ACTION_VIEW intent.
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdUtils {
    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
