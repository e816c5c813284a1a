package unnamed;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class CancellableContinuationsKt {

    /**
     * Disposes the given handle when this continuation is cancelled.
     */
    @InternalCoroutinesApi
    public static final void disposeOnCancellation(@NotNull CancellableContinuation<?> continuation,
            @NotNull DisposableHandle handle) {
        // kotlinx allows one cancellation handler per continuation; installing a second one throws
        // IllegalStateException.
        continuation.invokeOnCancellation(new DisposeOnCancelHandler(handle));
    }

    /**
     * Removes the given node when this continuation is cancelled.
     */
    public static final void removeOnCancellation(@NotNull CancellableContinuation<?> continuation,
            @NotNull JobNode node) {
        // Uses the same single-handler slot as disposeOnCancellation, so call only one of them per
        // continuation.
        continuation.invokeOnCancellation(new RemoveOnCancel(node));
    }
}
