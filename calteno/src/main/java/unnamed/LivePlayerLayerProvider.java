/*
 * Supplies the layer beans for a live video player: a cover layer followed by a live
 * scrolling-scene layer. Both are built from the context, video environment and video view given
 * to the constructor, which it passes to BaseVideoLayer and reads back as inherited fields. Like
 * each method here, createLayerBeans first offers its body to the hot-patch runtime.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveScrollingSceneController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class LivePlayerLayerProvider extends BaseVideoLayer {

    // Hot-patch hook, looked up by name by the patch runtime
    private static transient IpChange $ipChange;

    public LivePlayerLayerProvider(Context context, IObserver lisener, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, lisener, videoEnv, videoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        // When the patch runtime supports this id, the patched implementation replaces the body
        // and its list is returned instead.
        if (AndroidInstantRuntime.support(change, "47999")) {
            return (List) change.ipc$dispatch("47999", new Object[]{this});
        }
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        // The cover bean is added first, so it comes before the scrolling-scene bean in the
        // returned list.
        layerBeans.add(PlayerCoverController.create(context, videoEnv));

        // Passes this provider itself, so the scrolling-scene controller gets a reference back to
        // its owning layer.
        layerBeans.add(LiveScrollingSceneController.create(context, this, videoEnv, videoView));
        return layerBeans;
    }

}
