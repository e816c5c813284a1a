/*
 * Wraps an Iterable in a chainable view whose operations all work on delegate(). That is the
 * wrapped source when one was given, or else the chain itself, whose subclass supplies iterator().
 * concat null-checks each input and builds a ConcatenatedIterable; from reuses an existing chain
 * or wraps a plain iterable. filter re-wraps a lazy filtered view, toImmutableSet copies the
 * elements, and toString prints them.
 */
package unnamed;

import com.google.common.collect.Iterables;


import com.google.common.base.Preconditions;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;

import java.util.Iterator;

/**
 * 链式Collection的抽象类
 */
@GwtCompatible(emulated = true)
public abstract class IterableChain<E> implements Iterable<E> {

    @Beta
    public static <T> IterableChain<T> concatTwo(
            Iterable<? extends T> a,
            Iterable<? extends T> b) {
        return concat(a, b);
    }

    /**
     * 合并Iterables
     */
    public static <T> IterableChain<T> concat(Iterable<? extends T>... inputs) {
        // Checking each input here makes a null input fail at concat time rather than later,
        // during iteration.
        for (Iterable<? extends T> input : inputs) {
            Preconditions.checkNotNull(input);
        }
        return new ConcatenatedIterable(inputs);
    }

    /**
     * 构建一个IterableChain
     */
    public static <E> IterableChain<E> from(Iterable<E> iterable) {
        // An existing chain is returned as-is, so repeated from calls do not stack wrappers.
        return (iterable instanceof IterableChain)
                ? (IterableChain<E>) iterable : new IterableChain<E>(iterable) {
            @Override
            public Iterator<E> iterator() {
                return iterable.iterator();
            }
        };
    }

    /**
     * 实际的Iterable
     */
    public final Optional<Iterable<E>> source;

    public IterableChain() {
        // With no source, delegate() resolves to this, so the subclass's own iterator() supplies
        // the elements.
        source = Optional.absent();
    }

    public IterableChain(Iterable<E> iterable) {
        Preconditions.checkNotNull(iterable);
        // A chain passed to its own constructor is stored as absent, so delegate() falls back to
        // this instead of holding a self-reference.
        this.source = Optional.fromNullable((this == iterable) ? null : iterable);
    }


    /**
     * 获取实际的{@link Iterable}
     */
    public final Iterable<E> delegate() {
        return source.or(this);
    }

    /**
     * 过滤集合
     */
    public final IterableChain<E> filter(
            Predicate<? super E> predicate) {
        return from(Iterables.filter(delegate(), predicate));
    }

    /**
     * 转换为{@link ImmutableSet}
     */
    public final ImmutableSet<E> toImmutableSet() {
        return ImmutableSet.copyOf(delegate());
    }

    @Override
    public String toString() {
        return Iterables.toString(delegate());
    }
}
