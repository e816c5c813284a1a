/*
 * Wraps one player in a multi-instance layout. The view inflates its item layout, asks the
 * IMultipleInstanceAdapter from the dependent context for a home or sub player, and places that
 * player's view in its container. A home player is audible and gets the larger controller size; a
 * sub player is muted, marked live, started at once and gets the smaller size. Close clicks and
 * mobile-network permission events go to the owner through ItemPlayerCallBack. Each method after
 * the constructor first checks IpChange and, when a replacement is supported for its key, hands
 * the call over and skips its own body.
 */
package com.calteno.open.video.multiple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;

import unnamed.LayoutRes8;
import unnamed.MultiInstanceManager;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.VideoViewImpl2;
import unnamed.ViewIds12;

/**
 * 多实例播放中单个播放器的包装
 */
@SuppressLint("ViewConstructor")
public class ItemPlayer extends FrameLayout {
    /**
     * Holder for the replacement dispatcher checked at the top of each method; while
     * AndroidInstantRuntime.support rejects it, the normal body runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Slot in the inflated layout that receives the player's view; if the id is absent it stays
     * null and bindPlayer skips adding the view.
     */
    private FrameLayout playerContainer;

    private final ItemPlayerCallBack mItemPlayerCallBack;
    /**
     * Created by the adapter in bindPlayer and null until then. A bind rejected for a missing
     * adapter or source leaves the previous value, while a null from the adapter clears it; the
     * methods that call into it check for null first.
     */
    private VideoViewImpl2 mVideoView;
    /**
     * 当前是主播放器还是副播放器
     */
    private ItemPlayerStatus mItemPlayerStatus;

    /**
     * 播放器唯一标示
     */
    private String mItemId;

    /**
     * Read again on every bindPlayer call rather than cached.
     */
    @NonNull
    private final IDependentContext mDependentContext;

    /**
     * HOME_PLAY is the audible item with the larger controller size; SUB_PLAY is muted, marked
     * live and gets the smaller size.
     */
    public enum ItemPlayerStatus {
        HOME_PLAY, SUB_PLAY
    }

