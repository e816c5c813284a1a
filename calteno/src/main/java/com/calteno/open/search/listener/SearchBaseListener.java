package com.calteno.open.search.listener;

/**
 * The answer of a loader for one key (the query): its data, or an error message.
 */
public interface SearchBaseListener<T> {
    void onDataReceived(String key, T data);

    void onException(String key, String message);
}
