/*
 * A flow collector that ignores every emitted value and returns Unit at once, without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector11 implements FlowCollector {

    @Override
    public Object emit(Object p0, Continuation p1) {
        return Unit.INSTANCE;
    }
}
