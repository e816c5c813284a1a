/*
 * Provides a Flow whose collect returns qd5.a at once without calling the collector, so collecting
 * it yields no values and completes immediately.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyFlow16 implements Flow {
    public EmptyFlow16() {
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector flowCollector, @NotNull Continuation continuation) {
        return qd5.a;
    }
}
