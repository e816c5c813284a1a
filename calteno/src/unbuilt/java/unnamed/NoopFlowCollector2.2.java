package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Ignores every value and returns Unit without suspending.
 */
public final class NoopFlowCollector2 implements FlowCollector {


    public NoopFlowCollector2(){}

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
