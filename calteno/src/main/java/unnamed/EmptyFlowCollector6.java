/*
 * Implements FlowCollector<Object> whose emit discards each value and returns null without
 * suspending, so an upstream flow runs to completion with nothing kept.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A collector that ignores every value. */
public final class EmptyFlowCollector6 implements FlowCollector<Object> {
    @Nullable
    @Override
    public Object emit(Object value, @NotNull Continuation<? super Unit> continuation) {
        return null;
    }
}
