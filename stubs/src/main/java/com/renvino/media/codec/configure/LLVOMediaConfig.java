/*
 * Stand-in for the LLVO media engine's output settings (com.renvino.media, a native media engine no
 * registry serves): what a recording writes.
 */
package com.renvino.media.codec.configure;

public class LLVOMediaConfig {
    public boolean isAutoClip;
    public boolean isVideoOnly;
    public boolean isAudioOnly;
    public int videoEncoderType;
    public int progressInterval;
    public LLVOMediaDesc mediaDesc = new LLVOMediaDesc();
}
