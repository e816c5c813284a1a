package com.calteno.open.foundation.utils.service;

/** A service held by ServiceLocator; unbind runs when it is removed. */
public interface IService {
    default void bind() {
    }

    void unbind();
}
