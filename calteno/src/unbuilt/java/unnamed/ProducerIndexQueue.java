/*
 * Adds a volatile producer index to BoundedList, read with a volatile read and written with an
 * ordered store through Unsafe.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;

/**
 * Base producer index field class.
 * @param <E> the value type
 */
@SuppressAnimalSniffer
public abstract class ProducerIndexQueue<E> extends BoundedList<E> {

    public volatile long producerIndex;
    /**
     * The offset is looked up by field name, so renaming producerIndex breaks
     * lazySetProducerIndex.
     */
    public static final long PRODUCER_INDEX_OFFSET =
            UnsafeAccess2.fieldOffset(ProducerIndexQueue.class, "producerIndex");

    public ProducerIndexQueue(int capacity) {
        super(capacity);
    }
    public final long getProducerIndex() {
        return producerIndex;
    }
    /**
     * putOrderedLong skips the full volatile fence, so other threads may see the new value
     * slightly later.
     */
    public final void lazySetProducerIndex(long newValue) {
        UnsafeAccess2.unsafe.putOrderedLong(this, PRODUCER_INDEX_OFFSET, newValue);
    }
}
