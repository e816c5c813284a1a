/*
 * A flow collector that discards each emitted value and returns Unit at once without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector8 implements FlowCollector {
    @Override
    public Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
