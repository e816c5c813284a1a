/*
 * Shows the video inside a subject card header. It suppresses the big play icon, the live status
 * widget and the play-time label, and keeps the op mark hidden. While a player is bound, it
 * listens for network-lock changes. Both those changes and play-state changes decide whether the
 * card UI is shown and whether the header title should be visible. The title decision goes through
 * a callback set with setVideoWidgetCallback; until one is set, title notifications are dropped.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.video.SupportVideoAndLiveVideoWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.VideoViewImpl2;

/**
 * 「专题card中的卡片」视频控件
 * <p>
 * 作用: {@link SubjectHeaderView}中得视频控件
 * <p>
 * 规则：
 * <p>1.专注于视频播放
 * <p>2.专注于和外部视频播放架构交互
 */
public class SubjectHeaderVideoWidget extends SupportVideoAndLiveVideoWidget implements StateChangedListener {

    public interface IHeaderVideoWidgetCallback {
        /**
         * 通知标题显示
         *
         * @param visible true 显示 false 不显示
         */
        void notifyTitleShow(boolean visible);
    }

    @Nullable
    private IHeaderVideoWidgetCallback mVideoWidgetCallback;

    public SubjectHeaderVideoWidget(Context context, @Nullable IObserver observer) {
        super(context, observer, 2000143, false);
        // Turns the op mark off once at construction; bind hides the mark widget again for every
        // item.
        mIflowVideoWrapper.getVideoMarkWidget().setContainsOpMark(false);
    }

    @Override
    public void bind(@NonNull FeedItem article) {
        super.bind(article);
        // Runs after super.bind, so this hide is the last visibility change made to the mark
        // widget while binding.
        mIflowVideoWrapper.getVideoMarkWidget().tryToSetVisibility(false);
    }

    @Override
    public void lazyInitBigPlayIcon() {
        //header不需要Icon
    }

    @Override
    public void lazyInitLiveStatusWidget() {
        //直播暂时不接入
    }

    @Override
    public void lazyInitPlayTimeLabel() {
        //header不需要播放时长
    }

    //region 视频状态通知
    @Override
    public void notifyStateChanged(Class<? extends IState> stateType, IState oldState, IState newState) {
        // On unlock, the card UI comes back only if playback is paused, stopped or in error; a
        // playing video keeps the card UI hidden.
        if (newState == PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock) {
            PlayerStateData.PlayStatus playStatus = getCurrentPlayStatus();
            if (playStatus == PlayerStateData.PlayStatus.Paused || playStatus == PlayerStateData.PlayStatus.Stopped || playStatus == PlayerStateData.PlayStatus.Error) {
                showCardUI(true);
            }
        } else if (PlayerExtendStateData.NetWorkLockStatus.NetWorkLock == newState) {
            showCardUI(false);
            // The title is hidden only if the wrapper reports the card UI is no longer showing
            // after the hide above.
            if (mVideoWidgetCallback != null && !mIflowVideoWrapper.isCardUIShowing()) {
                mVideoWidgetCallback.notifyTitleShow(false);
                TrackerLogger2.info("feeds", "card_143").setTag("hide title when NetWorkLock").commit();
            }
        }
    }

    @Override
    public void onBindPlayer(@Nullable VideoViewImpl2 videoViewImpl2) {
        super.onBindPlayer(videoViewImpl2);
        // Registers on each bound player and is removed in onUnBindPlayer, so this widget stops
        // getting lock changes from a player it has released.
        if (videoViewImpl2 != null && videoViewImpl2.getStateManager() != null) {
            videoViewImpl2.getStateManager().registerListener(PlayerExtendStateData.NetWorkLockStatus.class, this);
        }
    }

    @Override
    public void onPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        super.onPlayStateChanged(oldState, newState);
        // Defaults to hidden. For example, Paused while network-locked with the card UI hidden
        // leaves it false, so the title is hidden. Playing hides the card UI but sets it true.
        boolean visible = false;
        if (newState == PlayerStateData.PlayStatus.Paused || newState == PlayerStateData.PlayStatus.Stopped) {
            //1.过滤网络锁
            if (getCurrentNetWorkStatus() == PlayerExtendStateData.NetWorkLockStatus.NetWorkLock && !mIflowVideoWrapper.isCardUIShowing()) {
                TrackerLogger2.info("feeds", "card_143").setTag("hide title when pause and netWorkLock").commit();
            } else {
                showCardUI(true);
                visible = true;
            }
        } else if (newState == PlayerStateData.PlayStatus.Playing) {
            showCardUI(false);
            visible = true;
        } else {
            // Any state other than Paused, Stopped and Playing keeps the title shown, except
            // Error. Error sets visible to false and also hides the card UI.
            visible = newState != PlayerStateData.PlayStatus.Error;
            TrackerLogger2.info("feeds", "card_143").setTag("check hide title when error:" + (newState == PlayerStateData.PlayStatus.Error)).commit();
            if (!visible) {
                showCardUI(false);
            }
        }
        //3.通知外部标题是否显示,暂停/播放的时候
        if (mVideoWidgetCallback != null) {
            mVideoWidgetCallback.notifyTitleShow(visible);
        }
    }

    @Override
    public void onShowCardUI() {
        // Every time the card UI is shown, the title is forced visible as well.
        super.onShowCardUI();
        if (mVideoWidgetCallback != null) {
            mVideoWidgetCallback.notifyTitleShow(true);
        }
    }

    @Override
    public void onUnBindPlayer(@Nullable VideoViewImpl2 videoViewImpl2) {
        super.onUnBindPlayer(videoViewImpl2);
        if (videoViewImpl2 != null && videoViewImpl2.getStateManager() != null) {
            videoViewImpl2.getStateManager().unRegisterListener(PlayerExtendStateData.NetWorkLockStatus.class, this);
        }
    }
    //endregion

    public void setVideoWidgetCallback(@Nullable IHeaderVideoWidgetCallback videoWidgetCallback) {
        // Passing null stops all title notifications.
        mVideoWidgetCallback = videoWidgetCallback;
    }

}
