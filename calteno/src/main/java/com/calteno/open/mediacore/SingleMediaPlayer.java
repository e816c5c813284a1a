/*
 * Single-stream player that attaches its video view at construction, builds video views through
 * VideoViewFactory, and maps playback events onto the shared state manager. A prepared video
 * switches the state to SeekEnd. Starting from any state other than Prepare, Paused, Playing or
 * Completed switches to Seeking, unless start left the player in Error. Setting a source whose URL
 * differs from the current one stops playback first.
 */
package com.calteno.open.mediacore;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;

import unnamed.PlaybackState;
import unnamed.StringUtils5;
import unnamed.VideoParams;
import unnamed.VideoViewFactory;

public class SingleMediaPlayer extends AbstractMediaPlayer {

    /**
     * 构造方法
     */
    public SingleMediaPlayer(Context context,
                             IStateManager stateManager,
                             IStrategyManager strategyManager,
                             PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
        // attachVideoView is overridable and called here, so subclass overrides run before the
        // subclass constructor body and its field initializers.
        attachVideoView();
    }

    /**
     * 创建VideoView，每个子类负责创建自己的VideoView
     */
    @Override
    public IVideoView createVideo(String url, boolean useMediaHttpDns) {
        if (useMediaHttpDns) {
            return VideoViewFactory
                .createVideoViewOfType(getContext(), mVideoViewListener, url,
                    "vr_aliplayer");
        }
        return VideoViewFactory
            .createVideoView(getContext(), mVideoViewListener, url);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVideoPrepared() {
        // A prepared video is reported as the end of a seek, closing the Seeking state that
        // start() may have switched to.
        mStateManager.switchState(PlayExtendStatus.SeekEnd);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoError(int what, String extra) {
    }

    @Override
    public void setMediaSource(VideoParams source) {
        // 如果切换了视频源，需要先关闭
        if (source != null && getMediaSource() != null
            && !StringUtils5.isEqual(source.getUrl(), getVideoUrl())) {
            stop();
        }
        super.setMediaSource(source);
    }

    @Override
    public void start() {
        // The state is read before and after super.start() because the decision depends on both
        // where playback began and whether starting failed.
        PlayStatus oldState = mStateManager.getState(PlayStatus.class);
        super.start();
        PlayStatus state = mStateManager.getState(PlayStatus.class);
        // From Prepare, Paused, Playing or Completed nothing changes. From any other state the
        // player shows Seeking until onVideoPrepared switches to SeekEnd, except when start ended
        // in Error.
        if (oldState != PlayStatus.Prepare
            && oldState != PlayStatus.Paused
            && oldState != PlayStatus.Playing
            && oldState != PlayStatus.Completed
            && state != PlayStatus.Error) {
            mStateManager.switchState(PlayExtendStatus.Seeking);
        }
    }
}
