/*
 * Adds PlayItem-carrying overloads to the base state callbacks, so an implementer must supply both
 * versions of each state. It also adds progress with position and duration, a new-play notice with
 * a PlayItemWrapper, and a business switch.
 */
package com.calteno.open.audio.outer.listener;

import androidx.annotation.NonNull;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;

public interface IPlayStateListener extends IBaseAudioStateListener {
    void onPreparing(PlayItem playItem);

    void onPrepared(PlayItem playItem);

    void onStart(PlayItem playItem);

    void onPause(PlayItem playItem);

    void onSeekComplete(PlayItem playItem);

    void onRelease(PlayItem playItem);

    void onBufferingStart(PlayItem playItem);

    void onBufferingDone(PlayItem playItem);

    void onBufferFinish(PlayItem playItem);

    void onError(PlayItem playItem, int code, String msg);

    void onComplete(PlayItem playItem);

    void onStop(PlayItem playItem);

    /**
     * Unlike the other overloads, playItem is marked non-null here.
     */
    void onDataSource(@NonNull PlayItem playItem);



    void onProgress(PlayItem playItem, long currentPosition, long duration);

    void onNewPlay(PlayItemWrapper item);

    /**
     * 业务切换
     *
     * @param business 业务
     */
    void onBusinessSwitch(Business business);
}
