/*
 * Pauses or stops playback when the device switches to mobile data and mobile playback has not
 * been allowed, and marks the player as network-locked. It can start playback again when a
 * non-mobile network returns or the page resumes. init builds a network-change observer and a
 * lifecycle observer, registers the network helper, then calls register() to hook the state
 * manager, the tips-manager listener and the lifecycle observer; release undoes each of these. The
 * flag mHasPausedOrStopForNetwork is shared by the network observer, onResume and interrupted, so
 * onResume restarts only playback that this class halted. interrupted lets the caller block a
 * start while on mobile data.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.util.CNetWorkTipsManager;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.lifecycle.VideoLifecycle;
import com.calteno.open.video.util.PlayerNetWorkStatusHelper;

import unnamed.PlayerStateUtil2;
import unnamed.PlayerStateUtil;
import unnamed.TrackerLogger;
import unnamed.VideoConfig;
import unnamed.VideoPlayUtils;

/**
 * 网络状态处理
 */
public class CNetWorkStatusFunctionController extends AbstractFunctionController {
    /**
     * Created only in init, and released and nulled in release; the null check in init keeps a
     * second receiver from being registered.
     */
    @Nullable
    private PlayerNetWorkStatusHelper mPlayerNetWorkStatusHelper;
    /**
     * Set when the network observer halts the player; cleared when onResume restarts playback, on
     * interrupt type 6 and in release.
     */
    private boolean mHasPausedOrStopForNetwork = false;
    /**
     * Kept as a field so unRegister removes the same instance that register added.
     */
    private CNetWorkTipsManager.CNetWorkTipsListener mCNetWorkTipsListener;

    @Nullable
    private VideoLifecycle.LifecycleObserver mLifecycleObserver;

    public CNetWorkStatusFunctionController(Context context, IVideoView videoView, IVideoEnv watchEnv) {
        super(context, videoView, watchEnv);
        init();
    }

    /**
     * Only Prepare, Playing and Paused count; in any other state, or on null, the network observer
     * calls stop() instead of pause().
     */
    private boolean canPause(IState state) {
        if (state == null) return false;
        return state.value() == PlayerStateData.PlayStatus.Prepare.value()
                || state.value() == PlayerStateData.PlayStatus.Playing.value()
                || state.value() == PlayerStateData.PlayStatus.Paused.value();
    }

