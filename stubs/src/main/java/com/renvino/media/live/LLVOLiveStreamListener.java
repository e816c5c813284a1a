/*
 * Stand-in for the LLVO media engine's live stream listener (com.renvino.media, a native media engine no
 * registry serves): a push state with its code and message.
 */
package com.renvino.media.live;

public interface LLVOLiveStreamListener {
    void onPushState(LLVOLiveStreamState state, int code, String message);
}
