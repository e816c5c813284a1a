/*
 * Flips the presenter's muted flag through SplashAdPresenter.setMuted, sets the mute button icon
 * for the new state, then applies the flag to the video view.
 */
package unnamed;

import android.view.View;

import com.dalvofen.comm.player.player.VideoView;

/**
 * Toggles the player's mute state and updates the mute icon.
 */
public class MuteToggleListener2 implements View.OnClickListener {
    public final SplashAdPresenter controller;

    @Override
    public void onClick(View v) {
        SplashAdPresenter controller = this.controller;
        if (controller.muted) {
            SplashAdPresenter.setMuted(controller, false);
            this.controller.muteButton.setImageResource(DrawableIds3.icon_unmute);
        } else {
            SplashAdPresenter.setMuted(controller, true);
            this.controller.muteButton.setImageResource(DrawableIds3.icon_mute);
        }
        SplashAdPresenter current = this.controller;
        VideoView videoView = current.videoView;
        // When videoView is null only the flag and icon change; otherwise the player gets the
        // muted value read after setMuted ran.
        if (videoView != null) {
            videoView.setMute(current.muted);
        }
    }

    public MuteToggleListener2(SplashAdPresenter controller) {
        this.controller = controller;
    }
}
