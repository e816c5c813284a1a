/*
 * Builds the stack of player layers for a video view and passes play-state changes to them as
 * numeric commands. The constructor registers a state listener on the environment's player
 * callback. createLayerBeans builds the list in a fixed order: first the base and VR controllers,
 * then the status, definition, speed, multi-screen, share, interactive and snapshot layers. Each
 * layer factory is given this controller.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.controller.PlayerInteractiveController;
import com.calteno.open.torch.video.adapter.controller.VideoSharePanel;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedPanel;
import com.calteno.open.torch.video.adapter.controller.VideoSpeedTipsPanel;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLayer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器的层级控制器
 */
public class PlayerLayerController extends BaseVideoLayer {

    public PlayerLayerController(Context context,
                                 IObserver observer,
                                 IVideoEnv videoEnv,
                                 IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
        // Registered once per instance. The lambda holds a reference to this controller, so the
        // callback keeps it reachable for as long as the listener stays registered.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (PlayerCallBack.PlayStateChangedListener) (oldStatus, newStatus) -> onPlayStatusChanged(oldStatus, newStatus));
    }

    private void onPlayStatusChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {

        // Only the Error and Playing statuses send commands. On Error, 123 is processed before
        // 119, and every other status is ignored.
        if (newStatus == PlayerStateData.PlayStatus.Error) {
            //播放失败
            processCommand(123, null, null);
            processCommand(119, null, null);
        }

        // On Playing, 121 is processed before 118. The two ifs never both fire, because newStatus
        // can equal only one value.
        if (newStatus == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layers = new ArrayList<>();
        layers.addAll(PlayerControllerFactory.buildBaseWithVrControllers(context, videoView, videoEnv));

        layers.add(PlayerStatusLayer.createLayer(context, this, videoEnv, videoView));
        layers.add(getDefinitionPanel());
        layers.add(PlayerTipsLayer.createDefinitionTipsLayer(context, this, videoEnv));
        layers.add(VideoSpeedPanel.create(context, this, videoEnv));
        layers.add(VideoSpeedTipsPanel.createLayer(context, this, videoEnv));
        layers.add(SpeedPlayTipsLayer.create(context, this, videoEnv, videoView));
        layers.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));
        layers.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));
        layers.add(CMultiScreenLayer.createLayer(context, this, videoEnv));
        layers.add(VideoSharePanel.create(context, this, videoEnv));
        layers.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));
        layers.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));
        return layers;
    }

    /**
     * Public and non-final, so a subclass can override it to change the definition panel that
     * createLayerBeans adds.
     */
    @NonNull
    public PlayerLayerBean getDefinitionPanel() {
        return CVideoDefinitionPanel.createPanel(context, this, videoEnv);
    }
}
