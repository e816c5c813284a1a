package com.calteno.open.search.listener;

/**
 * The answer of one search API call: the parsed data, or an error code and message.
 */
public interface ApiEventListener<T> {
    void onDataReceived(T data);

    void onException(String errorCode, String errorMsg);
}
