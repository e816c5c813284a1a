/*
 * Top-level player contract that combines basic controls and business identity with several
 * pieces: an attachable audio-info wrapper, an inner playlist manager, an optional error-toast
 * handler, scene switching and multi-listener state registration. Playback and playlist removal
 * take a PlayItemWrapper, so the item, list and config of a request arrive together.
 */
package com.calteno.open.audio.interfaces;

import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.listener.IBusiness;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.audio.playlist.PlaylistManager;

import unnamed.PlayErrorToastHandler;

public interface ISTAudioPlayer extends IAudioPlayer, IBusiness {
    IAudioInfoWrapper getAudioInfoWrapper();

    PlaylistManager getPlayerInnerPlaylistManager();

    void setAudioInfoWrapper(IAudioInfoWrapper wrapper);

    void setAudioErrorController(@Nullable PlayErrorToastHandler handler);

    void changeScene(int audioFront);

    void registerStateListener(IPlayStateListener listener);

    void unRegisterStateListener(IPlayStateListener listener);

    void play(PlayItemWrapper playItem);

    void removeFromPlayList(PlayItemWrapper currentPlayItem);
}
