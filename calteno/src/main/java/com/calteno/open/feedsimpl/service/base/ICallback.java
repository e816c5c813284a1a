/*
 * Callback that gets an operation's result wrapped in a GenericHolder.
 */
package com.calteno.open.feedsimpl.service.base;

import unnamed.GenericHolder;

public interface ICallback<T> {

    /**
     * onResult
     *
     * @param holder GenericHolder
     */
    void onResult(GenericHolder<T> holder);
}
