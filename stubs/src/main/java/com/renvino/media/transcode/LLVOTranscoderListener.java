/*
 * Stand-in for the LLVO media engine's transcoder listener (com.renvino.media, a native media engine
 * no registry serves).
 */
package com.renvino.media.transcode;

public interface LLVOTranscoderListener {
    void onCompleted(boolean success);

    void onError(int errorCode);

    void onProgress(int progress);
}
