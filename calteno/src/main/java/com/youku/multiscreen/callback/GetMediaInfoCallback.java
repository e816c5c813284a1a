package com.youku.multiscreen.callback;

/**
 * The engine's answer to one asynchronous call; it is called on the engine's own thread.
 */
public interface GetMediaInfoCallback {
    void success(String nonEmptyMediaUri, String metadata, long totalDuration);

    void failure(int errorCode);
}
