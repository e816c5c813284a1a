/*
 * Coordinates the audio floating window by pairing a PlayerController, which handles playback
 * events, with a FloatingPlayerController, which handles the view. Both are built from the
 * application context when the service is constructed. Calls forward to one or both controllers.
 * setFloatingView passes the playback controller's floating listener and playlist handler into the
 * view controller. setPlayer registers the view controller's play-state listener on the player.
 * View-changing calls assert that they run on the main thread.
 */
package com.calteno.open.floating.audio.service;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.AppContextHolder3;
import unnamed.FloatingPlayerController;
import unnamed.Logger4;
import unnamed.PlayerController;

/**
 * 音频悬浮框容器
 * 协调{@link PlayerController} 和 {@link FloatingPlayerController}
 */
@AutoService(IAudioFloatingService.class)
public class AudioFloatingServiceImpl implements IAudioFloatingService {
    /**
     * 音频播放事件实现控制器
     */
    @NonNull
    public PlayerController audioController;
    /**
     * 音频悬浮窗视图控制器
     */
    @NonNull
    public FloatingPlayerController floatingController;

    /**
     * Used only by show() to check the player's state; it stays null until setPlayer is called.
     */
    public ISTAudioPlayer player;
    public static final String TAG = AudioFloatingServiceImpl.class.getSimpleName();

    public AudioFloatingServiceImpl() {
        audioController = new PlayerController(AppContextHolder3.getAppContext());
        floatingController = new FloatingPlayerController(AppContextHolder3.getAppContext());
        Logger4.log(TAG, "AudioFloatingServiceImpl()");
    }

    @Override
    public void collapse() {
        AssertUtil.assertMainThread();
        floatingController.collapse();
    }

    @Override
    public void hide() {
        Logger4.log(TAG, "hide");
        AssertUtil.assertMainThread();
        floatingController.attach();
    }

    @Override
    public boolean isPlaying() {
        return audioController.isPlaying();
    }

    @Override
    public boolean isShowing() {
        return floatingController.isShowing();
    }

    /**
     * The same type value sets both the playback controller's play mode and the view controller's
     * status, keeping the two in step.
     */
    @Override
    public void setFloatingType(int type) {
        audioController.setPlayMode(type);
        floatingController.setStatus(type);
    }

    /**
     * 在前端声明悬浮框视图
     * 提供了子类可自定义实现
     */
    @Override
    public void setFloatingView(IFloatingView view) {
        floatingController.setFloatingView(view);
        // 将播放有关的所有Manager注入
        floatingController.setAudioFloatingListener(audioController.getFloatingListener());
        floatingController.setPlayListHandler(audioController.getPlayListHandler());
    }

    /**
     * player must be non-null, since the view controller's play-state listener is registered on it
     * so the floating view follows player state changes.
     */
    @Override
    public void setPlayer(ISTAudioPlayer player) {
        this.audioController.setPlayer(player);
        this.player = player;
        player.registerStateListener(floatingController.getPlayStateListener());
    }

    @Override
    public void setStateListener(AudioFloatingStateListener onStateListener) {
        audioController.setFloatingStateListener(onStateListener);
        floatingController.setStateListener(onStateListener);
    }

    @Override
    public void show() {
        Logger4.log(TAG, "show");
        // 播放器未设置或处于状态 10 / 0 时不呼出
        if (player == null || player.getState() == 10 || player.getState() == 0) {
            // Returning here also skips the main-thread assertion, so show() before setPlayer does
            // nothing rather than failing.
            return;
        }
        AssertUtil.assertMainThread();
        floatingController.onVisible();
    }

    @Override
    public void updatePlaylist(PlayItemWrapper playList) {
        audioController.updatePlaylist(playList);
    }

    @Override
    public void show(PlayItem toItem) {
        // Unlike show(), this overload does not check the player before showing the item.
        AssertUtil.assertMainThread();
        floatingController.showItem(toItem);
    }
}
