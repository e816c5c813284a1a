package com.calteno.open.media.callback;

import com.calteno.open.media.bean.MediaInfo;

import java.util.List;

/**
 * @description: 媒体存储回调
 */
public interface MediaStorageCallback {
    /**
     * 开始扫描
     */
    void onLoadStart();
    /**
     * 扫描进度
     */
    void onLoadProgress(MediaInfo mediaInfo);
    /**
     * 扫描完成
     */
    void onLoadComplete(List<MediaInfo> mediaInfoList);
}
