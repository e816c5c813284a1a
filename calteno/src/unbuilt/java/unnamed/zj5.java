/*
 * Delivers an uncaught coroutine exception: a hands it to the context's CoroutineExceptionHandler
 * when one is present, and otherwise to CoroutineExceptionHandlers.dispatchException. b builds the
 * combined throwable used when that handler itself throws.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class zj5 {
    @InternalCoroutinesApi
    public static final void a(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            Throwable mergeExceptions = b(exception, handlerException);
            CoroutineExceptionHandlers.dispatchException(context, mergeExceptions);
            return;
        }
        CoroutineExceptionHandlers.dispatchException(context, exception);
    }

    @NotNull
    public static final Throwable b(@NotNull Throwable originalException, @NotNull Throwable thrownException) {
        // If the handler rethrew the very same exception, it is returned as-is with no wrapper.
        if (originalException == thrownException) {
            return originalException;
        }
        // The handler's throwable becomes the cause and the original exception is attached as
        // suppressed.
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
        ThrowablesKt.addSuppressed(runtimeException, originalException);
        return runtimeException;
    }
}
