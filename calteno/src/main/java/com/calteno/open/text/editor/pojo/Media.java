package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;

/**
 * <p>多媒体相关</p>
 */
@Keep
public class Media {

    /**
     * 媒体类型：1 视频，2 图片
     */
    public int mediaType;
    /**
     * 媒体 id
     */
    public String mediaId;
    /**
     * 图片或视频原始路径
     */
    public String mediaPath;
    /**
     * 图片或视频缩略图路径
     */
    public String thumbnail;
    /**
     * 图片或视频宽度
     */
    public int mediaWidth;
    /**
     * 图片或视频高度
     */
    public int mediaHeight;
    /**
     * 创建时间
     */
    public long mediaCreateTime;
    /**
     * 视频时间长度
     */
    public long videoTimeLength;

    /**
     * 是否是图片。
     * @return boolean
     */
    public boolean isImage() {
        // mediaType 2 means image and 1 means video; any other value makes both isImage and
        // isVideo false.
        return this.mediaType == 2;
    }

    /**
     * 是否是视频。
     * @return boolean
     */
    public boolean isVideo() {
        return this.mediaType == 1;
    }

}
