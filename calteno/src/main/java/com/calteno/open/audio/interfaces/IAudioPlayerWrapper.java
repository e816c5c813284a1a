/*
 * Extends the basic player with a source-driven lifecycle. A URL is set as the data source,
 * optionally with HTTP header pairs, then prepared asynchronously and played. Listeners report
 * state, play info and HLS key events. Playback can also start from a PlayItem instead of a raw
 * URL, and stop is redeclared here.
 */
package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.listener.IPlayInfoListener;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

public interface IAudioPlayerWrapper extends IAudioPlayer {

    void setDataSource(String url);

    void prepareAsync();

    void play();

    void reset();

    @Override
    void stop();

    void setHttpHeaderParams(String key, String value);

    void setPlayStateListener(IPlayStateListener l);

    void setPlayInfoListener(IPlayInfoListener l);

    void setHlsKeyInfoListener(IHlsKeyInfoListener l);

    void play(PlayItem item);
}
