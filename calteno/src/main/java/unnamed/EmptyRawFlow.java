/*
 * A raw-typed Flow that emits nothing: collect ignores the collector and returns Unit.INSTANCE
 * immediately, so collection completes without suspending.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 空的{Flow}
 */
public final class EmptyRawFlow implements Flow {
    @Nullable
    @Override
    public Object collect(@NonNull FlowCollector flowCollector, @NonNull Continuation continuation) {
        return Unit.INSTANCE;
    }
}
