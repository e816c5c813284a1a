package com.calteno.open.seer.annotation.interfaces;

/**
 * Merges another value into this one; returns how many values were merged.
 */
public interface IMerge<T> {
    int merge(T other);
}
