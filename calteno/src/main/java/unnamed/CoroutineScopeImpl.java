/*
 * Wraps a CoroutineContext as a CoroutineScope. The constructor stores the context, and
 * getCoroutineContext hands back that same reference, so coroutines started in this scope use it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link CoroutineScope} that holds the given coroutine context.
 */
public final class CoroutineScopeImpl implements CoroutineScope {
    @NotNull
    public final CoroutineContext coroutineContext;

    public CoroutineScopeImpl(@NotNull CoroutineContext context) {
        coroutineContext = context;
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
