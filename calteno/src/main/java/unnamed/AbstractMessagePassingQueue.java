/*
 * Declares an abstract queue base that is both an AbstractQueue and a MessagePassingQueue.
 */
package unnamed;

import java.util.AbstractQueue;

import rx.internal.util.unsafe.MessagePassingQueue;

public abstract class AbstractMessagePassingQueue<E> extends AbstractQueue<E> implements MessagePassingQueue<E> {
}
