/*
 * Stand-in for the LLVO media engine's transcoder listener (com.renvino.media, a native media engine no
 * registry serves): a transcode's progress, end and error.
 */
package com.renvino.media.codec;

public interface TranscoderListener {
    void onCompleted(boolean success);

    void onProgress(int progress);

    void onError(int code);
}
