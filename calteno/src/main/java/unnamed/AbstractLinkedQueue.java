/*
 * Keeps the two ends of a linked queue in AtomicReferences: the node the consumer reads from and
 * the node the producer last linked. Subclasses move both ends forward. The setters use lazySet,
 * an ordered store that other threads may see late. isEmpty and size only read these two
 * references and the nodes' next links, and iteration is not supported.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.util.atomic.LinkedQueueNode;

public abstract class AbstractLinkedQueue<E> extends AbstractQueue<E> {

    public final AtomicReference<LinkedQueueNode<E>> consumerNode;
    public final AtomicReference<LinkedQueueNode<E>> producerNode;

    public AbstractLinkedQueue() {
        consumerNode = new AtomicReference<LinkedQueueNode<E>>();
        producerNode = new AtomicReference<LinkedQueueNode<E>>();
    }

    public final LinkedQueueNode<E> lpConsumerNode() {
        return consumerNode.get();
    }

    public final LinkedQueueNode<E> getProducerNode() {
        return producerNode.get();
    }

    public final LinkedQueueNode<E> getConsumerNode() {
        return consumerNode.get();
    }

    public final LinkedQueueNode<E> peekProducerNode() {
        return producerNode.get();
    }

    public final void setConsumerNode(LinkedQueueNode<E> node) {
        consumerNode.lazySet(node);
    }

    public final void setProducerNode(LinkedQueueNode<E> node) {
        producerNode.lazySet(node);
    }

    @Override
    public final boolean isEmpty() {
        return getConsumerNode() == peekProducerNode();
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        final int capacity = Integer.MAX_VALUE;
        int size = 0;
        LinkedQueueNode<E> c = getConsumerNode();
        LinkedQueueNode<E> p = peekProducerNode();
        // Counts the next hops from the consumer node to the producer node. With two nodes linked
        // after the consumer, the loop runs twice and returns 2. The capacity check stops the
        // count at Integer.MAX_VALUE.
        while (p != c && size < capacity) {
            LinkedQueueNode<E> next;
            // A node linked by the producer may not be visible yet
            do {
                next = c.lvNext();
            } while (next == null);
            c = next;
            size++;
        }
        return size;
    }

}
