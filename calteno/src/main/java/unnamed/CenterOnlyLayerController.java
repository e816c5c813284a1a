package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * A player's one layer: the playback controllers and the status layer under the controls of
 * CenterLayerController.
 */
public class CenterOnlyLayerController extends CenterLayerController {

    public CenterOnlyLayerController(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> getPlayerLayers() {
        List<PlayerLayerBean> layers = PlayerControllerFactory.buildPlaybackControllers(context, videoView, videoEnv);
        layers.add(PlayerStatusLayer.createLayer(context, this, videoEnv, videoView));
        layers.addAll(super.getPlayerLayers());
        return layers;
    }
}
