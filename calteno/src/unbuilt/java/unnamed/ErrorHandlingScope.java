/*
 * Coroutine scope that passes uncaught exceptions to the coroutine exception handling of its own
 * context.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public class ErrorHandlingScope extends ScopedCoroutine<KotlinUnit> {
    public ErrorHandlingScope(@NotNull CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    @Override
    public boolean onException(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true reports the exception as handled.
        return true;
    }
}
