/*
 * Flow collector that discards every emitted value and returns Unit at once without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector12 implements FlowCollector {
    public Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
