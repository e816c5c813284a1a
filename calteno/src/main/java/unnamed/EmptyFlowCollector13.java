/*
 * Flow collector that drops every emitted value, returning Unit from emit and doing nothing else.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector13 implements FlowCollector {


    public EmptyFlowCollector13(){}

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
