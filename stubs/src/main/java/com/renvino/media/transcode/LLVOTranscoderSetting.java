/*
 * Stand-in for the LLVO media engine's transcoder settings (com.renvino.media, a native media engine
 * no registry serves): the quality levels a video is transcoded to.
 */
package com.renvino.media.transcode;

public class LLVOTranscoderSetting {

    public enum QualityLevel {
        VIDEO_STANDARD, VIDEO_HIGH, VIDEO_SUPER
    }
}
