package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Discards every emitted value and returns Unit at once, never suspending.
 */
public final class EmptyFlowCollector implements FlowCollector {
    @Override
    public Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
