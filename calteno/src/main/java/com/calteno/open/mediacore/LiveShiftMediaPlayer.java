/*
 * Plays a time-shifted live stream. It works like the live player, but the default view type is
 * "aliShiftPlayer", and duration comes from the player data. Pause depends on whether the source
 * extras carry a timeline URL. Changing to a source with a different URL stops first. start()
 * raises Seeking on a fresh load unless it ends in Error, and onVideoPrepared answers with
 * SeekEnd. The time-shift listener is stored on both the current view and the config snapshot.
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
 * describe：时移播放器
 */

public class LiveShiftMediaPlayer extends AbstractMediaPlayer {

    public LiveShiftMediaPlayer(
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
            return VideoViewFactory.createVideoViewOfType(getContext(), mVideoViewListener,
                    videoUrl, "aliShiftPlayer");
        }
    }

    @Override
    public int getDuration() {
        // Returns -1 when there is no player data, so callers must handle a negative duration.
        return mPlayerData == null ? -1 : mPlayerData.getDuration();
    }

    @Override
    public void onVideoError(int code, String extra) {

    }

    @Override
    public void onVideoPrepared() {
        mStateManager.switchState(PlayerStateData.PlayExtendStatus.SeekEnd);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void pause() {
        // Needs mMediaSource set and its extras non-null.
        Object url = mMediaSource.getExtras().get("EXPAND_PARAM_TIME_LINE_URL_KEY");
        // A non-empty string timeline URL allows a real pause; a missing, non-string or empty
        // value falls back to stop, as on plain live.
        if (url instanceof String && !TextUtils.isEmpty((String) url)) {
            super.pause();
        } else {
            super.stop();
        }
    }

    @Override
    public void setMediaSource(VideoParams mediaSource) {
        // Same URL keeps playback; a different URL stops the old stream before the new source is
        // stored.
        if (mMediaSource != null && !TextUtils.equals(mMediaSource.getUrl(), mediaSource.getUrl())) {
            stop();
        }
        super.setMediaSource(mediaSource);
    }

    @Override
    public void setOnTimeShiftUpdaterListener(IVideoView.OnTimeShiftUpdaterListener listener) {
        // mVideoView must already exist; the listener is also saved on mVideoConfigSnapshot, not
        // only on the current view.
        mVideoView.setOnTimeShiftUpdaterListener(listener);
        mVideoConfigSnapshot.setOnTimeShiftUpdaterListener(listener);
    }

    @Override
    public void start() {
        PlayerStateData.PlayStatus beforeStatus = mStateManager.getState(PlayerStateData.PlayStatus.class);
        super.start();
        PlayerStateData.PlayStatus nextStatus = mStateManager.getState(PlayerStateData.PlayStatus.class);
        // Example: Stopped then Prepare raises Seeking; a start from Paused or Playing, or one
        // that ends in Error, does not.
        if (beforeStatus != PlayerStateData.PlayStatus.Prepare
                && beforeStatus != PlayerStateData.PlayStatus.Paused
                && beforeStatus != PlayerStateData.PlayStatus.Playing
                && beforeStatus != PlayerStateData.PlayStatus.Completed
                && nextStatus != PlayerStateData.PlayStatus.Error) {
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.Seeking);
        }
    }
}
