/*
 * A FlowCollector that discards every value. emit ignores its argument and returns Unit at once,
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlowCollector17 implements FlowCollector {
    public EmptyFlowCollector17() {
    }

    @Nullable
    public Object emit(Object value, @NotNull Continuation $completion) {
        return Unit.INSTANCE;
    }
}
