/*
 * A FlowCollector whose emit discards every value and returns null at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector10 implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation continuation) {
        return null;
    }
}
