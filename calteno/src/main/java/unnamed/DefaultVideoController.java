/*
 * Simplest player layer: a single sound switch layer built through the BaseVideoLayer machinery.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class DefaultVideoController extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    public DefaultVideoController(Context context, IObserver observer, IVideoEnv env, IVideoView vv) {
        super(context, observer, env, vv);
    }

    @Override
    @NonNull
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41265")) {
            return (List) ipChange.ipc$dispatch("41265", new Object[]{this});
        }
        // Called from the superclass constructor via initView, so only superclass fields are
        // available here; context, environment, video view and observer are all set by then. The
        // returned list has exactly one bean.
        List<PlayerLayerBean> list = new ArrayList<>();
        list.add(SoundSwitchController.newPlayerLayerWithObserver(this.context, this.videoEnv, this.videoView, this.observer, true));
        return list;
    }
}
