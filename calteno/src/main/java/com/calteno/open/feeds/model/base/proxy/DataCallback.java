package com.calteno.open.feeds.model.base.proxy;

/**
 * Hands the data a feed repository or model has read back to its caller.
 */
public interface DataCallback<T> {

    void onDataCallback(T data);
}
