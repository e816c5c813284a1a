/*
 * Copies the end of a multi-screen session into the local play status. When the multi-screen play
 * status becomes Completed, PlayStatus is set to Completed, so listeners on PlayStatus react as
 * they would to local playback ending. The listener is added on the first interrupted call,
 * guarded by initialized, and removed in release.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.PlayerStateUtil;
import unnamed.PlayerStateUtil2;

/**
 * 将多投状态的播放状态转成本地播放状态
 */
public class CMultiScreenFunctionController extends AbstractFunctionController implements PlayerCallBack.MultiScreenPlayStateChangedListener {

    private boolean initialized;

    public CMultiScreenFunctionController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
    }

    @Override
    public boolean interrupted(int priority) {
        // Registration is lazy and happens only once; interrupted always returns false.
        if (!initialized) {
            initialized = true;
            PlayerStateUtil.addMultiScreenPlayStateListener(mPlayerEnv, this);
        }
        return false;
    }

    @Override
    public void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus oldState, PlayerExtendStateData.MultiScreenPlayStatus newState) {
        // Only Completed is copied across; remote Playing or Pause changes leave the local status
        // as it was.
        if (newState == PlayerExtendStateData.MultiScreenPlayStatus.Completed) {
            PlayerStateUtil2.setStates(mPlayerEnv, PlayerStateData.PlayStatus.Completed);
        }
    }

    @Override
    public void release() {
        // Removal runs even if interrupted was never called and the listener was never added.
        PlayerStateUtil.removeMultiScreenPlayStateListener(mPlayerEnv, this);
        super.release();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {

    }
}
