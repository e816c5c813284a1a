/*
 * Video layer that builds the player's layer beans and passes on events it cannot handle to an
 * observer. handleEvent gives the base class the first chance and asks the observer only when the
 * base class returns false. createLayerBeans builds three layer beans from the context,
 * environment and video view held by the base class.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.floating.player.LiveFloatingRoomVRInterceptUIController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayerManager extends BaseVideoLayer {
  private static transient IpChange $ipChange;

  public PlayerLayerManager(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
    super(context, observer, videoEnv, videoView);
  }

  @Override
  public boolean handleEvent(int destCode, RecyclableBundle request, @Nullable RecyclableBundle response) {
    // When AndroidInstantRuntime reports support for this id, the call goes to the IpChange
    // dispatcher and the body below is skipped.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "44961")) {
      return (Boolean) change.ipc$dispatch("44961", new Object[]{this, destCode, request, response});
    }
    // The base class result decides whether the observer is consulted at all.
    boolean handled = super.handleEvent(destCode, request, response);
    if (!handled && this.observer != null) {
      // If the observer is null, an event the base class did not handle makes this method return
      // false.
      handled = this.observer.handleEvent(destCode, request, response);
    }
    return handled;
  }

  @Override
  public List<PlayerLayerBean> createLayerBeans() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "44957")) {
      return (List) change.ipc$dispatch("44957", new Object[]{this});
    }
    // Beans are added in a fixed order, and the last two also receive this manager itself.
    List<PlayerLayerBean> list = new ArrayList<>();
    list.add(PlayerControllerFactory.createAudioFocusBean(this.context, this.videoView, this.videoEnv));
    list.add(FloatingStatusController.createLayerBean(this.context, this, this.videoEnv, this.videoView));
    list.add(LiveFloatingRoomVRInterceptUIController.createPlayerLayer(this.context, this, this.videoEnv, this.videoView));
    return list;
  }
}
