/*
 * Stand-in for the LLVO media engine's recorder listener (com.renvino.media, a native media engine no
 * registry serves): a recording's progress, its end with the file written, or its error.
 */
package com.renvino.media.codec;

public interface MediaRecorderListener {
    void onCompleted(boolean success, String path, long durationMs);

    void onError(int code);

    void onProcessState(int state, int progress);
}
