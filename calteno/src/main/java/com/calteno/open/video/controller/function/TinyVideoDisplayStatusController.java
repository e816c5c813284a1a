/*
 * Mirrors display-status switches onto the tiny-video player view. A switch from MiniScreen to
 * FullScreen asks the TinyVideoMediaPlayer to enter full screen, and the reverse switch asks it to
 * exit. Only DisplayStatus is listened to; the constructor registers for it and release removes
 * it.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.TinyVideoMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.VideoViewImpl2;

public class TinyVideoDisplayStatusController extends AbstractFunctionController {
    private static transient IpChange $ipChange;

    public TinyVideoDisplayStatusController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        register();
    }


    /**
     * Needs a non-null environment; without one no changes ever reach notifyStateChanged.
     */
    private void register() {
        if (AndroidInstantRuntime.support($ipChange, "30811")) {
            $ipChange.ipc$dispatch("30811", new Object[]{this});
            return;
        }
        if (mPlayerEnv != null) {
            mPlayerEnv.getStateManager()
                    .registerListener(PlayerExtendStateData.DisplayStatus.class, this);
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "30786")) {
            $ipChange.ipc$dispatch("30786", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        // The view stays null unless the player is a VideoViewImpl2, and then both instanceof
        // checks below fail, so nothing happens.
        View playerView = null;
        if (mPlayer instanceof VideoViewImpl2) {
            playerView = ((VideoViewImpl2) mPlayer).getMediaPlayerView();

        }
        // Only a direct switch between these two states acts; for example FullScreen to
        // FullScreen, or any other status, is ignored.
        if (oldState == PlayerExtendStateData.DisplayStatus.MiniScreen && newState == PlayerExtendStateData.DisplayStatus.FullScreen) {
            if (playerView instanceof TinyVideoMediaPlayer) {
                ((TinyVideoMediaPlayer) playerView).enterFullScreen();
            }
        } else if (oldState == PlayerExtendStateData.DisplayStatus.FullScreen && newState == PlayerExtendStateData.DisplayStatus.MiniScreen) {
            if (playerView instanceof TinyVideoMediaPlayer) {
                ((TinyVideoMediaPlayer) playerView).exitFullScreen();
            }
        }
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "30823")) {
            $ipChange.ipc$dispatch("30823", new Object[]{this});
            return;
        }
        if (mPlayerEnv != null) {
            // Uses the same state class as registerListener, so the registration made in the
            // constructor is the one removed.
            mPlayerEnv.getStateManager().unRegisterListener(PlayerExtendStateData.DisplayStatus.class, this);
        }
        super.release();
    }

    @Override
    public boolean interrupted(int function) {
        if(AndroidInstantRuntime.support($ipChange, "30749")) {
            return (Boolean) $ipChange.ipc$dispatch("30749", new Object[]{this, function});
        }
        // Returns false for every function id.
        return false;
    }
}
