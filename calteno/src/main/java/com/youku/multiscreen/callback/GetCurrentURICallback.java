package com.youku.multiscreen.callback;

/**
 * The engine's answer to one asynchronous call; it is called on the engine's own thread.
 */
public interface GetCurrentURICallback {
    void success(String nonEmptyMediaUri);

    void failure(int errorCode);
}
