/*
 * Yields the first value and then each result of computeNext, stopping at the first null; a null
 * start means there are no elements.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * 一种迭代器
 */
@GwtCompatible
public abstract class SequentialIterator<T> extends ct<T> {
    @NullableDecl
    public T nextValue;

    @NullableDecl
    public abstract T computeNext(T t);

    public SequentialIterator(@NullableDecl T first) {
        this.nextValue = first;
    }

    @Override
    public final boolean hasNext() {
        return this.nextValue != null;
    }

    @Override
    public final T next() {
        if (hasNext()) {
            try {
                return this.nextValue;
            } finally {
                // The current value is captured for return before finally advances; if computeNext
                // throws, that exception replaces the return.
                this.nextValue = computeNext(this.nextValue);
            }
        } else {
            throw new NoSuchElementException();
        }
    }
}
