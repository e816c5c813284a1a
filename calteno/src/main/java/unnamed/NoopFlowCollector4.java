/*
 * Flow collector whose emit ignores each value and returns Unit at once without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoopFlowCollector4 implements FlowCollector {

    @Override
    public Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
