/*
 * Assembles the layers of an embedded floating-screen player on top of CenterLayerController. It
 * appends a speed-switch layer to the inherited layers, uses the definition bottom bar as the
 * default layer, and builds the floating-screen layer while keeping its view as the controller.
 * The controller stays null until createFloatingScreenLayer has run.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.unified.web.embed.EmbedFloatingScreenController;

import java.util.List;

/**
 * Embed 的浮屏播放器
 *
 */
public class EmbedFloatingPlayer extends CenterLayerController {
    @Nullable
    public EmbedFloatingScreenController floatingScreenController;

    public EmbedFloatingPlayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> getPlayerLayers() {
        List<PlayerLayerBean> layers = super.getPlayerLayers();
        // 添加倍速切换浮层
        layers.add(SpeedSwitchController.createLayerBean(context, this, videoEnv));
        return layers;
    }

    @NonNull
    @Override
    public PlayerLayerBean getDefaultLayer() {
        // 底部清晰度切换条
        return DefinitionBottomBar.createLayerBean(context, this, videoEnv);
    }

    @NonNull
    @Override
    public PlayerLayerBean createFloatingScreenLayer() {
        PlayerLayerBean layerBean = EmbedFloatingScreenController.createLayer(context, this, videoEnv, videoView);
        // The layer's view is cast, so it must be an EmbedFloatingScreenController; each call
        // replaces the kept controller with the newest layer's view.
        floatingScreenController = (EmbedFloatingScreenController) layerBean.layerView;
        return layerBean;
    }

    @Nullable
    public EmbedFloatingScreenController getFloatingScreenController() {
        return floatingScreenController;
    }
}
