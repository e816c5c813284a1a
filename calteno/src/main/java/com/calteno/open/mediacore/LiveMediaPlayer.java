/*
 * Plays a live stream. The view is attached at construction, and createVideo picks a VR view type
 * or the default one. Pause is a full stop, and a source with a different URL stops playback
 * first. Starting from any state other than Prepare, Paused, Playing or Completed reports Seeking
 * unless start ended in Error. onVideoPrepared then reports SeekEnd, so a fresh load shows up as a
 * Seeking/SeekEnd pair.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.text.TextUtils;

import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;

import unnamed.PlaybackState;
import unnamed.VideoParams;
import unnamed.VideoViewFactory;

/**
 * describe：直播播放器
 */

public class LiveMediaPlayer extends AbstractMediaPlayer {

    public LiveMediaPlayer(
            Context context,
            IStateManager stateManager,
            IStrategyManager strategyManager,
            PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
        // create始终由外边决定什么时候开始创建，但是attach可以自己按照不同的策略区分。
        attachVideoView();
    }

    @Override
    public IVideoView createVideo(String videoUrl, boolean isVR) {
        if (isVR) {
            return VideoViewFactory.createVideoViewOfType(getContext(), mVideoViewListener,
                    videoUrl, "vr_aliplayer");
        } else {
            return VideoViewFactory.createVideoView(getContext(), mVideoViewListener, videoUrl);
        }
    }

    @Override
    public void onVideoError(int code, String extra) {

    }

    @Override
    public void onVideoPrepared() {
        // Closes the Seeking status raised by start().
        mStateManager.switchState(PlayerStateData.PlayExtendStatus.SeekEnd);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void pause() {
        // Live streams are stopped, not paused, so the next start() counts as a fresh load and
        // raises Seeking.
        super.stop();
    }

    @Override
    public void setMediaSource(VideoParams mediaSource) {
        // Stops only when a previous source exists and its URL differs; re-setting the same URL
        // keeps playback running.
        if (mMediaSource != null && !TextUtils.equals(mMediaSource.getUrl(), mediaSource.getUrl())) {
            stop();
        }
        super.setMediaSource(mediaSource);
    }

    @Override
    public void start() {
        // Status is read before and after super.start() so a fresh load can be told from a resume.
        PlayerStateData.PlayStatus beforeStatus = mStateManager.getState(PlayerStateData.PlayStatus.class);
        super.start();
        PlayerStateData.PlayStatus nextStatus = mStateManager.getState(PlayerStateData.PlayStatus.class);
        // Example: Stopped before and Prepare after raises Seeking; Paused before, or Error after,
        // raises nothing.
        if (beforeStatus != PlayerStateData.PlayStatus.Prepare
                && beforeStatus != PlayerStateData.PlayStatus.Paused
                && beforeStatus != PlayerStateData.PlayStatus.Playing
                && beforeStatus != PlayerStateData.PlayStatus.Completed
                && nextStatus != PlayerStateData.PlayStatus.Error) {
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.Seeking);
        }
    }
}
