/*
 * Stand-in for the LLVO media engine's native transcoder (com.renvino.media, a native media engine no
 * registry serves). The engine's encoder is not rebuilt: it keeps the settings it is given, and a
 * transcode that is started reports error -1, as the engine's other transcoder stand-in does.
 */
package com.renvino.media.codec;

import com.renvino.media.codec.configure.LLVOMediaConfig;

import java.util.ArrayList;
import java.util.List;

public class LLVOTranscoderProxy {
    public static final int ERROR_NO_ENGINE = -1;

    public int outputWidth;
    public int outputHeight;
    public long startTime;
    public long endTime;
    public String inputPath;
    public String outputPath;
    public String musicPath;
    public String musicVolume;
    public String audioVolume;
    public int videoOutputBitrate;
    public LLVOMediaConfig mediaConfig;
    public final List<Long> filters = new ArrayList<>();
    private TranscoderListener listener;

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    public void setStartTime(long timeUs) {
        startTime = timeUs;
    }

    public void setEndTime(long timeUs) {
        endTime = timeUs;
    }

    public void setInputPath(String path) {
        inputPath = path;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setMusicPath(String path) {
        musicPath = path;
    }

    public void setMusicVolume(String volume) {
        musicVolume = volume;
    }

    public void setAudioVolume(String volume) {
        audioVolume = volume;
    }

    public void setVideoOutputBitrate(int bitrate) {
        videoOutputBitrate = bitrate;
    }

    public void init(LLVOMediaConfig config, TranscoderListener listener) {
        this.mediaConfig = config;
        this.listener = listener;
    }

    public void addFilter(long nativeHandle) {
        filters.add(nativeHandle);
    }

    public void start() {
        if (listener != null) {
            listener.onError(ERROR_NO_ENGINE);
        }
    }

    public void stop() {
    }

    public void release() {
        listener = null;
    }
}
