/*
 * A Flow that emits nothing. collect never calls the collector and returns Unit at once, so
 * collection finishes immediately without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlow24 implements Flow {
    public EmptyFlow24() {
    }

    @Nullable
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation $completion) {
        return Unit.INSTANCE;
    }
}
