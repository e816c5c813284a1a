/*
 * A FlowCollector whose emit drops each value and returns Unit.INSTANCE without suspending, so
 * upstream emissions are discarded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlowCollector implements FlowCollector {
    public EmptyFlowCollector() {
    }

    @Nullable
    public Object emit(@NotNull Object value, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
