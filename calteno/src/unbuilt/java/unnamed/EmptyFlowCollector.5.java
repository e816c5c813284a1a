package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Discards every value and returns Unit at once, so emit never suspends.
 */
public final class EmptyFlowCollector implements FlowCollector<Object> {
    @Nullable
    @Override
    public Object emit(Object value, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
