/*
 * Supplies global player settings: log level, whether mobile networks interrupt playback with a
 * prompt, whether a page may enter tablet full screen, and Wi-Fi autoplay.
 */
package com.calteno.open.video.interfaces;

import com.calteno.open.mediacore.bean.MediaLogLevel;

/**
 * 全局PlayerSDK的配置
 *
 */
public interface IExternalSetting {

    MediaLogLevel getMediaLogLevel();

    /**
     * 移动网络下是否需要弹出中断提示
     * @return true表示移动网络下需要弹出中断提示
     */
    boolean shouldMobileNetworkInterrupted();

    /**
     * 是否允许该播放页面进入平板全屏模式
     * @return true：表示允许跳转到平板全屏模式
     */
    boolean multiFullScreenEnable(IVideoEnv videoEnv);


    /**
     * 设置是否自动播放
     */
    void setNetAutoPlay(boolean isAutoPlayInWifi);
}
