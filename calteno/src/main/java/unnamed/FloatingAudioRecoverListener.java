/*
 * Tracks whether the video is in floating-screen mode and reports through shouldRecoverAudio
 * whether audio should be recovered. The flag starts from the video view, then follows
 * FloatingModelStatus changes from the environment's state manager and calls to
 * setNeedAudioRecover, with the most recent write winning. The constructor registers with the
 * environment for both sources, and release undoes both registrations against the same stored
 * environment.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

public class FloatingAudioRecoverListener implements StateChangedListener, PlayerCallBack.AudioRecoverListener {
    public boolean isFloatingScreen;
    @Nullable
    public IVideoEnv videoEnv;

    /**
     * With a null video view the flag keeps its default of false until a state change or
     * setNeedAudioRecover sets it.
     */
    public FloatingAudioRecoverListener(@Nullable IVideoView videoView, @Nullable IVideoEnv videoEnv) {
        if (videoView != null) {
            this.isFloatingScreen = videoView.isFloatingScreen();
        }
        this.videoEnv = videoEnv;
        registerStateListener(videoEnv);
    }

    public final void onFloatingModelChanged(IState oldState, IState newState) {
        // Any new state other than the two floating-model values leaves the flag unchanged.
        if (newState == PlayerExtendStateData.FloatingModelStatus.CommonModel) {
            this.isFloatingScreen = false;
            return;
        }
        if (newState == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel) {
            this.isFloatingScreen = true;
        }
    }

    public boolean shouldRecoverAudio() {
        // The global VideoConfig switch overrides the flag, so with the switch off this is false
        // even in floating mode.
        if (!VideoConfig.isEnableFloatingAudioRecover()) {
            return false;
        }
        return this.isFloatingScreen;
    }

    public final void registerStateListener(@Nullable IVideoEnv videoEnv) {
        // The two registrations are independent: an environment without a state manager is still
        // added as an audio recover listener.
        if (videoEnv != null) {
            if (videoEnv.getStateManager() != null) {
                videoEnv.getStateManager().registerListener(PlayerExtendStateData.FloatingModelStatus.class, this);
            }
            PlayerStateUtil.addAudioRecoverListener(videoEnv, this);
        }
    }

    public void release() {
        if (this.videoEnv != null && this.videoEnv.getStateManager() != null) {
            this.videoEnv.getStateManager().unRegisterListener(PlayerExtendStateData.FloatingModelStatus.class, this);
        }
        PlayerStateUtil.removeAudioRecoverListener(this.videoEnv, this);
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> cls, IState oldState, IState newState) {
        onFloatingModelChanged(oldState, newState);
    }

    /**
     * Writes the same flag as the state callbacks, so the later of the two decides the result of
     * shouldRecoverAudio.
     */
    @Override
    public void setNeedAudioRecover(boolean needAudioRecover) {
        this.isFloatingScreen = needAudioRecover;
    }
}
