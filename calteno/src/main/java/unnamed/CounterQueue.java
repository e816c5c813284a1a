/*
 * Abstract queue base that adds one public long count field.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class CounterQueue<E> extends AbstractQueue<E> {
  public long count;
}
