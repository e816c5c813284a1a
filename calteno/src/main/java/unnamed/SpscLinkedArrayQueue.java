/*
 * Queue built from ring arrays chained as they fill: offer writes at the producer index, poll and
 * peek read at the consumer index, both indices only grow, and array offsets come from masking
 * them. When the producer finds no free slot it moves to a new array of the same length, links it
 * in the old array's extra last slot, and leaves a JUMP marker that the consumer follows. Producer
 * and consumer fields are plain fields, so offer needs one calling thread at a time and poll, peek
 * and clear need one as well. Many Queue methods, such as add, remove, element and iterator, throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscLinkedArrayQueue<T> implements Queue<T> {

    /**
     * Upper bound on how far offer probes ahead, read once from a system property with a default
     * of 4096.
     */
    public static final int LOOKAHEAD_STEP;
    /**
     * Marker left in an old array slot that tells the consumer to continue in the linked next
     * array at the same offset.
     */
    public static final Object JUMP = new Object();

    static {
        Integer step = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
        LOOKAHEAD_STEP = step;
    }

    /**
     * Both indices count every element ever offered or taken; size is their difference.
     */
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public AtomicReferenceArray<Object> producerBuffer;
    public int producerMask;
    public AtomicReferenceArray<Object> consumerBuffer;
    public int consumerMask;
    /**
     * While the producer index is below this bound, offer writes without probing; a successful
     * look-ahead probe raises it.
     */
    public long producerLookAhead;
    public int lookAheadStep;


    /**
     * Capacity is at least 8, and the array gets one slot beyond it for the link to a next array;
     * with capacity 16 the mask is 15, the array has 17 slots, the step is 4 and the first bound
     * is 14.
     */
    public SpscLinkedArrayQueue(int initialCapacity) {
        int p2capacity = PowerOfTwoUtils2.nextPowerOfTwo(Math.max(8, initialCapacity));
        int mask = p2capacity - 1;
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<>(p2capacity + 1);
        producerBuffer = buffer;
        producerMask = mask;
        setLookAheadStep(p2capacity);
        consumerBuffer = buffer;
        consumerMask = mask;
        producerLookAhead = mask - 1;
        soProducerIndex(0L);
    }

    /**
     * A quarter of the capacity, capped at LOOKAHEAD_STEP; capacity 16 gives a step of 4.
     */
    public final void setLookAheadStep(int capacity) {
        int t = Math.min(capacity / 4, LOOKAHEAD_STEP);
        lookAheadStep = t;
    }

    @Override
    public boolean add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Loops until poll finds nothing and the indices agree; offer advances the producer index
     * before it stores the element, so the queue can look non-empty while poll still returns null.
     */
    @Override
    public void clear() {
        //noinspection StatementWithEmptyBody
        while (poll() != null || !isEmpty()) ;
    }

    @Override
    public boolean contains(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public T element() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        return currentProducerIndex() == currentConsumerIndex();
    }

    @Override
    public Iterator<T> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public T peek() {
        AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;

        final long index = lvConsumerIndex();
        final int mask = consumerMask;
        final int offset = calcWrappedOffset(index, mask);
        final Object e = lvElement(consumerBuffer, offset);
        // A JUMP means the producer moved on; peekAfterJump switches consumerBuffer even though
        // peek removes nothing.
        boolean isNextBuffer = e == JUMP;
        if (isNextBuffer) {
            return peekAfterJump(getNextBuffer(consumerBuffer), index, mask);
        }
        return (T) e;
    }

    @Override
    public boolean offer(T e) {
        Objects.requireNonNull(e);
        final AtomicReferenceArray<Object> producerBuffer = this.producerBuffer;

        final long producerIndex = lvProducerIndex();
        final int mask = producerMask;
        final int offset = calcWrappedOffset(producerIndex, mask);

        if (producerIndex < producerLookAhead) {
            return offerFast(producerBuffer, e, producerIndex, offset);
        }
        final int lookAheadStep = this.lookAheadStep;
        // 向前查看 lookAheadStep 个位置, 空闲则扩大可直接写入的范围
        if (null == lvElement(producerBuffer, calcWrappedOffset(producerIndex + (long) lookAheadStep, mask))) {
            // With mask 15 and step 4 at index 14, finding slot 18 & 15 = 2 free raises the bound
            // to 17.
            producerLookAhead = producerIndex + (long) (lookAheadStep - 1);
            return offerFast(producerBuffer, e, producerIndex, offset);
        }
        // Failing the far probe, a free next slot still allows this write without raising the
        // bound; a filled next slot sends the producer to a new array.
        if (null == lvElement(producerBuffer, calcWrappedOffset(producerIndex + 1L, mask))) {
            return offerFast(producerBuffer, e, producerIndex, offset);
        }
        resize(producerBuffer, producerIndex, offset, e, mask);
        return true;
    }

    @Override
    public T poll() {
        final AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;

        final long consumerIndex = lvConsumerIndex();
        final int mask = consumerMask;
        final int offset = calcWrappedOffset(consumerIndex, mask);
        final Object e = lvElement(consumerBuffer, offset);
        boolean isNextBuffer = e == JUMP;
        // The index advances before the slot is nulled, and the null is what lets the producer's
        // probes see the slot as free again.
        if (e != null && !isNextBuffer) {
            soConsumerIndex(consumerIndex + 1);
            soElement(consumerBuffer, offset, null);
            return (T) e;
        } else if (isNextBuffer) {
            return pollAfterJump(getNextBuffer(consumerBuffer), consumerIndex, mask);
        }

        return null;
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        // 生产者索引须在两次相同的消费者索引读取之间读到, 否则重试
        long after = currentConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = currentProducerIndex();
            after = currentConsumerIndex();
            if (before == after) {
                // Example: consumer 5, producer 12 and consumer still 5 give 7; if the consumer
                // moved between the two reads, the loop retries.
                return (int) (currentProducerIndex - after);
            }
        }
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public T remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public <E> E[] toArray(E[] a) {
        throw new UnsupportedOperationException();
    }

    // Consumer API
    public final T peekAfterJump(AtomicReferenceArray<Object> nextBuffer, long index, int mask) {
        // The consumer switches arrays as soon as it sees JUMP; the element sits at the same
        // offset in the next array, and null there means it is not yet visible.
        this.consumerBuffer = nextBuffer;
        final int offset = calcWrappedOffset(index, mask);
        final Object n = lvElement(nextBuffer, offset);
        if (n == null) {
            return null;
        } else {
            return (T) n;
        }
    }

    public final T pollAfterJump(AtomicReferenceArray<Object> nextBuffer, long index, int mask) {
        this.consumerBuffer = nextBuffer;
        final int offset = calcWrappedOffset(index, mask);
        final Object n = lvElement(nextBuffer, offset);
        if (n == null) {
            return null;
        } else {
            soConsumerIndex(index + 1);
            soElement(nextBuffer, offset, null);
            return (T) n;
        }
    }

    // Producer API
    public final void resize(AtomicReferenceArray<Object> oldBuffer,
                             long currentProducerIndex,
                             int offset,
                             T e,
                             long mask) {
        // The new array has the old array's length, so the queue grows by chaining arrays; its
        // bound is index + mask - 1, for example 30 + 15 - 1 = 44.
        int capacity = oldBuffer.length();
        final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(capacity);
        producerBuffer = newBuffer;
        producerLookAhead = currentProducerIndex + mask - 1L;

        // The element and the link go in before JUMP, and ordered stores keep that order, so a
        // consumer that sees JUMP finds both already in place.
        soProducerIndex(currentProducerIndex + 1);
        soElement(newBuffer, offset, e);
        linkNextBuffer(oldBuffer, newBuffer);
        // 旧数组中的该位置标记为 JUMP, 消费者据此切换到新数组
        soElement(oldBuffer, offset, JUMP);
    }

    public final void linkNextBuffer(AtomicReferenceArray<Object> buffer,
                                     AtomicReferenceArray<Object> newBuffer) {
        // 新数组写入旧数组的最后一个位置, 由 getNextBuffer 读取
        final int offset = calcDirectOffset(buffer.length() - 1);
        soElement(buffer, offset, newBuffer);
    }

    /**
     * The index is published before the element, so isEmpty and size can count it a moment before
     * poll can take it.
     */
    public final boolean offerFast(AtomicReferenceArray<Object> buffer, T e, long producerIndex, int offset) {
        soProducerIndex(producerIndex + 1);
        soElement(buffer, offset, e);
        return true;
    }

    public final long currentProducerIndex() {
        return producerIndex.get();
    }

    public final long currentConsumerIndex() {
        return consumerIndex.get();
    }

    public final long lvProducerIndex() {
        return producerIndex.get();
    }

    public final void soProducerIndex(long newIndex) {
        producerIndex.lazySet(newIndex);
    }

    public final long lvConsumerIndex() {
        return consumerIndex.get();
    }

    public final void soConsumerIndex(long newIndex) {
        consumerIndex.lazySet(newIndex);
    }

    /**
     * Index 17 with mask 15 gives offset 1; casting to int keeps the low bits, which are all the
     * mask uses.
     */
    public static int calcWrappedOffset(long index, int mask) {
        return calcDirectOffset((int) index & mask);
    }

    // 运算过程的偏移量计算 -> 直接返回数组坐标索引
    public static int calcDirectOffset(int index) {
        return index;
    }

    public static <E> Object lvElement(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }

    /**
     * lazySet is an ordered store that pairs with the volatile get in lvElement, so each thread
     * sees the other's writes in the order they were made.
     */
    public static void soElement(AtomicReferenceArray<Object> buffer, int offset, Object newValue) {
        buffer.lazySet(offset, newValue);
    }

    /**
     * 获取偏移量为数组最后一个位置的数组对象
     */
    public final AtomicReferenceArray<Object> getNextBuffer(AtomicReferenceArray<Object> buffer) {
        // Masked offsets never exceed the mask, so element writes never touch this last slot,
        // which only ever holds the link.
        final int nextBufferIndex = buffer.length() - 1;
        final AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) lvElement(buffer, calcDirectOffset(nextBufferIndex));
        return nextBuffer;
    }
}
