package com.calteno.open.seer.util.reuse;

/**
 * Merges a newer value of the same thing into this one and returns the result.
 */
public interface IMerge<T, N> {
    T merge(N other);
}
