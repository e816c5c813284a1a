/*
 * Holds the options a channel video player is built with, as public fields that callers may also
 * read directly. Each setter stores one field and returns the same instance, so options can be
 * chained in one expression. The two nested annotations list the allowed integer values for layer
 * type and content type; they are kept only in source, so at runtime both fields are plain ints.
 */
package com.calteno.open.feedsimpl.channel.widget.video.common;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc： 视频播放器配置
 */
public class ChannelVideoPlayerConfig {
    /**
     * Defaults to the full play-control layer (0) when no setter is called.
     */
    public @ChannelLayerType
    int layerType = ChannelLayerType.WITH_PLAY_CONTROL;
    /**
     * Left at the int default 0, which equals VIDEO.
     */
    @ChannelContentType
    public int contentType;
    public boolean showBottomBar; // 是否展示bottomBar
    public boolean fullScreenEnabled; // 是否处理全屏
    public boolean hideCover; // 隐藏视频封面
    public boolean mute;// 静音
    public boolean autoPlay;// 自动播放

    // 是否取消了播控UI
    public boolean isWithoutPlayControl() {
        // True only for value 1; the other no-control variants such as 2 or 4 return false.
        return layerType == ChannelLayerType.WITHOUT_PLAY_CONTROL;
    }

    // 设置播控UI类型
    @NonNull
    public ChannelVideoPlayerConfig setLayerType(@ChannelLayerType int layerType) {
        this.layerType = layerType;
        // Returning this lets calls chain, e.g. new
        // ChannelVideoPlayerConfig().setMute(true).setAutoPlay(true).
        return this;
    }

    // 设置新闻内容类型
    @NonNull
    public ChannelVideoPlayerConfig setContentType(@ChannelContentType int contentType) {
        this.contentType = contentType;
        return this;
    }

    // 是否展示底部栏
    @NonNull
    public ChannelVideoPlayerConfig setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
        return this;
    }

    // 是否允许全屏
    @NonNull
    public ChannelVideoPlayerConfig setFullScreenEnabled(boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
        return this;
    }

    // 是否隐藏封面
    @NonNull
    public ChannelVideoPlayerConfig setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
        return this;
    }

    // 设置播放器是否静音
    @NonNull
    public ChannelVideoPlayerConfig setMute(boolean mute) {
        this.mute = mute;
        return this;
    }

    // 设置自动播放
    @NonNull
    public ChannelVideoPlayerConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelLayerType {
        int WITH_PLAY_CONTROL = 0; // 完整播控UI
        int WITHOUT_PLAY_CONTROL = 1; // 完全没有播控UI
        int WITHOUT_PLAY_CONTROL_BLUE = 2; // 完全没有播控UI
        int WITHOUT_PLAY_CONTROL_LIVE_BLUE = 3; // 直播领航员上方的实况视频流
        int WITHOUT_PLAY_CONTROL_LIVE = 4; // 直播领航员上方的无声音的实况流
        int WITH_LISTEN_AND_SOUND_PLAY_CONTROL_LIVE = 5; // 直播领航员上的实况流；且仅支持音频播放
        int VIDEO_PLAY_CONTROL_FOR_145 = 6; // 流量型领航员上的点播流播控窗口
        int LIVE_PLAY_CONTROL_FOR_145 = 7; // 流量型领航员上的实况流播控窗口
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelContentType {
        int VIDEO = 0;
        int LIVE = 1;
    }
}
