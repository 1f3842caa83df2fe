/*
 * Attaches one throwable as suppressed to another, after checking both are non-null. It calls
 * Throwable.addSuppressed directly when JavaVersion.version is null or at least 19, and defers to
 * the superclass otherwise.
 */
package exceptions;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressionStrategy extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer num = JavaVersion.version;
        if (num == null || num.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
