/*
 * Iterator base whose remove always throws UnsupportedOperationException; subclasses supply only
 * hasNext and next.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Iterator;

@GwtCompatible
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
