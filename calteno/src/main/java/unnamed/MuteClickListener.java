/*
 * Toggles the banner's mute state on each click and swaps the icon to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dalvofen.comm.player.player.VideoView;

public class MuteClickListener implements View.OnClickListener {

  public final BannerAdView controller;
  public final ImageView muteIcon;

  public MuteClickListener(BannerAdView controller, ImageView muteIcon) {
    this.controller = controller;
    this.muteIcon = muteIcon;
  }

  @Override public void onClick(View view) {
    if (this.controller.muted) {
      BannerAdView.setMuted(this.controller, false);
      this.muteIcon.setImageResource(DrawableIds3.icon_unmute);
    } else {
      BannerAdView.setMuted(this.controller, true);
      this.muteIcon.setImageResource(DrawableIds3.icon_mute);
    }
    // The player is synced to the newly set flag; when videoView is null, only the flag and the
    // icon change.
    VideoView videoView = this.controller.videoView;
    if (videoView != null) {
      videoView.setMute(this.controller.muted);
    }
  }
}
