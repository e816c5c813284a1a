package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopFlowCollector implements FlowCollector<Object> {

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // The value is discarded, and emit completes at once without suspending.
        return Unit.INSTANCE;
    }
}
