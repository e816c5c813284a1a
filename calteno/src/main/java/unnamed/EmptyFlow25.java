/*
 * A raw-typed Kotlin Flow whose collect returns Unit.INSTANCE at once, never calling the
 * collector, so collection completes without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow25 implements Flow {

    // Emits no values.
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
