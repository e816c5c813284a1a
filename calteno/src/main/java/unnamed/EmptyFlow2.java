/*
 * A Flow whose collect never emits and returns Unit.INSTANCE without suspending, so collection
 * ends at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlow2 implements Flow {
    @Nullable
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
