/*
 * Ignores each value emitted by a flow and returns Unit immediately, so collecting with it just
 * runs the upstream flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SilentFlowCollector implements FlowCollector {
    @Override
    @Nullable
    public Object emit(@Nullable Object obj, @NotNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
