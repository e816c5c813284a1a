/*
 * Video layer whose only sub-layer is a player cover; createLayerBeans creates that cover, and the
 * constructor gives it a black default cover.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerLayer2 extends BaseVideoLayer {
    public PlayerCoverController layer;

    public VideoPlayerLayer2(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
        // applyBackground dereferences layer, so createLayerBeans must have run before this call.
        applyBackground();
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        PlayerLayerBean layerBean = PlayerCoverController.create(context, videoEnv);
        // The created view is kept so that applyBackground can set its default cover.
        layer = (PlayerCoverController) layerBean.layerView;
        layerBeans.add(layerBean);
        return layerBeans;
    }

    public void applyBackground() {
        layer.setDefaultCover(new ColorDrawable(ResHelper.getColor(ColorResources21.common_black_color)));
    }
}
