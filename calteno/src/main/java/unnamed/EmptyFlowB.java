/*
 * An empty Flow whose collect hands back Unit immediately, without suspending and without touching
 * the collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowB implements Flow {
    // Completes without emitting any value.
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
