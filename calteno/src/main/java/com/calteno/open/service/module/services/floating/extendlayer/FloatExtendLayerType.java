package com.calteno.open.service.module.services.floating.extendlayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于扩展框架基础悬浮控制类，功能包括不限于：
 * 1、添加一些包含流式布局的widget。
 * 2、添加是可见性可以自由控制的层级。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FloatExtendLayerType {
    /**
     * 直播悬浮框最前面，播放视图尺寸大小，使用户不能点击播放布局
     */
    int TYPE_FLOATING_AD_LAYER = 0;
    /**
     * 底层播放器
     */
    int TYPE_FULL_SCREEN = 1;
    /**
     * 直播 ，播放器上层h5 layer
     */
    int TYPE_LIVE_H5_HUO_DONG_DIALOG_SCREEN = 2;

    /**
     * 基础扩展，100，代表保留到100的层级。
     */
    int TYPE_FLOATING_DECORVIEW_BASE = 100;
    /**
     * 播放音频
     */
    int TYPE_VIDEO_AUDIO_LAYER = 101;

    /**
     * 展示日常作品特效
     */
    int TYPE_LIVE_EFFECTS_PANEL = 102;
}
