package com.youku.multiscreen.callback;

/**
 * The engine's answer to one asynchronous call; it is called on the engine's own thread.
 */
public interface ActionCallback {
    void success();

    void failure(int errorCode);
}
