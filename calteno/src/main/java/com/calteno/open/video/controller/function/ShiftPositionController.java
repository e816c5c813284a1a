/*
 * Reports the live time-shift playback position to the player callback, both when the time-shift
 * player pushes an update and every 200 ms while polling is on. The constructor hooks the update
 * listener, registers for play, seek and multi-screen state, and then builds the polling runnable.
 * Playing, SeekEnd and Completed schedule a tick, while Seeking, Paused, Stopped, Error and a
 * multi-screen Connected cancel pending ticks. The window bounds are written by the update
 * listener and read by each tick, so a tick sends the last bounds seen, or 0 before any update.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.LiveShiftMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

public class ShiftPositionController extends AbstractFunctionController {
    private static transient IpChange $ipChange;
    /**
     * Delay in milliseconds between polling ticks, giving five reports a second while polling
     * runs.
     */
    private static final int TIME_INTERVAL = 200;

    private Runnable mRunnable = null;
    /**
     * Bound to the main looper, so ticks always run on the main thread, whichever thread calls
     * startPosition.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Decides whether a finished tick reposts itself; stopPosition and the Completed branch clear
     * it to end the chain.
     */
    private boolean mNextEnable = false;

    // 这些数据是直播回放用的
    private long mCurrentTime;
    /**
     * Window bounds from the last time-shift update; they stay 0 if the view never sends one.
     */
    private long mShiftStartTime;
    private long mShiftEndTime;

    public ShiftPositionController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        initUpdateListener();
        register();
        initRunnable();
    }

    private void initRunnable() {
        // When the runtime supports a patch for this method id, the call is forwarded and the body
        // below is skipped; every method here begins the same way.
        if (AndroidInstantRuntime.support($ipChange, "30497")) {
            $ipChange.ipc$dispatch("30497", new Object[]{this});
            return;
        }
        mRunnable = new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if(AndroidInstantRuntime.support($ipChange, "30457")) {
                    $ipChange.ipc$dispatch("30457", new Object[]{this});
                    return;
                }
                // A null player or environment ends the tick without reposting, which stops the
                // chain.
                IVideoView player = mPlayer;
                if (player == null) {
                    return;
                }
                IVideoEnv env = mPlayerEnv;
                if (env == null) {
                    return;
                }
                // Live time and position come fresh from the player, and the window bounds come
                // from the cached fields.
                env.getPlayerCallBack().dispatchLiveShiftPosition(mPlayer.getCurrentLiveTime(), mPlayer.getCurrentPosition(),
                        mShiftStartTime, mShiftEndTime);
                // After Completed, the tick scheduled by startPosition runs once: the flag was
                // cleared right after scheduling, so it reports and does not repost.
                if (mNextEnable) {
                    mHandler.postDelayed(mRunnable, TIME_INTERVAL);
                }

            }
        };
    }

    private void initUpdateListener() {
        if(AndroidInstantRuntime.support($ipChange, "30522")) {
            $ipChange.ipc$dispatch("30522", new Object[]{this});
            return;
        }
        // Only a LiveShiftMediaPlayer view delivers time-shift updates; for any other view only
        // polling reports, with bounds left at 0.
        if (mPlayer == null || !(mPlayer.getVideoView() instanceof LiveShiftMediaPlayer)) {
            return;
        }
        ((LiveShiftMediaPlayer) mPlayer.getVideoView()).setOnTimeShiftUpdaterListener(new IVideoView.OnTimeShiftUpdaterListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime) {
                if(AndroidInstantRuntime.support($ipChange, "30410")) {
                    $ipChange.ipc$dispatch("30410", new Object[]{this, currentTime, shiftStartTime, shiftEndTime});
                    return;
                }
                // Cached for later polling ticks; the report below uses the player's own live time
                // and position rather than the currentTime argument.
                mCurrentTime = currentTime;
                mShiftStartTime = shiftStartTime;
                mShiftEndTime = shiftEndTime;
                if (mPlayerEnv != null) {
                    mPlayerEnv.getPlayerCallBack().dispatchLiveShiftPosition(mPlayer.getCurrentLiveTime(), mPlayer.getCurrentPosition(), shiftStartTime, shiftEndTime);
                }
            }
        });
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "30566")) {
            $ipChange.ipc$dispatch("30566", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // All three handlers run on every change, and each compares newState by identity with its
        // own constants, so only the matching one acts.
        processPlayStatus(stateClass, oldState, newState);
        processPlayExtendStatus(stateClass, oldState, newState);
        processMultiScreenConnectStatus(stateClass, oldState, newState);
    }

    private void processMultiScreenConnectStatus(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "30589")) {
            $ipChange.ipc$dispatch("30589", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // Casting to another screen stops reports; only a later Playing or SeekEnd restarts them.
        if (newState == PlayerExtendStateData.MultiScreenConnectStatus.Connected) {
           stopPosition();
        }
    }
    private void processPlayExtendStatus(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "30602")) {
            $ipChange.ipc$dispatch("30602", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // Stops reports while a seek is in progress; SeekEnd below resumes them.
        if (newState == PlayerStateData.PlayExtendStatus.Seeking) {
            stopPosition();
        }
        // 停止刚刚seek 完，开始播放
        if (newState == PlayerStateData.PlayExtendStatus.SeekEnd) {
            startPosition();
        }
    }

    private void processPlayStatus(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "30630")) {
            $ipChange.ipc$dispatch("30630", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // Schedules one final tick, then clears the flag so that tick reports the end position
        // once and stops.
        if (newState == PlayerStateData.PlayStatus.Completed) {
            startPosition();
            mNextEnable = false;
        }

        if (newState == PlayerStateData.PlayStatus.Playing) {
            startPosition();
        }

        if (newState == PlayerStateData.PlayStatus.Error
                || newState == PlayerStateData.PlayStatus.Stopped
                || newState == PlayerStateData.PlayStatus.Paused) {
            // Pending ticks are removed here, so no report follows a pause, stop or error until
            // playback resumes.
            stopPosition();
        }
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "30656")) {
            $ipChange.ipc$dispatch("30656", new Object[]{this});
            return;
        }
        if (mPlayerEnv != null) {
            // Removes this listener from every state class added in register.
            mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
        }
        super.release();
    }

    @Override
    public boolean interrupted(int function) {
        if(AndroidInstantRuntime.support($ipChange, "30536")) {
            return (Boolean) $ipChange.ipc$dispatch("30536", new Object[]{this, function});
        }
        // Returns false for every function id.
        return false;
    }

    private void register() {
        if (AndroidInstantRuntime.support($ipChange, "30642")) {
            $ipChange.ipc$dispatch("30642", new Object[]{this});
            return;
        }
        if (mPlayerEnv == null) {
            return;
        }
        // Listens to play status, seek status and multi-screen connect status.
        mPlayerEnv.getStateManager().registerStateListener(this, PlayerStateData.PlayStatus.class,
                PlayerStateData.PlayExtendStatus.class, PlayerExtendStateData.MultiScreenConnectStatus.class);
    }

    private void startPosition() {
        if (AndroidInstantRuntime.support($ipChange, "30673")) {
            $ipChange.ipc$dispatch("30673", new Object[]{this});
            return;
        }
        mNextEnable = true;
        // Removing the pending tick first keeps a single chain when starts repeat, for example
        // Playing followed by SeekEnd, instead of two chains each ticking every 200 ms.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, TIME_INTERVAL);
    }

    private void stopPosition() {
        if (AndroidInstantRuntime.support($ipChange, "30696")) {
            $ipChange.ipc$dispatch("30696", new Object[]{this});
            return;
        }
        // Clearing the flag also covers a tick that is already running, which would otherwise
        // repost itself.
        mNextEnable = false;
        mHandler.removeCallbacks(mRunnable);
    }
}
