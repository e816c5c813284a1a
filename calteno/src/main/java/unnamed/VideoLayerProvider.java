/*
 * Video layer whose createLayerBeans builds the player layers. The result holds exactly one layer,
 * a cover controller made from this layer's context and video environment.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class VideoLayerProvider extends BaseVideoLayer {

    public VideoLayerProvider(Context context, IObserver publisher, IVideoEnv videoEnv
            , IVideoView videoView) {
        super(context, publisher, videoEnv, videoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // A new list is built on each call.
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        layerBeans.add(PlayerCoverController.create(context, videoEnv));
        return layerBeans;
    }
}
