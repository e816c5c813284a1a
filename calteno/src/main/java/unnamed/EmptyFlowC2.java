/*
 * Empty Flow: collect returns Unit.INSTANCE immediately, so collectors finish without receiving
 * any element.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowC2 implements Flow<Object> {
    public Object collect(FlowCollector<Object> flowCollector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
