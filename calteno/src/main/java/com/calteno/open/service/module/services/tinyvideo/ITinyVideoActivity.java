/*
 * Lets other modules set playback speed on a short-video page and read its class name, which can
 * be compared with the two page-name constants.
 */
package com.calteno.open.service.module.services.tinyvideo;

import androidx.annotation.NonNull;

/**
 * 小视频公共Activity能力
 */
public interface ITinyVideoActivity {
    @NonNull
    String PAGE_NAME_TINY_VIDEO = "TinyVideoActivity";
    @NonNull String PAGE_NAME_TINY_VIDEO_COLLECTION = "TinyVideoCollectionActivity";

    /**
     * 设置视频当前倍速
     * @param videoSpeed 视频倍数
     */
    void setVideoSpeed(float videoSpeed);


    /**
     * 获取当前的类名来区分是小视频合集还是视频tab
     */
    @NonNull
    String getSimpleClassName();
}
