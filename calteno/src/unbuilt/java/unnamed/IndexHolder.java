/*
 * Adds a volatile long index to BoundedList2, so a value stored through setIndex is visible to
 * other threads that read it afterwards.
 */
package unnamed;

import rx.internal.util.SuppressAnimalSniffer;

@SuppressAnimalSniffer
public abstract class IndexHolder<E> extends BoundedList2<E> {
    public volatile long index;

    public IndexHolder(int capacity) {
        super(capacity);
    }

    public final long getIndex() {
        return index;
    }

    public final void setIndex(long i) {
        index = i;
    }
}
