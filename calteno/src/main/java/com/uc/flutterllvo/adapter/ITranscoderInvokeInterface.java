/*
 * Transcoding job contract: setters for input and output paths, a start and end time in
 * milliseconds, composition and text protocols, an image-album effect, source audio volume, and
 * background music with its own volume, followed by start and stop.
 */
package com.uc.flutterllvo.adapter;

import java.util.ArrayList;

public interface ITranscoderInvokeInterface {
    public void init();

    public void setImageAlbumEffect(String easingType, ArrayList params);

    public void setCompositionProtocol(String data);

    public void setTextProtocol(String data);

    public void setInputPath(String path);

    public void setOutputPath(String path);

    public void setStartTime(long startTimeMs);

    public void setEndTime(long endTimeMs);

    public void setAudioVolume(float volume);

    public void setMusicPath(String path);

    public void setMusicVolume(float volume);

    public void start();

    public void stop();
}
