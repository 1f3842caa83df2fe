/*
 * Checks that SuppressionStrategy attaches an exception as suppressed on its cause whatever
 * JavaVersion.version holds: the current value, null or 18. The static version is saved by each
 * test instance and restored after each test, so a forced value never reaches later tests.
 */
package exceptions;

import static org.junit.Assert.assertArrayEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuppressionStrategyTest {
    /**
     * Read when the test instance is built, before any test changes it.
     */
    private final Integer platformVersion = JavaVersion.version;
    private final Throwable cause = new IllegalStateException("cause");
    private final Throwable exception = new RuntimeException("exception");

    @After
    public void restoreVersion() {
        JavaVersion.version = platformVersion;
    }

    @Test
    public void addsSuppressedOnCause() {
        new SuppressionStrategy().addSuppressed(cause, exception);

        assertArrayEquals(new Throwable[] { exception }, cause.getSuppressed());
    }

    @Test
    public void unknownVersionStillAddsSuppressed() {
        JavaVersion.version = null;

        new SuppressionStrategy().addSuppressed(cause, exception);

        assertArrayEquals(new Throwable[] { exception }, cause.getSuppressed());
    }

    @Test
    public void versionBelow19FallsBackToPlatformStrategy() {
        JavaVersion.version = 18;

        new SuppressionStrategy().addSuppressed(cause, exception);

        assertArrayEquals(new Throwable[] { exception }, cause.getSuppressed());
    }
}
