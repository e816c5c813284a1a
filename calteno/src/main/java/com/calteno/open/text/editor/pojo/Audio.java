package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;

/**
 *   音频相关
 */
@Keep
public class Audio {

    /**
     * 音频ID
     */
    public String audioId;
    /**
     * 播放地址
     */
    public String playUrl;
    /**
     * 时长
     */
    public long duration;
    /**
     * 标题
     */
    public String title;
    /**
     * 作者
     */
    public String author;
    /**
     * 更新时间
     */
    public String updateTime;

}
