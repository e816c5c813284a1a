/*
 * Provides two helpers on Throwable: adding a suppressed exception through the platform support
 * layer, and rendering a full stack trace as a string.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;

import org.jetbrains.annotations.NotNull;

public class ThrowablesKt {
    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static final void addSuppressed(@NotNull Throwable receiver, @NotNull Throwable exception) {
        NullChecks.checkParameterNotNull(receiver, "$this$addSuppressed");
        NullChecks.checkParameterNotNull(exception, "exception");
        // Throwable rejects adding itself as suppressed, so the self case is skipped instead of
        // being passed on.
        if (receiver != exception) {
            PlatformSupport.implementations.addSuppressed(receiver, exception);
        }
    }

    @SinceKotlin(version = "1.4")
    @NotNull
    public static final String stackTraceToString(@NotNull Throwable receiver) {
        NullChecks.checkParameterNotNull(receiver, "$this$stackTraceToString");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        receiver.printStackTrace(pw);
        // The writer is flushed before reading so all printed output is in the buffer; the text
        // holds whatever printStackTrace writes, including causes and suppressed exceptions.
        pw.flush();
        String stringWriter = sw.toString();
        NullChecks.checkExpressionNotNull(stringWriter, "sw.toString()");
        return stringWriter;
    }
}
