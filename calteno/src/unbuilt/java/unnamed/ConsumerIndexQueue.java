/*
 * Adds a volatile consumer index to FixedSizeList that can be read directly or updated atomically
 * by compare-and-swap through Unsafe, using a field offset computed once when the class loads.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;

@SuppressAnimalSniffer
public abstract class ConsumerIndexQueue<E> extends FixedSizeList<E> {
    public volatile long consumerIndex;

    public ConsumerIndexQueue(int capacity) {
        super(capacity);
    }

    public final long getConsumerIndex() {
        return consumerIndex;
    }

    public final boolean compareAndSetConsumerIndex(long expect, long newValue) {
        return UnsafeAccess2.unsafe.compareAndSwapLong(this, consumerIndexOffset, expect, newValue);
    }

    public static final long consumerIndexOffset = UnsafeAccess2.fieldOffset(ConsumerIndexQueue.class, "consumerIndex");
}
