/*
 * Gives access to the current media source, the playback data and a non-null IStateManager.
 */
package com.calteno.open.mediacore.interfaces;

import androidx.annotation.NonNull;

import unnamed.PlaybackState;
import unnamed.VideoParams;

public interface IPlayerEnv {
    VideoParams getMediaSource();

    PlaybackState getPlayerData();

    @NonNull
    IStateManager getStateManager();
}
