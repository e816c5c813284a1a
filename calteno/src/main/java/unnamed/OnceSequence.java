package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * Describes a sequence that can be sampled only once.
 */
public final class OnceSequence<T> implements Sequence<T> {
    public  final AtomicReference<Sequence<T>> sequenceRef;

    /**
     * Creates a sequence that returns values from the given sequence and ensures that it can only be sampled once.
     */
    public OnceSequence(@NotNull Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        // The stored type is widened to Sequence<T>. That is harmless because values are only read
        // from it.
        this.sequenceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        // getAndSet(null) takes the sequence atomically. Of any number of iterator() calls, even
        // concurrent ones, exactly one gets it and every other call throws IllegalStateException.
        Sequence<T> sequence = this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
