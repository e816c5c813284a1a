/*
 * Supplies the layer list for a video player built on BaseVideoLayer; the list holds a single
 * cover layer.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerLayers extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    public VideoPlayerLayers(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv, iVideoView);
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41230")) {
            return (List) ipChange.ipc$dispatch("41230", new Object[]{this});
        }
        List<PlayerLayerBean> arrayList = new ArrayList<>();
        arrayList.add(PlayerCoverController.create(this.context, this.videoEnv));
        return arrayList;
    }
}
