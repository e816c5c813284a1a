package com.calteno.open.seer.annotation.interfaces;

/**
 * Fills another object from this one as a template.
 */
public interface IAlign<T> {
    void align(T object);
}
