/*
 * Supplies array storage and Unsafe-based slot addressing for a power-of-two ring queue. The
 * static block computes, once, the shift between slots and the padded base offset. The constructor
 * rounds the capacity up and derives the index mask. indexToOffset turns any sequence number into
 * a byte offset, which the read and write helpers then use with volatile, ordered or plain access.
 * clear drains through the queue's own poll and isEmpty.
 */
package unnamed;

import java.util.Iterator;

import rx.internal.util.SuppressAnimalSniffer;

import sun.misc.Unsafe;

@SuppressAnimalSniffer
public abstract class ArrayRingBuffer<E> extends AbstractMessagePassingQueue<E> {
    
    /**
     * Byte offset of logical slot 0: the array header plus 32 references of padding. With 4-byte
     * references that is 32 << 2 = 128 bytes. Subtracting sparseShift keeps the padding at 32
     * references however sparse the slots are.
     */
    public static final long arrayBaseOffset;
    
    // 稀疏位移，通过系统属性 sparse.shift 配置
    public static final int sparseShift = Integer.getInteger("sparse.shift", 0);
    /**
     * Log2 of the byte distance between logical slots. With 4-byte references and sparseShift 0 it
     * is 2, so slot i sits at i * 4 bytes; with sparseShift 1 it is 3, which leaves one unused
     * reference between slots.
     */
    public static int arrayIndexShift;

    static {
        final Unsafe unsafe = UnsafeAccess2.unsafe;
        final int scale = unsafe.arrayIndexScale(Object[].class);
        // 元素位移 = 引用大小对应的位移 + 稀疏位移
        if (4 == scale) {
            arrayIndexShift = sparseShift + 2;
        } else if (8 == scale) {
            arrayIndexShift = sparseShift + 3;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }
        // 数组头部预留 32 个元素的填充
        arrayBaseOffset = unsafe.arrayBaseOffset(Object[].class) + (32 << (arrayIndexShift - sparseShift));
    }

    public final E[] buffer;
    /**
     * mask (size - 1)
     */
    public final long indexMask;

    @SuppressWarnings("unchecked")
    public ArrayRingBuffer(int bufferSize) {
        // Rounding up to a power of two is what lets index & indexMask wrap sequence numbers. For
        // example, a request of 10 gives 16 slots and mask 15.
        bufferSize = PowerOfTwoUtils2.nextPowerOfTwo(bufferSize);
        indexMask = bufferSize - 1;
        // Holds (size << sparseShift) used references plus 32 padding references on each side.
        // With size 16 and sparseShift 0 the array length is 80.
        buffer = (E[]) new Object[(bufferSize << sparseShift) + 64];
    }

    /**
     * @param index desirable element index
     * @return the offset in bytes within the array for a given index.
     */
    public final long indexToOffset(long index) {
        return maskedOffset(index, indexMask);
    }

    /**
     * Wraps the index, then scales it to bytes. For example, index 17 with mask 15 gives slot 1;
     * with shift 2 that is arrayBaseOffset + 4.
     */
    public final long maskedOffset(long index, long mask) {
        //index 与掩码按位与后左移 arrayIndexShift 位，再加上数组的 base_offset
        return arrayBaseOffset + ((index & mask) << arrayIndexShift);
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty());
    }

    public final E readElement(long offset) {
        return readElementVolatile(buffer, offset);
    }

    /**
     * Volatile read, so it sees the latest value published by another thread's ordered or volatile
     * write.
     */
    public final E readElementVolatile(E[] buffer, long offset) {
        return (E) UnsafeAccess2.unsafe.getObjectVolatile(buffer, offset);
    }

    /**
     * Lazy store: it is ordered after earlier writes but carries no full fence, which makes it
     * cheaper than a volatile write.
     */
    public final void writeElementOrdered(E[] buffer, long offset, E e) {
        UnsafeAccess2.unsafe.putOrderedObject(buffer, offset, e);
    }

    /**
     * Plain store with no ordering guarantee; other threads may see it late or out of order.
     */
    public final void writeElementPlain(E[] buffer, long offset, E e) {
        UnsafeAccess2.unsafe.putObject(buffer, offset, e);
    }

    public final E readElementPlain(E[] buffer, long offset) {
        return (E) UnsafeAccess2.unsafe.getObject(buffer, offset);
    }

    @Override
    public Iterator<E> iterator() {
        // Iteration is not offered; callers must drain with poll instead.
        throw new UnsupportedOperationException();
    }

}
