/*
 * Implements Flow<Object> with a collect that never calls the collector and returns null directly
 * rather than suspending, so the collecting coroutine resumes at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A flow that completes without emitting anything.
 */
public final class EmptyFlow7 implements Flow<Object> {

    @Nullable
    @Override
    public Object collect(@NotNull FlowCollector<Object> collector, @NotNull Continuation<? super Unit> continuation) {
        return null;
    }
}
