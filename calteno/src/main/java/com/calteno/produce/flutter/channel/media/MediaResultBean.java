/*
 * Public-field record of one media item's path, length, size, dimensions, type, creation time as
 * text, coordinates and maker name. makeName may be null, and the class has no behavior of its
 * own.
 */
package com.calteno.produce.flutter.channel.media;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class MediaResultBean {
    /**
     * 媒体地址
     */
    public String mediaPath;
    /**
     * 媒体时长
     */
    public long mediaTimeLength;
    /**
     * 媒体文件大小
     */
    public long mediaSize;
    /**
     * 宽
     */
    public int mediaWidth;
    /**
     * 高
     */
    public int mediaHeight;
    /**
     * 媒体类型
     */
    public int mediaType;
    /**
     * 文件创建时间
     */
    public String mediaCreateTime;
    /**
     * 经纬度
     */
    public double latitude, longitude;
    /**
     * 制造商名称
     */
    @Nullable
    public String makeName;
}
