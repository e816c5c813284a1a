/*
 * Stand-in for the LLVO media engine's player (com.renvino.media, a native media engine no registry
 * serves): the listener types of a composition's playback, and a player of a composition that decodes
 * and plays nothing; it keeps the options, range, volume, play state and position it is set to, and its
 * length is the composition's.
 */
package com.renvino.media.edit;

import java.util.HashMap;
import java.util.Map;

public class LLVOMediaPlayer {
    private final Map<String, String> options = new HashMap<>();
    private LLVOComposition composition;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long rangeStartMs;
    private long rangeEndMs;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;

    public void setOption(String key, String value) {
        options.put(key, value);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setRange(long startMs, long endMs) {
        rangeStartMs = startMs;
        rangeEndMs = endMs;
    }

    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }

    public void setDataSource(LLVOComposition composition) {
        this.composition = composition;
    }

    public void prepare() {
        prepared = composition != null;
    }

    public void start() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        positionMs = 0;
    }

    public void release() {
        stop();
        prepared = false;
        composition = null;
    }

    public void seekTo(long positionMs) {
        seekTo(positionMs, false);
    }

    public void seekTo(long positionMs, boolean accurate) {
        this.positionMs = Math.max(0, Math.min(positionMs, getDuration()));
    }

    /** The composition's length in milliseconds, or 0 before one is prepared. */
    public long getDuration() {
        return prepared ? composition.getDurationUs() / 1000 : 0;
    }

    public interface IOnPreparedListener {
        void onPrepared(LLVOMediaPlayer player);
    }

    public interface IOnProgressListener {
        void onProgress(LLVOMediaPlayer player, long progress);
    }

    public interface IOnCompletionListener {
        void onCompletion(LLVOMediaPlayer player);
    }

    public interface IOnLoopListener {
        void onLoop(LLVOMediaPlayer player);
    }

    public interface IOnErrorListener {
        void onError(LLVOMediaPlayer player, int what, int extra);
    }
}
