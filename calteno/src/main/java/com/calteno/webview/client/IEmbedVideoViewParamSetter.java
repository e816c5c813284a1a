package com.calteno.webview.client;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;

/**
 * Receives the embedded video player and the host that supplies it; either may be null.
 */
public interface IEmbedVideoViewParamSetter {

    /**
     * 设置具体的播放器实例
     *
     * @param obj 播放器实例
     */
    void setEmbedVideoPlayer(@Nullable Object obj);

    /**
     * 设置提供播放器的 host
     *
     * @param playerHost           提供播放器的 host
     */
    void setEmbedVideoViewHost(@Nullable IEmbedVideoViewHost playerHost);
}
