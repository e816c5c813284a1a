/*
 * A Flow of Object that emits nothing: collect never calls the collector and returns Unit.INSTANCE
 * at once instead of suspending.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyObjectFlow implements Flow<Object> {
    @Nullable
    @Override
    public Object collect(@NonNull FlowCollector<? super Object> flowCollector, @NonNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
