/*
 * Lets every list item play through one shared video view. A static holder keeps that view and the
 * state manager of the player that last owned it. On start, a player that finds the view detached
 * or in another container moves it here. First the previous owner is told Stopped, then player
 * data is reset, the view is re-attached, listeners are rebound and this state manager is
 * recorded. Each instance remembers its last URL, so a different URL stops reuse of the old
 * surface and stop() ignores a view already taken by another item.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;

import java.util.Map;

import unnamed.PlaybackState;
import unnamed.VideoViewFactory;

/**
 * 存在场景：列表里面的视频采取唯一一个player加上复用同一个view的方式；
 * 通过切换view到不同的surface达成复用；
 * 记录上一次播放的url，视频异常的时候清除状态；
 * 状态被恢复的时候如果需要的话就释放view接口；在切换view
 */
public class ListMediaPlayer extends AbstractMediaPlayer {

    /**
     * Holder，为保留上一次viewcontainer的状态。
     */
    public static class MediaHolder {
        public IVideoView videoView;
        public IStateManager stateManager;
    }

    /**
     * Static, so it is shared by every instance; release() on any instance empties it for all.
     */
    private static final MediaHolder mHolder = new MediaHolder();

    /**
     * 比较监听和切换player的条件之一。
     */
    private String mUrl = null;

    public ListMediaPlayer(
            Context context,
            IStateManager stateManager,
            IStrategyManager strategyManager,
            PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
    }

    private void clearHolder() {
        mHolder.videoView = null;
        mHolder.stateManager = null;
    }

    // 已有复用的view且没有挂在当前容器上时需要切换
    private boolean needSwitchPlayer() {
        // Result by case: no shared view gives false; a view with no parent gives true; a view
        // whose parent is this player gives false; a view attached anywhere else gives true.
        return (mHolder.videoView == null || mHolder.videoView.getVideoView().getParent() == null
                || mHolder.videoView.getVideoView().getParent() == this)
                ? (mHolder.videoView != null && mHolder.videoView.getVideoView().getParent() == null)
                : true;
    }

    private void notifyLastStop() {
        if (mHolder.videoView != null
                && mHolder.videoView.getVideoView().getParent() != null) {
            // Marks the previous owner Stopped through its own state manager before the view is
            // stopped and moved.
            mHolder.stateManager.switchState(PlayerStateData.PlayStatus.Stopped);
            // 假如上一个view已经attached了，说明之前的player可能还在状态机内部没有stop，需要先通知外面stop再进行解绑。
            mHolder.videoView.stop();
            // Re-applies this player's source; since the shared view exists, a URL different from
            // mUrl also drops surface reuse.
            setVideoUrl(mMediaSource.getUrl(), mMediaSource.getExtras());
        }
    }

    private void switchPlayer() {
        notifyLastStop();
        // Order matters: data is reset before the view moves, listeners are rebound after attach
        // so callbacks reach this player, and the state manager is recorded last for the next
        // switch.
        mPlayerData.reset();
        detachVideoView(mHolder.videoView);
        attachVideoView();
        VideoViewFactory.bindListeners(mHolder.videoView, mVideoViewListener);
        mHolder.stateManager = mStateManager;
    }

    @Override
    public void clearStatus() {
        mStateManager.switchState(PlayerStateData.PlayExtendStatus.None);
    }

    @Override
    public IVideoView createVideo(String videoUrl, boolean isVR) {
        // Created only once; later calls return the shared view and ignore videoUrl and isVR.
        if (mHolder.videoView == null) {
            mHolder.videoView = VideoViewFactory.createVideoView(getContext(), mVideoViewListener, videoUrl);
        }
        return mHolder.videoView;
    }

    @Override
    public void onVideoError(int code, String extra) {
        // Errors only reset the extended status; the shared view and mUrl stay as they are.
        clearStatus();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // no-op
    }

    @Override
    public void release() {
        super.release();
        // Clearing the holder forces the next createVideo to build a new shared view.
        clearHolder();
        if (mStrategy != null) {
            mStrategy.release();
            mStrategy = null;
        }
    }

    @Override
    public void setVideoUrl(String url, @NonNull Map<String, Object> extra) {
        super.setVideoUrl(url, extra);

        if (mHolder.videoView == null) {
            return;
        }

        // 当前播放url和之前记录的不同，说明不是重播，而是换了url播，需要销毁之前的surface。
        if (!TextUtils.equals(url, mUrl)) {
            mHolder.videoView.interruptReuseSurface(true);
        }
        mUrl = url;
    }

    @Override
    public void start() {
        if (needSwitchPlayer()) {
            switchPlayer();
        }
        super.start();
    }

    @Override
    public void stop() {
        // Nothing to stop before any shared view has been created.
        if (mHolder == null || mHolder.videoView == null) {
            return;
        }

        // 假如url已经发生了变化，意味着已经不可能是当前player了，直接跳过。
        if (!TextUtils.equals(mHolder.videoView.getVideoUrl(), mUrl)) {
            return;
        }
        super.stop();
    }
}
