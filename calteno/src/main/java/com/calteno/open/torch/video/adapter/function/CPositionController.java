/*
 * Copies the player's current position into the player data every 200 ms while playback runs.
 * Changes in play status, extended status and multi-screen connect status start or stop the
 * polling. One Runnable, posted on a main-thread Handler, reposts itself while mNextEnable is
 * true. The constructor registers the listeners, builds the Runnable and then matches the player's
 * current state; release unregisters the listeners and cancels any pending tick.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.Logger4;
import unnamed.PlayerStateUtil2;

public class CPositionController extends AbstractFunctionController {
    /**
     * Delay in milliseconds passed to postDelayed between samples.
     */
    private static final int TIME_INTERVAL = 200;

    private Runnable mRunnable = null;
    private Handler mHandler = null;

    /**
     * Decides whether a tick reposts itself; clearing it stops the loop even if a tick is already
     * running.
     */
    private boolean mNextEnable;

    public CPositionController(Context context, IVideoView videoView, IVideoEnv watchEnv) {
        super(context, videoView, watchEnv);

        mRunnable = null;
        // Main looper, so each sample runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mNextEnable = false;

        register();
        initRunnable();

        // Must follow initRunnable, since startPosition posts mRunnable.
        triggerStart();
    }

    @Override
    public boolean interrupted(int type) {
        return false;
    }

    private void initRunnable() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mPlayer == null || mPlayerEnv == null) {
                    return;
                }
                if (mIsDebug) {
                    Logger4.debug("position", "position call back is duration : " + mPlayer.getDuration() + " , currentPosition : " + mPlayer.getCurrentPosition() + " object: " + mPlayer.hashCode());
                }

                mPlayerEnv.getPlayerData().seekTo(mPlayer.getCurrentPosition());

                if (mNextEnable) {
                    mHandler.postDelayed(mRunnable, TIME_INTERVAL);
                }
            }
        };
    }

    private boolean isSeeking() {
        return PlayerStateUtil2.isState(mPlayerEnv, PlayerStateData.PlayExtendStatus.Seeking);
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> aClass, IState iState, IState iState1) {
        // Each handler checks only the third argument, so one change can reach all three.
        processPlayStatus(aClass, iState, iState1);
        processPlayExtendStatus(aClass, iState, iState1);
        processMultiScreenConnectStatus(aClass, iState, iState1);
    }

    private void processMultiScreenConnectStatus(Class<? extends IState> aClass, IState iState, IState iState1) {
        if (iState1 == PlayerExtendStateData.MultiScreenConnectStatus.Connected) {
            stopPosition();
        }
    }

    private void processPlayExtendStatus(Class<? extends IState> aClass, IState iState, IState iState1) {
        if (iState1 == PlayerStateData.PlayExtendStatus.Seeking) {
            stopPosition();
        }
        if (iState1 == PlayerStateData.PlayExtendStatus.SeekEnd) {
            startPosition();
        }
    }

    private void processPlayStatus(Class<? extends IState> aClass, IState iState, IState iState1) {
        // Completed posts one last tick and then clears mNextEnable, so one final position is
        // recorded about 200 ms later and the loop ends.
        if (iState1 == PlayerStateData.PlayStatus.Completed) {
            startPosition();
            mNextEnable = false;
        }
        // Playing during a seek does not start polling; SeekEnd starts it instead.
        if (iState1 == PlayerStateData.PlayStatus.Playing
                && !isSeeking()) {
            startPosition();
        }
        if (iState1 == PlayerStateData.PlayStatus.Error
                || iState1 == PlayerStateData.PlayStatus.Stopped
                || iState1 == PlayerStateData.PlayStatus.Paused) {
            stopPosition();
        }
    }

    private void register() {
        if (mPlayerEnv == null) {
            return;
        }

        mPlayerEnv.getStateManager().registerStateListener(this, PlayerStateData.PlayStatus.class, PlayerStateData.PlayExtendStatus.class, PlayerExtendStateData.MultiScreenConnectStatus.class);
    }

    private void startPosition() {
        mNextEnable = true;
        // Removing first means repeated starts leave exactly one pending tick.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, TIME_INTERVAL);
    }

    private void stopPosition() {
        mNextEnable = false;
        mHandler.removeCallbacks(mRunnable);
    }

    private void triggerStart() {
        PlayerStateData.PlayStatus playStatus = mPlayerEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
        if (playStatus == PlayerStateData.PlayStatus.Playing) {
            startPosition();
        } else if (playStatus == PlayerStateData.PlayStatus.Paused) {
            // Paused gets a single immediate sync with no loop.
            mPlayerEnv.getPlayerData().seekTo(mPlayer.getCurrentPosition());
        }
    }

    @Override
    public void release() {
        IPlayerEnv watchEnv = this.mPlayerEnv;
        if (watchEnv != null) {
            watchEnv.getStateManager().unregisterListenerForAllState(this);
        }

        stopPosition();

        super.release();
    }
}
