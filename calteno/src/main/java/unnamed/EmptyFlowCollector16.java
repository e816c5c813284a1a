/*
 * A FlowCollector that drops every value: emit ignores its argument and returns Unit.INSTANCE
 * without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlowCollector16 implements FlowCollector {
    @Nullable
    public Object emit(Object obj, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
