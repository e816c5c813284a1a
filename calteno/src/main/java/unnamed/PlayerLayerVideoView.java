/*
 * A video layer that supplies a single extra layer, a VR guide layer built from the inherited
 * context and video environment, through createLayerBeans.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayerVideoView extends BaseVideoLayer {
    public PlayerLayerVideoView(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView iVideoView) {
        super(context, observer, videoEnv, iVideoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // A new list is built on every call, holding only the VR guide layer.
        List<PlayerLayerBean> playerLayerBeans = new ArrayList<>();
        playerLayerBeans.add(VrGuideLayer.create(context, this, videoEnv));
        return playerLayerBeans;
    }
}
