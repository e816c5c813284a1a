/*
 * Integer codes for the kinds of audio content the floating player shows, checked at compile time
 * through the Type annotation.
 */
package com.calteno.open.floating.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AudioType {

    /**
     * Source-retention IntDef: lint flags any int outside these four codes where Type is applied,
     * and nothing of it exists at runtime.
     */
    @IntDef({ST_ARTICLE_READER, ST_RADIO, ST_MUSIC, ST_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * 文章朗读
     */
    int ST_ARTICLE_READER = 0x01;

    /**
     * 直播
     */
    int ST_RADIO = 0x02;

    /**
     * 音乐
     */
    int ST_MUSIC = 0x03;

    /**
     * 视频播放
     */
    int ST_VIDEO = 0x04;

}
