package com.calteno.open.service.module.services.audio;

import androidx.annotation.NonNull;

/**
 * Every callback carries the itemId, so one listener can serve several items. Only
 * onErrorInfoChange annotates itemId as non-null.
 */
public interface IAudioPlayStateListener {

    /**
     * 播放状态发生改变时调用此方法
     *
     * @param itemId 播放的资源ID
     * @param state {@link AudioPlayState}
     */
    void onStateChanged(String itemId, @AudioPlayState int state);

    /**
     * 拖拽刷新完成的时候调用
     * @param itemId 播放的资源ID
     */
    default void onSeekComplete(String itemId) {
    }

    /**
     * 播放进度更新回调
     * @param itemId 播放的资源ID
     * @param position 进度
     */
    default void onProcessChanged(String itemId, long position, long duration) {
    }

    /**
     * 播放出错回调
     * @param itemId 音频资源ID
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    default void onErrorInfoChange(@NonNull String itemId, int errCode, String errMsg) {
    }

    /**
     * 播放音频的title发生改变的时候回调
     * @param itemId 音频资源ID
     * @param playTitle title
     */
    default void onPlayTitleChange(String itemId, String playTitle) {
    }
}
