// Stand-in for the ads runtime's service holder: one instance holding the ads utilities.
package runtime;

import ads.AdUtils;

public class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdUtils utils = new AdUtils();
}
