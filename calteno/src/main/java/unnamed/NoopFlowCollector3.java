/*
 * Flow collector that discards every emitted value and returns Unit at once, so collecting with it
 * just drains the flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopFlowCollector3 implements FlowCollector {

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
