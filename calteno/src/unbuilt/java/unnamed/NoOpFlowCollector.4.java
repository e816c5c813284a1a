package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * emit returns Unit at once and never suspends, so every value is discarded.
 */
public final class NoOpFlowCollector implements FlowCollector {

    // 丢弃收到的值
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
