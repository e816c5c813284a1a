/*
 * Argument-free playback state callbacks; onError alone takes a code and message, and
 * IPlayStateListener adds overloads carrying the PlayItem.
 */
package com.calteno.open.audio.outer.listener;

public interface IBaseAudioStateListener extends IBaseAudioListener {
    void onPreparing();

    void onPrepared();

    void onStart();

    void onPause();

    void onSeekComplete();

    void onRelease();

    void onBufferingStart();

    void onBufferingDone();

    void onBufferFinish();

    void onError(int code, String msg);

    void onComplete();

    void onProgress();

    void onStop();

    void onDataSource();
}
