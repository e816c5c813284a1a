/*
 * Stand-in for the LLVO media engine's media description (com.renvino.media, a native media engine no
 * registry serves): a video's size, frame rate and bit rate, whether frames come from an OES texture, and
 * the audio's sample rate, channel layout and sample format.
 */
package com.renvino.media.codec.configure;

public class LLVOMediaDesc {
    public int videoWidth;
    public int videoHeight;
    public int videoFrameRate;
    public int videoBitrate;
    public boolean fromOesTexture;
    public int audioSampleRate;
    public int audioChannelLayout;
    public int audioFormat;
}
