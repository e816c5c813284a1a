/*
 * FlowCollector that ignores every emitted value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * 无任何监听的 FlowCollector
 */
public final class EmptyFlowCollector implements FlowCollector<Object> {

    @Nullable
    @Override
    public Object emit(Object value, @NonNull Continuation<? super Unit> $completion) {
        // Returning null rather than COROUTINE_SUSPENDED makes emit complete at once without
        // suspending.
        return null;
    }
}
