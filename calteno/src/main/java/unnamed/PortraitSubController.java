package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.functioncontroller.LivePortraitSubCollaborativeFunction;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the portrait room's second camera screen: its one function is the sub screen's side
 * of the cameras' collaboration (LivePortraitSubCollaborativeFunction), which follows the main
 * screen.
 */
public class PortraitSubController extends BaseVideoLayer {

    public PortraitSubController(Context context, IObserver observer, IVideoEnv env, IVideoView videoView) {
        super(context, observer, env, videoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        PlayerLayerBean function = new PlayerLayerBean();
        function.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        function.functionController = new LivePortraitSubCollaborativeFunction(context, videoView, videoEnv, this);
        layerBeans.add(function);
        return layerBeans;
    }
}
