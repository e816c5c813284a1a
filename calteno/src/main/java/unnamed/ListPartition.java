/*
 * List-of-lists type in which no member returns a value. The static helpers end in throw null,
 * which raises NullPointerException. get and size throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

@GwtCompatible
public final class ListPartition<E> extends AbstractList<List<E>>
        implements RandomAccess {
    public static <T> int getSubList(ListPartition<T> partition, int index, int partitionSize) {
        throw null;
    }

    public static <T> ImmutableList<T> getList(ListPartition<T> partition) {
        throw null;
    }

    @Override
    public List<E> get(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        throw new UnsupportedOperationException();
    }

}
