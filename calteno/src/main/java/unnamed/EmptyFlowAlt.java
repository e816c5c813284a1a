/*
 * Empty Flow: collecting it calls nothing on the collector and completes immediately with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowAlt implements Flow {

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
