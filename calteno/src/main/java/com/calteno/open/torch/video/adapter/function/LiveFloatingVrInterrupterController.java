/*
 * Decides whether starting playback (status 0) is interrupted: only when the media source has a
 * selected definition and is time-shifted. It tells the player callback which outcome was chosen,
 * and for any other status it never interrupts.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.Definition;

public class LiveFloatingVrInterrupterController extends AbstractFunctionController {

    public LiveFloatingVrInterrupterController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
    }

    @Override
    public boolean interrupted(int playStatus) {
        if (playStatus == 0) {
            // Without an env or media source, it returns false and no callback is dispatched.
            if (mPlayerEnv == null || mPlayerEnv.getMediaSource() == null) {
                return false;
            }
            Definition mediaItem = mPlayerEnv.getMediaSource().getSelectedDefinition();
            // Both conditions are needed; for example, a time-shifted source with no selected
            // definition is not interrupted and dispatches dispatchStartPlayerNotVr.
            boolean interrupted = mediaItem != null && mPlayerEnv.getMediaSource().isTimeShift();
            // Tell the callback whether the VR interrupt is shown
            if (mPlayerEnv.getPlayerCallBack() != null) {
                if (interrupted) {
                    mPlayerEnv.getPlayerCallBack().dispatchInterceptVrStart();
                } else {
                    mPlayerEnv.getPlayerCallBack().dispatchStartPlayerNotVr();
                }
            }
            return interrupted;
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * State changes are ignored; the decision is made only inside interrupted.
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> statusClass, IState previous, IState current) {
    }
}
