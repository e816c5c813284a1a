/*
 * An empty Flow: collect returns Unit at once without emitting, so collectors finish right away
 * and receive no values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpFlow2 implements Flow<Object> {
    @Nullable
    public Object collect(@NotNull FlowCollector<? super Object> collector, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
