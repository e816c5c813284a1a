/*
 * Player contract for previewing and editing video: it takes a video path, audio track controls, a
 * clip range, filters and protocols, renders to a Surface, and exposes playback control plus size
 * and timing queries. Setting the video path and adding an audio track both declare IOException,
 * so callers must handle it.
 */
package com.uc.flutterllvo.adapter;

import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;

public interface IVideoViewInvokeInterface {
    public void setVideoPath(String path) throws IOException;

    public void setExternalAudioTrackVolume(float volume);

    public void setAudioTrackVolume(float volume);

    public void setOption(String group, String key);

    public void setLooping(boolean looping);

    public void setRange(long startTimeMs, long endTimeMs);

    public void addAudioTrack(String path, long offsetMs) throws IOException;

    public void removeAudioTrack();

    public void setImageAlbumEffect(String easingType, ArrayList params);

    /**
     * Returns a String, unlike the setters around it, so callers get a value back after applying
     * protocols for the given directory.
     */
    public String applyProtocol(String absoluteDirectory);

    public void removeAllFilter();

    public void addFilter(String filter);

    public void setSurface(Surface surface);

    public void seekTo(long toMs, boolean accurate);

    public void setVolume(float left, float right);

    public void start();

    public void pause();

    public void stop();

    public long getDuration();

    public long getCurrentPosition();

    public int getVideoWidth();

    public int getVideoHeight();

    /**
     * Display size is queried separately from the raw video width and height.
     */
    public int getVideoDisplayHeight();

    public int getVideoDisplayWidth();

    public String modifyPlayerComposition(String videoOutputPath);
}
