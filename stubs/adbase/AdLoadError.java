// Stand-in for the Google Mobile Ads load error; m is its message.
package adbase;

public class AdLoadError {
    public final String m;

    public AdLoadError(String message) {
        this.m = message;
    }
}
