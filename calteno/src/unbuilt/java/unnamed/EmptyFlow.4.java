package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * This flow emits no values, because collect returns at once without ever calling the collector.
 */
public final class EmptyFlow<T> implements Flow<T> {

    @Override
    public Object collect(FlowCollector<? super T> flowCollector, Continuation continuation) {
        return null;
    }
}
