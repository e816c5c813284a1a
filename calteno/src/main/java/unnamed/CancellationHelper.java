/*
 * Creates a CancellationException that carries both a message and an underlying cause, so a
 * cancellation can report the failure behind it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancellationHelper {

    @NotNull
    public static final CancellationException newCancellationException(@Nullable String str, @Nullable Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        // The message-only constructor sets no cause, so this first initCause call is allowed, and
        // a null cause is accepted.
        cancellationException.initCause(th);
        return cancellationException;
    }

}
