/*
 * Passes the capacity to ConsumerRingBuffer and adds no behaviour of its own.
 */
package unnamed;

public abstract class AbstractBoundedQueue<E> extends ConsumerRingBuffer<E> {
    public AbstractBoundedQueue(final int capacity) {
        super(capacity);
    }
}
