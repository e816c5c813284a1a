package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.playlist.PlaylistManager;

/** What a client of the audio service can ask of it through the binder. */
public interface IAudioService {
    long getCurrentLiveTime();

    long getCurrentPosition();

    long getDuration();

    PlaylistManager getPlayerInnerPlaylistManager();

    String getSdkName();

    String getSdkVersion();

    int getState();

    void pause();

    void play(PlayItemWrapper playItemWrapper);

    void release();

    void seekTo(long position);

    void setOnInfoListener(IAudioInfoCallback infoCallback);

    void start();

    void stop();
}
