/*
 * Turns line-state values from the activity's LiveViewModel into live player statuses for one
 * player. The constructor's observer copies each value into the media source extras and passes it
 * to renderStatusView, which maps it to GUIDE, LIVE or OVER. The same object listens for
 * LivePlayerStatus changes, and notifyStateChanged closes sub players on a non-LIVE status.
 * release removes both registrations.
 */
package com.calteno.open.live.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ActivityUtil;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.VideoViewImpl2;

/**
 * 多实例直播状态管理
 */
@SuppressLint("ViewConstructor")
public class MultipleInstanceLiveStatusController extends AbstractFunctionController {
    private static transient IpChange $ipChange;
    /**
     * The last line state that renderStatusView applied. It starts at 0, so a first delivery of 0
     * returns early without logging.
     */
    public int mCurrentLiveState = 0;

    private LiveViewModel mLiveViewModel;
    private Observer<Integer> mLineStateObserver;

    public MultipleInstanceLiveStatusController(Context context, IVideoView videoView, IVideoEnv mediaEnv) {
        super(context, videoView, mediaEnv);

        Activity act = ActivityUtil.getActivity(context);
        // Only a BaseActivity host gets the view model and observer; otherwise mLiveViewModel and
        // mLineStateObserver stay null and release skips the removal.
        if (act instanceof BaseActivity) {
            LiveViewModel viewModel = new ViewModelProvider((BaseActivity) act).get(LiveViewModel.class);
            mLiveViewModel = viewModel;
            viewModel.getCurrentVideoLineStateData().observe((LifecycleOwner) act, mLineStateObserver = integer -> {
                IpChange iSwitchBackContext = $ipChange;
                if (AndroidInstantRuntime.support(iSwitchBackContext, "47778")) {
                    iSwitchBackContext.ipc$dispatch("47778", new Object[]{this, integer});
                    return;
                }
                // A null value or a missing player environment drops the update, so neither the
                // extras entry nor the status changes.
                if (integer != null && mPlayerEnv != null) {
                    mPlayerEnv.getMediaSource()
                            .getExtras()
                            .put("EXPAND_PARAM_LIVE_ROOM_STATUS", integer);
                    renderStatusView(integer);
                }
            });
        }

        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            // This registration makes the state manager call notifyStateChanged here for
            // LivePlayerStatus changes.
            mPlayerEnv.getStateManager().registerListener(PlayerExtendStateData.LivePlayerStatus.class, this);
        }
    }

    /**
     * 渲染直播状态
     */
    private void renderStatusView(int liveState) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47784")) {
            iSwitchBackContext.ipc$dispatch("47784", new Object[]{this, liveState});
            return;
        }
        if (mCurrentLiveState == liveState) {
            return;
        }
        // The flag sent to the log is true only for state 2.
        PlayerLogReporter.liveStatusChange(mCurrentLiveState,
                liveState, liveState == 2);
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            // mCurrentLiveState changes only when a state manager exists; without one, each new
            // value is logged again and nothing is stored.
            mCurrentLiveState = liveState;
            // Values 0 and 1 give GUIDE, 2 and 4 give LIVE, and 3 and 5 give OVER. Any other value
            // is stored but posts no status, so moving from 3 to 5 posts OVER twice.
            switch (liveState) {
                case 0:
                case 1:
                    PlayerStateUtil2.updateLivePlayerStatus(mPlayerEnv,
                            PlayerExtendStateData.LivePlayerStatus.GUIDE);
                    break;
                case 3:
                case 5:
                    PlayerStateUtil2.updateLivePlayerStatus(mPlayerEnv,
                            PlayerExtendStateData.LivePlayerStatus.OVER);
                    break;
                case 2:
                case 4:
                    PlayerStateUtil2.updateLivePlayerStatus(mPlayerEnv,
                            PlayerExtendStateData.LivePlayerStatus.LIVE);
                    break;
            }
        }
    }

    @Override
    public boolean interrupted(int stopCode) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47775")) {
            return (boolean) iSwitchBackContext.ipc$dispatch("47775", new Object[]{this, stopCode});
        }

        // This controller never reports an interruption, whatever the stop code.
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateType, IState preState, IState nowState) {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47780")) {
            iSwitchBackContext.ipc$dispatch("47780", new Object[]{this, stateType, preState, nowState});
            return;
        }
        if (stateType == PlayerExtendStateData.LivePlayerStatus.class) {
            if (nowState != PlayerExtendStateData.LivePlayerStatus.LIVE) {

                // A non-LIVE status closes the sub players unless the last line state was 5. So
                // OVER reached through 3 fires it, and OVER reached through 5 does not.
                if (mCurrentLiveState != 5) {
                    // The cast is guarded, so a player of another type, or one without an event
                    // helper, is left alone.
                    if (mPlayer instanceof VideoViewImpl2 && ((VideoViewImpl2) mPlayer).getEventHelper() != null) {
                        ((VideoViewImpl2) mPlayer).getEventHelper().closeSubPlayers();
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        IpChange iSwitchBackContext = $ipChange;
        if (AndroidInstantRuntime.support(iSwitchBackContext, "47782")) {
            iSwitchBackContext.ipc$dispatch("47782", new Object[]{this});
            return;
        }
        // This undoes the constructor's registrations before the base release, including the
        // LiveData observer.
        if (mLiveViewModel != null && mLineStateObserver != null) {
            mLiveViewModel.getCurrentVideoLineStateData().removeObserver(mLineStateObserver);
        }
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerExtendStateData.LivePlayerStatus.class, this);
        }
        super.release();
    }
}
