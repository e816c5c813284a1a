/*
 * A Flow of Long whose collect returns Unit straight away without invoking the collector, so it
 * emits no values and completes at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LongFlow implements Flow<Long> {
    public LongFlow() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Object collect(@org.jetbrains.annotations.NotNull FlowCollector<? super Long> collector, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
