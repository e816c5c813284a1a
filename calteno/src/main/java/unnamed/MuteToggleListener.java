/*
 * Click listener that flips the owning splash view's muted flag, swaps the mute icon to match and
 * pushes the new state to the video view.
 */
package unnamed;

import android.view.View;

import app.ad.splash.SplashAdView;

/**
 * 静音控件点击监听，切换开关状态
 */
public class MuteToggleListener implements View.OnClickListener {
    public final SplashAdView owner;
    public MuteToggleListener( SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 切换状态
        if (owner.muted) {
            owner.muted = false;
            owner.muteIcon.setImageResource(Drawables.icon_unmute);
        } else {
            owner.muted = true;
            owner.muteIcon.setImageResource(Drawables.icon_mute);
        }

        // 在展示视频的情况下，切换静音状态
        if (null != owner.videoView) {
            // With no videoView, only the flag and the icon change.
            owner.videoView.setMute(owner.muted);
        }
    }
}
