/*
 * Source-retained int constants that tell an audio stream from a video stream.
 */
package com.calteno.open.service.module.services.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TVAudioStreamType {

    /**
     * 音频
     */
    int AUDIO = 0;

    /**
     * 视频
     */
    int VIDEO = 1;
}
