/*
 * Declares playback controls plus push, which feeds raw byte[] audio data.
 */
package com.calteno.open.speech.base.api.extend;

/**
 * 识别音频接口
 */
public interface IAudioPlayer {
    /**
     * 暂停
     */
    void pause();

    void play();

    void push(byte[] data);

    void release();

    /**
     * 停止
     */
    void stop();
}
