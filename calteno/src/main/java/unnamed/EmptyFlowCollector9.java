/*
 * Acts as a collector that discards every emitted value and returns Unit straight away.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlowCollector9 implements FlowCollector {
    @Nullable
    public Object emit(Object value, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
