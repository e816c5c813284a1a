/*
 * Abstract receiver for a generator that yields values to a sequence through suspending calls.
 * Subclasses implement the single-value and iterator yields, and the sequence form reuses the
 * iterator one.
 */
package unnamed;

import java.util.Iterator;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RestrictsSuspension limits suspending calls inside this scope to its own members and extensions.
 */
@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class SequenceYieldScope<T> {
    @Nullable
    public abstract Object yieldValue(T value, @NotNull Continuation<? super KotlinUnit> continuation);

    @Nullable
    public abstract Object yieldAllIterator(@NotNull Iterator<? extends T> it, @NotNull Continuation<? super KotlinUnit> continuation);

    /**
     * Yields the sequence through its iterator; passes the suspension marker through unchanged.
     */
    @Nullable
    public final Object yieldAllSequence(@NotNull Sequence<? extends T> sequence, @NotNull Continuation<? super KotlinUnit> continuation) {
        Object result = yieldAllIterator(sequence.iterator(), continuation);
        // Any result other than the suspension marker is replaced by KotlinUnit.INSTANCE.
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : KotlinUnit.INSTANCE;
    }
}
