/*
 * A Flow that emits nothing: collect returns Unit.INSTANCE at once and never calls the given
 * collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class EmptyFlow21 implements Flow {

    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
