package unnamed;

import rx.internal.util.unsafe.UnsafeAccess;

import rx.internal.util.SuppressAnimalSniffer;

/**
 * Holds the consumer index; its field offset is looked up by name.
 */
@SuppressAnimalSniffer
public abstract class ConsumerRingBuffer<E> extends BoundedBuffer<E> {

    static {
        // The lookup uses the field name as a string, so renaming consumerIndex breaks it.
        final long offset = UnsafeAccess.addressOf(ConsumerRingBuffer.class, "consumerIndex");
        consumerIndexOffset = offset;
    }

    public ConsumerRingBuffer(int bufferSize) {
        super(bufferSize);
    }

    public long consumerIndex;

    public static final long consumerIndexOffset;
}
