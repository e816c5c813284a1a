/*
 * Flow collector that ignores every emitted value and returns Unit.INSTANCE straight away, without
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class EmptyFlowCollector18 implements FlowCollector<Object> {
    @Override
    public Object emit(Object value, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
