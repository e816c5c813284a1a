/*
 * Builds a player's layer list by taking the layer beans that the PlayerLayerManager parent
 * creates and appending, at the end, one from SimpleProgressBarView made with the same context and
 * video environment.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * 播放器界面所有View
 *
 */
public class LayerListPlayer extends PlayerLayerManager {
    private static transient IpChange $ipChange;

    public LayerListPlayer(Context context, IObserver observer, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, observer, iVideoEnv, iVideoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        // When AndroidInstantRuntime.support accepts this method's id, the call goes to
        // ipc$dispatch and its result replaces the body below.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44969")) {
            return (List) change.ipc$dispatch("44969", new Object[]{this});
        }
        List<PlayerLayerBean> layerBeans = super.createLayerBeans();
        layerBeans.add(SimpleProgressBarView.createLayerBean(context, videoEnv));
        return layerBeans;
    }

}
