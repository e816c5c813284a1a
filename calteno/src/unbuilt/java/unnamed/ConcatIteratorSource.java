/*
 * Supplies, for each index, a fresh iterator over the matching iterable in the outer
 * ConcatenatedIterable's array, so the array's iterables can be walked one after another.
 */
package unnamed;

import java.util.Iterator;

/**
 * 链式{@link Iterable}迭代器
 */
public class ConcatIteratorSource extends IteratorSource {

    /**
     * 对应{@link ConcatenatedIterable}
     */
    public final ConcatenatedIterable outer;

    public ConcatIteratorSource(ConcatenatedIterable outer, int size) {
        super(size);
        this.outer = outer;
    }

    @Override
    public Iterator iteratorAt(int index) {
        // The index must lie within the outer array, or an ArrayIndexOutOfBoundsException results.
        return outer.iterables[index].iterator();
    }
}