    private void init() {
        PlayerNetWorkStatusHelper.PlayerNetWorkReceiver.NetStateChangeObserver netStateChangeObserver = type -> {
            if (mPlayerEnv == null || mPlayerEnv.getStateManager() == null) return;
            if (type == PlayerNetWorkStatusHelper.NetworkType.NETWORK_MOBILE) {
                // If the tips manager already allows mobile data, a switch to mobile changes
                // nothing.
                if (!CNetWorkTipsManager.getInstance().isMobileNetworkAllowed()) {
                    //非播完成、非直播中受保护
                    if (!PlayerStateUtil2.isState(mPlayerEnv, PlayerStateData.PlayStatus.Completed)
                            && !liveOver() && !liveOverOrCut()) {
                        // The lock state at the switchState call below is set even when the player
                        // is null or the source's options disable the mobile check; only the pause
                        // or stop depends on these conditions.
                        if (mPlayer != null && mPlayerEnv.getVideoSource().getOptions() != null
                                && mPlayerEnv.getVideoSource().getOptions().isMobileNetworkCheckEnabled()) {
                            mHasPausedOrStopForNetwork = true;
                            // For example, a player in Prepare is paused, while one in Stopped or
                            // Error is stopped.
                            if (canPause(mPlayerEnv.getStateManager().getState(PlayerStateData.PlayStatus.class))) {
                                mPlayer.pause();
                            } else {
                                mPlayer.stop();
                            }
                        }
                        PlayerStateUtil2.switchState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock);
                    }
                }
            } else {
                // Acts only if a lock was set earlier, so a change between two non-mobile networks
                // does nothing.
                if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock)) {
                    boolean isPlayerStarted = PlayerStateUtil2.isState(mPlayerEnv, PlayerStateData.PlayStatus.Playing);
                    //直播非中断受保护
                    if (!isPlayerStarted && !liveOver() && !liveOverOrCut()) {
                        if (mPlayer != null) {
                            // Auto-start needs both the config switch and a RESUMED lifecycle;
                            // otherwise the lock is still cleared, the flag stays set, and
                            // onResume starts playback later.
                            if (VideoConfig.isEnableAutoStartWifi()
                                    && VideoPlayUtils.isLifecycleState(mPlayerEnv, VideoLifecycle.State.RESUMED)) {
                                mPlayer.start();
                            } else {
                                TrackerLogger.info("video", "network_p")
                                        .append(" video lifecycle onpause , not start play")
                                        .send();
                            }
                        }
                    }
                    PlayerStateUtil2.switchState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
                }
            }
        };

        mLifecycleObserver = new VideoLifecycle.LifecycleObserver() {
            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {
                // Finished playback and ended live streams are never restarted here.
                if (PlayerStateUtil2.isState(mPlayerEnv, PlayerStateData.PlayStatus.Completed) || liveOver() || liveOverOrCut()) {
                    return;
                }

                // For example, playback is paused on mobile, Wi-Fi returns while the page is in
                // the background (lock cleared, no start), and then this resume starts it.
                if (mHasPausedOrStopForNetwork
                        && !PlayerStateUtil2.isState(mPlayerEnv, PlayerStateData.PlayStatus.Playing)
                        && !PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock)
                        && PlayerStateUtil.getOptions(mPlayerEnv) != null) {
                    // If the mobile check is disabled, the flag stays set and nothing starts.
                    if (PlayerStateUtil.getOptions(mPlayerEnv).isMobileNetworkCheckEnabled()) {
                        mHasPausedOrStopForNetwork = false;
                        TrackerLogger.info("video", "network_p")
                                .append(" video lifecycle onresume , start play")
                                .send();
                        if (mPlayer != null) {
                            mPlayer.start();
                        }
                    }
                }
            }
        };

        if (mPlayerNetWorkStatusHelper == null) {
            mPlayerNetWorkStatusHelper = new PlayerNetWorkStatusHelper(mContext, netStateChangeObserver);
            mPlayerNetWorkStatusHelper.register();
        }
        // Runs after mLifecycleObserver is assigned, because register() passes that field on.
        register();
    }

    private boolean isLive() {
        return mPlayerEnv != null && VideoSource.isLiveType(mPlayerEnv.getVideoSource().getBizType());
    }

    //直播结束
    private boolean liveOver() {
        Object liveStatus = mPlayerEnv == null ? null : mPlayerEnv.getVideoSource().getExtras().get("EXPAND_PARAM_LIVE_ROOM_STATUS");
        // A missing extra counts as 0, which never matches; a present value must be an Integer for
        // the cast to work.
        int status = liveStatus == null ? 0 : (Integer) liveStatus;
        // True only for live sources whose status extra is 3 or 5.
        return isLive() && (status == 3 || status == 5);
    }

    //直播结束或切流
    private boolean liveOverOrCut() {
        // Applies the same 3-or-5 test to the selected line's level, again only for live sources.
        return isLive() && mPlayerEnv != null && mPlayerEnv.getVideoSource().getSelectedLine() != null
                && (mPlayerEnv.getVideoSource().getSelectedLine().getLevel() == 3
                || mPlayerEnv.getVideoSource().getSelectedLine().getLevel() == 5);
    }

    private void register() {
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, CNetWorkStatusFunctionController.this);
        }

        // When the tips manager notifies, the lock is cleared directly, without starting playback.
        mCNetWorkTipsListener = () -> {
            if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
                mPlayerEnv.getStateManager().switchState(PlayerExtendStateData.NetWorkLockStatus.class, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
            }
        };
        CNetWorkTipsManager.getInstance().addListener(mCNetWorkTipsListener);
        PlayerStateUtil.registerLifecycleObserver(mPlayerEnv, mLifecycleObserver);
    }

    private void unRegister() {
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        }

        CNetWorkTipsManager.getInstance().removeListener(mCNetWorkTipsListener);
        PlayerStateUtil.unregisterLifecycleObserver(mPlayerEnv, mLifecycleObserver);
    }

    @Override
    public boolean interrupted(int type) {
        // Type 6 clears the lock and the flag, then falls through; the result is still false
        // because the type is not 0.
        if (6 == type) {
            PlayerStateUtil2.switchState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
            mHasPausedOrStopForNetwork = false;
        }

        // For type 0 with mobile data not allowed, the lock is set only if the network is
        // currently mobile, and the result follows the source's mobile-check option, so true
        // blocks the start.
        if (type == 0 && mPlayer != null && mPlayerEnv != null && mPlayerEnv.getVideoSource().getOptions() != null
                && !CNetWorkTipsManager.getInstance().isMobileNetworkAllowed()) {
            if (PlayerNetWorkStatusHelper.getNetworkType(mPlayer.getVideoView().getContext()) == PlayerNetWorkStatusHelper.NetworkType.NETWORK_MOBILE) {
                PlayerStateUtil2.switchState(mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock);
                return mPlayerEnv.getVideoSource().getOptions().isMobileNetworkCheckEnabled();
            }
        }
        return false;
    }

    @Override
    public void release() {
        // Stops network callbacks first so that no event reaches the player while the other
        // listeners are being removed.
        if (mPlayerNetWorkStatusHelper != null) {
            mPlayerNetWorkStatusHelper.unregister();
            mPlayerNetWorkStatusHelper = null;
        }

        unRegister();

        mHasPausedOrStopForNetwork = false;
        super.release();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> aClass, IState iState, IState iState1) {

    }
}
