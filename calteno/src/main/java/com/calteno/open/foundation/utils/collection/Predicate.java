package com.calteno.open.foundation.utils.collection;

/** A test on one item, as the collection helpers take it. */
public interface Predicate<T> {

    boolean evaluate(T input);
}
