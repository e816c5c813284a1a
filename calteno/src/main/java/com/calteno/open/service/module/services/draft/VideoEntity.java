/*
 * Holds a video's file path, pixel size, thumbnail and length, serializable and kept from
 * shrinking.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * VideoEntity
 */
@Keep
public class VideoEntity implements Serializable {
    private static final long serialVersionUID = 850454339318227873L;

    public String mediaPath;
    public int mediaHeight;
    public int mediaWidth;

    /**
     * 视频缩略图
     */
    public String videoThumbnail;

    /** 视频时长 */
    public int mediaTimeLength;
}
