/*
 * Collector whose emit returns Unit.INSTANCE at once, so collecting with it never suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector19 implements FlowCollector<Object> {
    // Discards every emitted value.
    @Override
    public Object emit(Object o, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
