/*
 * Builds the ordered list of player layers for a video view on top of BaseVideoLayer and reacts to
 * play state changes. The constructor subscribes to state changes through the environment's player
 * callback. Each change to Error or Playing issues a fixed pair of numeric commands through
 * processCommand. createLayerBeans assembles the layers and, as a side effect, stores the cover
 * controller so getControlLayer can return it.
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
 * 播放器层级View创建
 */
public class VideoLayerManager extends BaseVideoLayer {
    //控制面板
    public PlayerCoverController controlLayer;

    public VideoLayerManager(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);

        // Reads the videoEnv field of the base class only after the super constructor has run.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (old, status) -> onPlayStatusChanged(old, status));
    }

    private void onPlayStatusChanged(PlayerStateData.PlayStatus old, PlayerStateData.PlayStatus status) {
        // Error sends command 123 then 119, Playing sends 121 then 118, and any other state sends
        // nothing. A status can match only one of the two checks.
        if (status == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (status == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> viewBeans = new ArrayList<>();

        // Playback controllers from the factory come first, ahead of every layer added below.
        viewBeans.addAll(PlayerControllerFactory.buildPlaybackControllers(context, videoView, videoEnv));

        //video control controller
        PlayerLayerBean controlView = PlayerCoverController.create(context, videoEnv);
        // The cast requires the bean's layerView to be a PlayerCoverController. The field stays
        // null until this method runs.
        controlLayer = (PlayerCoverController) controlView.layerView;
        viewBeans.add(controlView);

        //video status layou
        viewBeans.add(PlayerStatusLayer.createLayer(context, this, videoEnv, videoView));

        //definition panel
        viewBeans.add(createDefinitionPanel());

        // This is the definition tips layer from createTipsPanel, separate from the general tips
        // layer added further down.
        viewBeans.add(createTipsPanel());

        //speed panel
        viewBeans.add(VideoSpeedPanel.create(context, this, videoEnv));

        //speed  tips
        viewBeans.add(VideoSpeedTipsPanel.createLayer(context, this, videoEnv));

        //tips
        viewBeans.add(PlayerTipsLayer.createTipsLayer(context, this, videoEnv));

        //多屏面板
        viewBeans.add(MultiScreenPanel.createLayerBean(context, this, videoEnv));

        //引导图 图层
        viewBeans.add(MultiScreenGuideLayer.createLayerBean(context, this, videoEnv));

        viewBeans.add(CMultiScreenLayer.createLayer(context, this, videoEnv));


        //视频分享面板
        viewBeans.add(VideoSharePanel.create(context, this, videoEnv));

        //交互面板
        viewBeans.add(PlayerInteractiveController.createLayerBean(context, this, videoEnv));

        //视频截图
        viewBeans.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));
        return viewBeans;
    }

    /**
     * Public and non-final, so a subclass can override it to supply a different definition panel
     * while keeping the rest of the list.
     */
    @NonNull
    public PlayerLayerBean createDefinitionPanel() {
        return CVideoDefinitionPanel.createPanel(context, this, videoEnv);
    }

    @NonNull
    public PlayerLayerBean createTipsPanel() {
        return PlayerTipsLayer.createDefinitionTipsLayer(context, this, videoEnv);
    }

    //------------------------------------------------------------公共的方法部分

    public PlayerCoverController getControlLayer() {
        // Returns null if createLayerBeans has not been called yet.
        return controlLayer;
    }
}