    /**
     * Inflation and close-button wiring run here, so the container exists before bindPlayer; no
     * player exists until that call.
     */
    public ItemPlayer(@NonNull Context context,
                      @NonNull ItemPlayerCallBack itemPlayerCallBack,
                      @NonNull IDependentContext dependentContext) {
        super(context);
        mItemPlayerCallBack = itemPlayerCallBack;
        mDependentContext = dependentContext;
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36407")) {
            ipChange.ipc$dispatch("36407", new Object[]{this});
            return;
        }
        /**
         * inflate() 该方法用于解析布局文件
         */
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // If inflation is skipped, both findViewById lookups below return null and the item stays
        // empty.
        if (layoutInflater != null) {
            layoutInflater.inflate(LayoutRes8.layout_multiple_player_item_new, this, true);
        }
        /**
         * 获取播放器容器
         */
        playerContainer = this.findViewById(ViewIds12.playerContainer);
        View closeIV = this.findViewById(ViewIds12.closeIV);
        // A missing close button simply leaves the item without a close action.
        if (closeIV != null) {
            /**
             * 关闭点击事件
             */
            closeIV.setOnClickListener(v -> {
                // Passes this wrapper, not the player, so the owner knows which item to close.
                if (null != mItemPlayerCallBack) {
                    mItemPlayerCallBack.closeClick(this);
                }
            });
        }
    }

    /**
     * Requires an adapter on the context and a non-null source; otherwise it logs and returns with
     * no state changed. itemId is stored before the player is created, so it is set even when the
     * adapter returns null.
     */
    public void bindPlayer(final VideoSource videoSource, String itemId, ItemPlayerStatus itemPlayerStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36365")) {
            ipChange.ipc$dispatch("36365", new Object[]{this, videoSource, itemId, itemPlayerStatus});
            return;
        }
        if (this.mDependentContext.getMultipleInstanceAdapter() == null) {
            PlayerLogReporter.logMultipleInstancesEvent("子播放器添加失败, getIMultipleInstanceAdapter为空");
            return;
        }
        if (videoSource == null) {
            PlayerLogReporter.logMultipleInstancesEvent("子播放器添加失败, videoSource为空");
            return;
        }
        mItemId = itemId;
        if (itemPlayerStatus == ItemPlayerStatus.HOME_PLAY) {
            /**
             * 通过业务方获取VideoPlayer
             */
            PlayerLogReporter.logMultipleInstancesEvent("首次添加主播放器 通过DependentContext获取当前单窗口播放器的内核使用");
            mVideoView = this.mDependentContext.getMultipleInstanceAdapter().generateMultipleHomeItemPlayer(videoSource);
        } else {
            PlayerLogReporter.logMultipleInstancesEvent("添加副播放器 通过DependentContext获取");
            mVideoView = this.mDependentContext.getMultipleInstanceAdapter().generateMultipleSubItemPlayer(videoSource);
        }
        // A null player ends the bind here: no listener, source, view or role is applied, so
        // isHomePlayStatus keeps its previous answer.
        if (mVideoView == null) {
            return;
        }
        /**
         * 播放器允许移动网络播放的回调
         */
        mVideoView.getPlayerCallBack().addListener(PlayerCallBack.AllowPlayInMobileNetworkListener.class, allow -> {
            if (null != mItemPlayerCallBack) {
                mItemPlayerCallBack.netWorkTipsClick(ItemPlayer.this);
            }
        });
        /**
         * 设置播放器的源地址
         */
        mVideoView.setMediaSource(videoSource);
        if (null != playerContainer) {
            playerContainer.addView(mVideoView.getVideoView(),
                    /**
                     * 宽高占满所在的布局
                     */
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // toSubPlayStatus runs before start(), so the smaller controller size and mute are already
        // in place when playback begins; mute is set once more after start().
        if (itemPlayerStatus != ItemPlayerStatus.HOME_PLAY) {
            /**
             * 切换到子播放状态
             */
            toSubPlayStatus();
            /**
             * 将播放器状态设置为直播
             */
            PlayerStateUtil2.setState(mVideoView, PlayerExtendStateData.LivePlayerStatus.LIVE);
            /**
             * 新添加的子播放器开始播放
             */
            PlayerLogReporter.logMultipleInstancesEvent("新添加播放器起播");
            mVideoView.start();
            /**
             * 静音
             */
            mVideoView.setMuted(true);
        } else {
            // Starts the home player only when MultiInstanceManager reports it stopped or paused,
            // so one already playing is not started again.
            if (MultiInstanceManager.isStoppedOrPaused(mVideoView)) {
                mVideoView.start();
            }
            // Unlike the sub branch, the role is applied after the start check, and the player is
            // left audible.
            toHomePlayStatus();
            mVideoView.setMuted(false);
        }
    }

    /**
     * Stops, then releases. The view stays in the container and mVideoView is not cleared, so
     * getVideoView still returns the released player.
     */
    public void destroyPlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36383")) {
            ipChange.ipc$dispatch("36383", new Object[]{this});
            return;
        }
        if (mVideoView != null) {
            mVideoView.stop();
            mVideoView.release();
        }
    }

    public String getItemId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36393")) {
            return (String) ipChange.ipc$dispatch("36393", new Object[]{this});
        }
        return mItemId;
    }

    public VideoViewImpl2 getVideoView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36397")) {
            return (VideoViewImpl2) ipChange.ipc$dispatch("36397", new Object[]{this});
        }
        return mVideoView;
    }

    /**
     * False until a role is set, because mItemPlayerStatus starts null and bindPlayer can return
     * before setting it.
     */
    public boolean isHomePlayStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36420")) {
            return ((Boolean) ipChange.ipc$dispatch("36420", new Object[]{this})).booleanValue();
        }
        return mItemPlayerStatus == ItemPlayerStatus.HOME_PLAY;
    }

    /**
     * Sends the controller size again after a configuration change such as rotation: 0.6666667f
     * for the home role, 0.33333334f for a sub, the same factors the role switches send.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36455")) {
            ipChange.ipc$dispatch("36455", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (mVideoView != null && mVideoView.getPlayerCallBack() != null) {
            if (isHomePlayStatus()) {
                mVideoView.getPlayerCallBack().dispatchSyncControllerSize(0.6666667f);
            } else {
                mVideoView.getPlayerCallBack().dispatchSyncControllerSize(0.33333334f);
            }
        }

    }

    /**
     * Only the home item may change its mute state; a sub item logs an error and keeps the mute
     * set by toSubPlayStatus.
     */
    public void setMuted(boolean mute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36467")) {
            ipChange.ipc$dispatch("36467", new Object[]{this, Boolean.valueOf(mute)});
        } else if (this.isHomePlayStatus()) {
            if (mVideoView != null) {
                mVideoView.setMuted(mute);
            }
        } else {
            Log.e("ItemPlayer", "subPlayer cant changeMuted");
        }
    }

    /**
     * Records the role even with no player, so isHomePlayStatus reflects it before a bind
     * finishes. Unlike bindPlayer, it never starts playback.
     */
    public void toHomePlayStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36482")) {
            ipChange.ipc$dispatch("36482", new Object[]{this});
            return;
        }
        mItemPlayerStatus = ItemPlayerStatus.HOME_PLAY;
        if (mVideoView != null) {
            mVideoView.getPlayerCallBack().dispatchSyncControllerSize(0.6666667f);
            mVideoView.setMuted(false);
        }
    }

    /**
     * Mirror of toHomePlayStatus, giving the smaller controller size and mute; bindPlayer uses it
     * for new sub players, and it also works for an item already bound.
     */
    public void toSubPlayStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36493")) {
            ipChange.ipc$dispatch("36493", new Object[]{this});
            return;
        }
        mItemPlayerStatus = ItemPlayerStatus.SUB_PLAY;
        if (mVideoView != null) {
            mVideoView.getPlayerCallBack().dispatchSyncControllerSize(0.33333334f);
            mVideoView.setMuted(true);
        }
    }

    /**
     * Each callback passes the ItemPlayer itself, so the owner can tell which item in the layout
     * raised the event.
     */
    public interface ItemPlayerCallBack {

        void closeClick(ItemPlayer itemPlayer);


        void netWorkTipsClick(ItemPlayer itemPlayer);
    }
}
