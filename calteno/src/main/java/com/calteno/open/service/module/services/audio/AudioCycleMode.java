/*
 * Source-retained int constants for playback repeat modes; the annotation only checks arguments at
 * compile time, so at runtime any int can still be passed.
 */
package com.calteno.open.service.module.services.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioCycleMode {

    /**
     * 播放单个音频，播放完成后停止
     */
    int SINGLEONCE = 0;

    /**
     * 列表播放，播放完成停止
     */
    int ALLONCE = 1;

    /**
     * 单个音频循环
     */
    int SINGLECYCLE = 2;

    /**
     * 列表循环
     */
    int ALLCYCLE = 3;

    /**
     * 随机
     */
    int RANDOM = 4;
}
