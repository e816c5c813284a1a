/*
 * Implements a Kotlin flow collector that discards every value and returns Unit at once without
 * suspending, so collecting with it just drains the flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpFlowCollector implements FlowCollector {
    // 忽略收到的值
    @Nullable
    @Override
    public Object emit(Object value, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
