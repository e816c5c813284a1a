/*
 * Returns the exception with its stack trace recovered through the coroutine's continuation when
 * the coroutine is a RecoverableCoroutine with a non-null continuation; otherwise it returns the
 * exception unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ContinuationRecoverKt {
    @NotNull
    public static final Throwable recoverException(@NotNull ScopedCoroutine<?> scopedcoroutine, @NotNull Throwable exception) {
        ParameterChecks.checkNotNull(scopedcoroutine, "$this$tryRecover");
        ParameterChecks.checkNotNull(exception, "exception");
        // Any other coroutine type yields null here, which falls through to returning the original
        // exception.
        RecoverableCoroutine recoverablecoroutine = (RecoverableCoroutine) (!(scopedcoroutine instanceof RecoverableCoroutine) ? null : scopedcoroutine);
        if (recoverablecoroutine != null) {
            Continuation continuation = recoverablecoroutine.continuation;
            if (continuation != null) {
                return CoroutineStackRecovery.recoverStackTrace(exception, continuation);
            }
        }
        return exception;
    }
}
