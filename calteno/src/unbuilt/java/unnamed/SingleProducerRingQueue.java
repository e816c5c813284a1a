/*
 * A bounded queue on the ring buffer of RingBufferQueueBase, where a null slot means empty. offer
 * stores into the slot at the producer index and then advances the index with a plain set, not a
 * CAS, so it relies on one offering thread at a time. poll claims a slot with a CAS on the
 * consumer index, reads it and clears it. peek and poll keep the last producer index they read in
 * the cached consumer index, so they read the producer index again only when they catch up to it.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;

@SuppressAnimalSniffer
public final class SingleProducerRingQueue<E> extends RingBufferQueueBase<E> {
    public SingleProducerRingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public boolean isEmpty() {
        return getConsumerIndex() == getProducerIndex();
    }

    @Override
    public boolean offer(E e) {
        // Null is refused because a null slot is what marks it free to both sides.
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        E[] local_buffer = this.buffer;
        long localCapacity = (long) this.capacity;
        long currentProducerIndex = getProducerIndex();
        long offset = calcElementIndex(currentProducerIndex);
        // An occupied slot means full when the producer is at least capacity ahead. Otherwise
        // offer waits until the consumer clears the slot.
        if (lvElement(local_buffer, offset) != null) {
            if (currentProducerIndex - getConsumerIndex() > localCapacity - 1) {
                return false;
            }
            do {
            } while (lvElement(local_buffer, offset) != null);
        }
        soElement(local_buffer, offset, e);
        // The element is stored before the index advances; peek spins while the claimed slot still
        // reads null.
        setProducerIndex(currentProducerIndex + 1);
        return true;
    }

    @Override
    public E peek() {
        Object e;
        // For example, with 10 cached and the consumer at 7, slot 7 is read without touching the
        // producer index.
        long cachedConsumerIndex = getCachedConsumerIndex();
        do {
            long currentConsumerIndex = getConsumerIndex();
            if (currentConsumerIndex >= cachedConsumerIndex) {
                long currProducerIndex = getProducerIndex();
                if (currentConsumerIndex >= currProducerIndex) {
                    return null;
                }
                setCachedConsumerIndex(currProducerIndex);
            }
            e = elementAtIndex(calcElementIndex(currentConsumerIndex));
        } while (e == null);
        return (E) e;
    }

    @Override
    public E poll() {
        long currentConsumerIndex;
        long cachedConsumerIndex = getCachedConsumerIndex();
        do {
            currentConsumerIndex = getConsumerIndex();
            if (currentConsumerIndex >= cachedConsumerIndex) {
                long currProducerIndex = getProducerIndex();
                if (currentConsumerIndex >= currProducerIndex) {
                    return null;
                }
                setCachedConsumerIndex(currProducerIndex);
            }
        } while (!casConsumerIndex(currentConsumerIndex, currentConsumerIndex + 1));
        long index = calcElementIndex(currentConsumerIndex);
        E[] local_buffer = this.buffer;
        E e = lpElement(local_buffer, index);
        // Clearing the slot after the read is what lets offer reuse it.
        spElement(local_buffer, index, null);
        return e;
    }

    @Override
    public int size() {
        long after = getConsumerIndex();
        // The consumer index is read on both sides of the producer read and the loop repeats until
        // they match, so the difference comes from a consistent pair.
        while (true) {
            long before = after;
            long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                return (int) (currentProducerIndex - after);
            }
        }
    }
}
