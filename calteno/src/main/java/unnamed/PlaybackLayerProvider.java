/*
 * Video layer that turns player status changes into layer commands and supplies the ordered list
 * of layer beans the player shows. The constructor subscribes to the environment's PlayerCallBack
 * so that every status change reaches onPlayStateChanged, which sends pairs of command codes
 * through processCommand. createLayerBeans gathers beans from several factories.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlaybackLayerProvider extends BaseVideoLayer {
    private static transient IpChange $ipChange;

    public PlaybackLayerProvider(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
        // Reads the videoEnv field inherited from BaseVideoLayer, so it must stay after the super
        // call.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (oldStatue, newStatue) -> onPlayStateChanged(oldStatue, newStatue));
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        if (AndroidInstantRuntime.support($ipChange, "41258")) {
            $ipChange.ipc$dispatch("41258", new Object[]{this, oldStatus, newStatus});
            return;
        }
        // An Error status sends 123 and then 119; a Playing status sends 121 and then 118; any
        // other status sends nothing. The two arguments besides the code are passed as null.
        if (newStatus == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (newStatus == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    /**
     * 创建播放器各层的 view list
     */
    @NotNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        if (AndroidInstantRuntime.support($ipChange, "41253")) {
            return (List<PlayerLayerBean>) $ipChange.ipc$dispatch("41253", new Object[]{this});
        }
        // Beans are appended in a fixed order: the extended full controllers first, then network
        // status, cover, live player, live end and unsupported hint. Moving a line changes where
        // that layer sits in the returned list.
        List<PlayerLayerBean> containerLayers = new ArrayList<>();
        containerLayers.addAll(PlayerControllerFactory.buildExtendedFullControllers(context, videoView, videoEnv));

        /**
         * 网络状态监听view (流量提醒view)
         */
        containerLayers.add(PlayerControllerFactory.createNetworkStatusBean(context, videoView, videoEnv));

        /**
         * 封面view
         */
        containerLayers.add(PlayerCoverController.create(context, videoEnv));

        /**
         * 底层view
         */
        containerLayers.add(LivePlayerLayer.createLayerBean(context, this, videoEnv, videoView));

        containerLayers.add(LiveEndLayer.createPlayerLayerBean(context, videoEnv));
        containerLayers.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));
        return containerLayers;
    }
}
