/*
 * Attaches one exception to another as suppressed, calling Throwable.addSuppressed after a named
 * null check on each argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class SuppressedExceptionStrategy extends PlatformSupport {
    @Override
    public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception) {
        ParameterChecks.checkNotNull(cause, "cause");
        ParameterChecks.checkNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
