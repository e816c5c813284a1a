/*
 * Stand-in for the LLVO media engine's push states (com.renvino.media, a native media engine no registry
 * serves): the stages a live stream reports to its listener.
 */
package com.renvino.media.live;

public enum LLVOLiveStreamState {
    STREAM_INIT_STATE,
    STREAM_START_STATE,
    STREAM_PUSHING_STATE,
    STREAM_STOP_STATE
}
