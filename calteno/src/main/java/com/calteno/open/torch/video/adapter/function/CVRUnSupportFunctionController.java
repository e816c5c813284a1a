/*
 * Blocks playback at interrupt type 7 when the source needs VR playback and VR is not enabled.
 * Before blocking, it reports the event and passes the current play status to the player
 * callback's ready-to-show dispatch.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.PlayerLogReporter;
import unnamed.VideoPlayUtils;
import unnamed.VrHelper;

public class CVRUnSupportFunctionController extends AbstractFunctionController {
    private static final String TAG = CVRUnSupportFunctionController.class.getSimpleName();

    public CVRUnSupportFunctionController(Context context, IVideoView videoView, IVideoEnv watchEnv) {
        super(context, videoView, watchEnv);
    }

    private void notifyPlayerShowUnSupportView() {
        // Reported before the null checks, so the report is sent even when there is no player
        // environment or callback.
        PlayerLogReporter.showVRUnsupported(VrHelper.isEnabled());
        if (mPlayerEnv == null) {
            return;
        }

        PlayerCallBack callback = mPlayerEnv.getPlayerCallBack();
        if (callback == null) {
            return;
        }
        callback.dispatchPlayReadyToShow(mPlayerEnv.getStateManager().getState(PlayerStateData.PlayStatus.class));
    }

    @Override
    public boolean interrupted(int type) {
        // Only type 7 is checked; returning true blocks it, and every other type returns false.
        if (type == 7) {
            if (VideoPlayUtils.hasSpecialSource(this.mPlayerEnv) && !VrHelper.isEnabled()) {
                //VR不支持，提示并中断
                notifyPlayerShowUnSupportView();
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> aClass, IState iState, IState iState1) {
    }
}
