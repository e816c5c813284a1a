/*
 * Holds a queue's producer node and finds that field's offset once, at class initialization,
 * through UnsafeAccess2, which needs a non-null Unsafe. getProducerNode reads the field with a
 * volatile Unsafe load at that offset, while setProducerNode writes it with a plain assignment.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;
import rx.internal.util.atomic.LinkedQueueNode;

@SuppressAnimalSniffer
public abstract class ProducerNodeHolder<E> extends QueueBase<E> {

    public static final long producerNodeOffset;

    static {
        producerNodeOffset = UnsafeAccess2.fieldOffset(ProducerNodeHolder.class, "producerNode");
    }


    public LinkedQueueNode<E> producerNode;


    public final LinkedQueueNode<E> getProducerNode() {
        return (LinkedQueueNode<E>) UnsafeAccess2.unsafe.getObjectVolatile(this, producerNodeOffset);
    }

    public final void setProducerNode(LinkedQueueNode<E> newProducerNode) {
        producerNode = newProducerNode;
    }
}
