/*
 * Gives access to the current PlaylistManager; the result may be null, so callers must check it.
 */
package com.calteno.open.floating.audio.service.controller;

import androidx.annotation.Nullable;

import com.calteno.open.audio.playlist.PlaylistManager;

/**
 * 提供当前播放队列的管理器
 */
public interface IAudioPlayListHandler {

    @Nullable
    PlaylistManager getPlayListManager();
}
