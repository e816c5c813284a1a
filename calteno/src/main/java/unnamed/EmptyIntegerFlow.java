/*
 * A Flow of Integer that finishes collection immediately: collect returns Unit.INSTANCE without
 * touching the collector, so a collector sees completion and no items.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyIntegerFlow implements Flow<Integer> {

    // Emits no values.
    @Override
    public Object collect(FlowCollector<? super Integer> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
