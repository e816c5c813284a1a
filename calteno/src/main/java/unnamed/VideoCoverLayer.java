package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * The video's cover layer as the live and full-screen layers place it: the player's cover
 * (PlayerCoverController), filling the layer.
 */
public class VideoCoverLayer extends PlayerCoverController {

    public VideoCoverLayer(Context context, IVideoEnv videoEnv) {
        super(context, videoEnv, false);
    }

    public static PlayerLayerBean createLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        PlayerLayerBean layer = new PlayerLayerBean();
        layer.layerView = new VideoCoverLayer(context, videoEnv);
        layer.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layer;
    }
}
