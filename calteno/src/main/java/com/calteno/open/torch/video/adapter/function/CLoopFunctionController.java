/*
 * Restarts playback each time the play status becomes Completed. The status listener is registered
 * lazily on the first interrupted call, with the initialized flag guarding it, and removed again
 * in release.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * 循环播放
 */
public class CLoopFunctionController extends AbstractFunctionController {

    private boolean initialized;

    private StateChangedListener mStateChangedListener;

    public CLoopFunctionController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
    }

    private void init() {
        // Only Completed triggers replay; every other status change is ignored, so each completion
        // gives exactly one replay call.
        mStateChangedListener = (clazz, oldState, newState) -> {
            if (newState == PlayerStateData.PlayStatus.Completed) {
                mPlayer.replay();
            }
        };
        mPlayerEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, mStateChangedListener);
    }

    @Override
    public boolean interrupted(int priority) {
        // The flag ensures registration happens once, however often interrupted is called, and the
        // method always returns false.
        if (!initialized) {
            initialized = true;
            init();
        }
        return false;
    }

    @Override
    public void release() {
        // Before the first interrupted call the listener field is still null, and that null is
        // what gets passed to unRegisterListener.
        mPlayerEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, mStateChangedListener);
        super.release();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {

    }
}
