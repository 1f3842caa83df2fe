package exceptions;

import kotlin.jvm.internal.Intrinsics;

import runtime.PlatformSuppressionStrategy;

public class SuppressionStrategy extends PlatformSuppressionStrategy {
    @Override
    public final void suppress(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer num = JavaVersion.version;
        // An unknown (null) version is treated as supporting Throwable.addSuppressed; older
        // versions fall back to the platform strategy.
        if (num == null || num.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.suppress(cause, exception);
        }
    }
}
