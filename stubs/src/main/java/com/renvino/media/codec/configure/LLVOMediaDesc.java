/*
 * Stand-in for the LLVO media engine's media description (com.renvino.media, a native media engine no
 * registry serves): a video's size, frame rate and bit rate, and whether frames come from an OES texture.
 */
package com.renvino.media.codec.configure;

public class LLVOMediaDesc {
    public int videoWidth;
    public int videoHeight;
    public int videoFrameRate;
    public int videoBitrate;
    public boolean fromOesTexture;
}
