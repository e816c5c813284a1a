/*
 * Contract for handing out video playback providers by business scene, where each scene is named
 * by one of the BUSINESS_ string constants. getVideoProvider may return null, so callers must
 * check its result. removeVideoProvider drops the provider kept for a scene. Through ISTService it
 * also gets the login, logout and unregister hooks.
 */
package com.calteno.open.feedsimpl.service.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.video.interfaces.IVideoProvider;

public interface IVideoProviderManager extends ISTService {

    /**
     * 视频Tab
     */
    String BUSINESS_FEEDS_VIDEO_TV = "feeds_video_tv";

    /**
     * 预览直播
     */
    String BUSINESS_PREVIEW_LIVE = "preview_live";

    /**
     * 信息流大卡视频
     */
    String BUSINESS_FEEDS_VIDEO_CARD = "feeds_video_card";

    /**
     * VR播放
     */
    String BUSINESS_FEEDS_VIDEO_CARD_VR = "feeds_video_card_vr";

    /**
     * 视频落地页
     */
    String BUSINESS_FEEDS_VIDEO_LANDING = "feeds_video_landing";

    /**
     * 信息流直播
     */
    String BUSINESS_FEED_LIVE_CARD = "feeds_live_card";

    /**
     * 沉浸式视频
     */
    String BUSINESS_IMMERSIVE_VIDEO = "feeds_immersive";

    /**
     * 获取多媒体内核
     *
     * @param context ctx
     * @param bizName 内核场景标识
     * @return 相应内核
     */
    @Nullable
    IVideoProvider getVideoProvider(Context context, String bizName);

    /**
     * 主动删除视频内核
     *
     * @param bizName 内核场景标识
     */
    void removeVideoProvider(String bizName);
}
