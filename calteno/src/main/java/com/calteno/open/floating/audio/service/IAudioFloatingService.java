/*
 * Contract for the floating audio service that the focus consumer looks up through ServiceManager.
 * It covers showing, hiding and collapsing the view, wiring in the player, view, playlist and
 * listener, and querying the playing and showing state.
 */
package com.calteno.open.floating.audio.service;

import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.floating.interfaces.IFloatingView;

/**
 * 音频悬浮框单例
 * 在服务类被Set之后，才可以呼出悬浮框
 */
public interface IAudioFloatingService{
    /**
     * 收起
     */
    void collapse();
    /**
     * 收回
     */
    void hide();
    boolean isPlaying();

    boolean isShowing();

    /**
     * 悬浮框状态
     */
    void setFloatingType(int type);
    /**
     * 在前端声明悬浮框视图
     * 提供了子类可自定义实现
     */
    void setFloatingView(IFloatingView view);

    void setPlayer(ISTAudioPlayer player);

    /**
     * 悬浮框回调
     */
    void setStateListener(AudioFloatingStateListener onStateListener);

    /**
     * 呼出
     */
    void show();

    /**
     * 激活播放队列
     */
    void updatePlaylist(PlayItemWrapper wrapper);

    /**
     * Shows the floating view for a given item; the implementation here skips the player check
     * that show() makes.
     */
    void show(PlayItem item);
}
