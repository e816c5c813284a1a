package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every emitted value is dropped and emit never suspends, returning Unit at once.
 */
public final class NoopFlowCollector implements FlowCollector {

    // Ignores the value and completes at once.
    @Nullable
    @Override
    public Object emit(Object value, @NotNull Continuation $completion) {
        return Unit.INSTANCE;
    }
}
