/*
 * Holds the consumer-side LinkedQueueNode of a linked queue built on BaseWrapper. getConsumerNode
 * reads it with a volatile load at consumerNodeOffset through w16.a, while setConsumerNode writes
 * the field directly.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;
import rx.internal.util.atomic.LinkedQueueNode;

@SuppressAnimalSniffer
public abstract class ConsumerLinkedQueue<E> extends BaseWrapper<E> {
  /**
   * The offset is looked up once at class load from the name "consumerNode", so this string must
   * match the field declared below.
   */
  public static final long consumerNodeOffset = w16.a(ConsumerLinkedQueue.class, "consumerNode");

  public LinkedQueueNode<E> consumerNode;

  public final LinkedQueueNode<E> getConsumerNode() {
    return (LinkedQueueNode<E>)w16.a.getObjectVolatile(this, consumerNodeOffset);
  }

  public final void setConsumerNode(LinkedQueueNode<E> newValue) { consumerNode = newValue; }
}
