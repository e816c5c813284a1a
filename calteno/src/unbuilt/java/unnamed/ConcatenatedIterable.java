/*
 * Concatenates an array of iterables. Each iterator() call builds a new ConcatIteratorSource sized
 * to the array and hands it to Iterators.concat.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

/**
 * 链式Collection
 */
public final class ConcatenatedIterable extends IterableChain {

    /**
     * Collection数组
     */
    public final Iterable[] iterables;

    public ConcatenatedIterable(Iterable[] iterables) {
        // The array reference is kept as given, so later writes to it show in later iterations.
        this.iterables = iterables;
    }

    @Override
    public Iterator iterator() {
        return Iterators.concat(new ConcatIteratorSource(this, iterables.length));
    }
}
