/*
 * Supplies the layer beans for a video player by building on VideoLayerManager. It appends a
 * first-frame controls layer and a snapshot layer to the parent's layer list, and replaces the
 * definition and tips panels with its own factories. Each method can be redirected through the
 * $ipChange hook.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class VideoLayerBeanProvider extends VideoLayerManager  {
    private static transient IpChange $ipChange;

    public VideoLayerBeanProvider(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        // context, videoEnv and videoView, used below, are inherited from the parent class and
        // filled from these arguments.
        super(context, observer, videoEnv, videoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        if (!AndroidInstantRuntime.support($ipChange, "21891")) {
            // The parent's list is extended in place, so the parent's layers keep their order and
            // the two new ones follow. That list must accept additions.
            List<PlayerLayerBean> beans = super.createLayerBeans();
            beans.add(PlayerControllerFactory.createFirstFrameControlsBean(this.context, this.videoView, this.videoEnv, false));
            beans.add(VideoSnapshotController.createPlayerLayerBean(this.context, this, this.videoEnv, this.videoView));
            return beans;
        }
        return (List) $ipChange.ipc$dispatch("21891", new Object[]{this});
    }

    @Override
    @NonNull
    public PlayerLayerBean createDefinitionPanel() {
        if (!AndroidInstantRuntime.support($ipChange, "21844")) {
            // This manager is passed to the panel factory together with the context and video
            // environment.
            return DefinitionPanelLayer.createPanel(this.context, this, this.videoEnv);
        }
        return (PlayerLayerBean) $ipChange.ipc$dispatch("21844", new Object[]{this});
    }

    @Override
    @NonNull
    public PlayerLayerBean createTipsPanel() {
        if (!AndroidInstantRuntime.support($ipChange, "21881")) {
            return PlayerTipsLayer.createTipsLayer(this.context, this, this.videoEnv);
        }
        return (PlayerLayerBean) $ipChange.ipc$dispatch("21881", new Object[]{this});
    }
}
