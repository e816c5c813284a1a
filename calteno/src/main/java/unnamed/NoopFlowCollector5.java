/*
 * Flow collector that discards every emitted value and returns Unit.INSTANCE at once, so emit
 * never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopFlowCollector5 implements FlowCollector<Object> {
    @Override
    public Object emit(Object value, Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
