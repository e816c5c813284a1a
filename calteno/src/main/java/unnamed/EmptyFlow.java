/*
 * A Flow whose collect sends nothing to the collector and returns null at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow implements Flow {
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return null;
    }
}
