// Stand-in for the Kotlin runtime's base platform implementation of addSuppressed: it adds the
// suppressed exception where the running platform's Throwable offers addSuppressed.
package runtime;

public class PlatformSuppressionStrategy {
    public void suppress(Throwable cause, Throwable exception) {
        try {
            Throwable.class.getMethod("addSuppressed", Throwable.class).invoke(cause, exception);
        } catch (ReflectiveOperationException e) {
            // This platform keeps no suppressed exceptions.
        }
    }
}
