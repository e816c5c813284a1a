/*
 * A Flow collector whose emit throws the value away and returns Unit.INSTANCE at once, never
 * suspending, so collecting with it just runs the upstream.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Ignores every emitted value.
 */
public final class NoOpFlowCollector2 implements FlowCollector {
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
