/*
 * A Flow that emits nothing: collect returns at once without ever calling the given collector, so
 * collectors see no values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class EmptyFlow12<T> implements Flow<T> {

    @Override
    public Object collect(@NotNull FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return null;
    }

}
