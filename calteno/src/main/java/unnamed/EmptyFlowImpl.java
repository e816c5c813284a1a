/*
 * A Flow that never calls its collector and returns null from collect, so collecting it emits
 * nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowImpl implements Flow {
    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return null;
    }

}
