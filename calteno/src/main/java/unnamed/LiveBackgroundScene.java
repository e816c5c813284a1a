/*
 * Builds a video layer stack of two layers, a cover controller placed first and a scrolling scene
 * controller placed second, then gives the cover a plain colour drawable as its default.
 * createLayerBeans keeps the cover controller in backgroundLayer, and setupBackground uses that
 * field.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveScrollingSceneController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播背景场景
 */
public class LiveBackgroundScene extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    /**
     * Assigned only in createLayerBeans; until then it is null.
     */
    public PlayerCoverController backgroundLayer;


    public LiveBackgroundScene(Context context, IObserver parentLox, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, parentLox, videoEnv, videoView);
        // Runs right after the superclass constructor; setupBackground dereferences
        // backgroundLayer, so createLayerBeans must have run before this line.
        setupBackground();
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48023")) {
            return (List) ipChange.ipc$dispatch("48023", new Object[]{this});
        }
        List<PlayerLayerBean> beans = new ArrayList<>();

        PlayerLayerBean bean = PlayerCoverController.create(context, videoEnv);
        // The cast assumes the bean built by PlayerCoverController.create holds a
        // PlayerCoverController as its layerView.
        backgroundLayer = (PlayerCoverController) bean.layerView;
        beans.add(bean);

        // The scrolling controller receives this layer as its parent along with the shared
        // environment and video view.
        beans.add(LiveScrollingSceneController.create(context, this, videoEnv, videoView));

        return beans;
    }


    public void setupBackground() {
        IpChange ipChange = $ipChange;
        // When the hook does not accept the key, the default cover is set from a resource colour;
        // when it does, the call is forwarded instead.
        if (!AndroidInstantRuntime.support(ipChange, "48024")) {
            backgroundLayer.setDefaultCover(new ColorDrawable(ResHelper.getColor(LiveColorIds.common_black_color)));
            return;
        }
        ipChange.ipc$dispatch("48024", new Object[]{this});
    }
}
