/*
 * Wraps a source iterator and maps each element through transform as it is read, converting lazily
 * with one element per next call; hasNext and remove go straight to the source.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtCompatible;

import java.util.Iterator;

/**
 * An iterator that transforms the elements of a backing iterator.
 */
@GwtCompatible
public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> source;

    public TransformingIterator(Iterator<? extends F> source) {
        this.source = Preconditions.checkNotNull(source);
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public final T next() {
        return transform(source.next());
    }

    @Override
    public final void remove() {
        source.remove();
    }
}
