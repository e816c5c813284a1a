package com.calteno.open.video.bean;

/**
 * 控制器样式类型
 */
public @interface ControllerSceneType {
    /**
     * 不同场景的默认样式
     */
    int DEFAULT = 0;
    /**
     * 直播，横屏
     */
    int LIVE_LANDSCAPE = 1;
    /**
     * 直播，竖屏
     */
    int LIVE_PORTRAIT = 2;
    /**
     * 小视频
     */
    int TINY_VIDEO = 3;
    /**
     * 视频流Detail页
     */
    int FEEDS_DETAIL = 4;
    /**
     * 全屏播放器模式
     */
    int FULL_PLAYER = 5;
}
