/*
 * Another discarding FlowCollector: emit ignores the value, whose parameter has no nullness
 * annotation, and returns Unit.INSTANCE immediately.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlowCollectorAlt implements FlowCollector {
    @Nullable
    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
