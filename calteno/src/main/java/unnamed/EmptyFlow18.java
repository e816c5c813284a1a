/*
 * A raw-typed Flow whose collect returns Unit at once without ever calling the collector, so
 * collecting it completes with no values.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow18 implements Flow {

    @Override
    @org.jetbrains.annotations.Nullable
    public java.lang.Object collect(@org.jetbrains.annotations.NotNull FlowCollector collector, @org.jetbrains.annotations.NotNull Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
