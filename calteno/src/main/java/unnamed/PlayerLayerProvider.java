/*
 * A video layer that builds the player's overlay layer beans and reacts to playback state. The
 * constructor subscribes to PlayStateChangedListener on the environment's PlayerCallBack, so every
 * state change reaches onPlayStateChanged. That method turns the Error and Playing statuses into
 * fixed pairs of processCommand calls. createLayerBeans assembles five layer beans and passes this
 * provider to every one except the first.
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

public class PlayerLayerProvider extends BaseVideoLayer {
    private transient static IpChange $ipChange;
    
    public PlayerLayerProvider(Context context, IObserver eventDispatcher, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, eventDispatcher, videoEnv, videoView);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, (old, cur) -> onPlayStateChanged(old, cur));
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus old, PlayerStateData.PlayStatus cur) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "41297")) {
            change.ipc$dispatch("41297", new Object[]{this, old, cur});
        } else {
            // Only the new status is checked. Error sends command 123 then 119, Playing sends 121
            // then 118, both with null arguments. Any other status sends nothing.
            if (cur == PlayerStateData.PlayStatus.Error) {
                processCommand(123, null, null);
                processCommand(119, null, null);
            }

            if (cur == PlayerStateData.PlayStatus.Playing) {
                processCommand(121, null, null);
                processCommand(118, null, null);
            }

        }
    }

    @NotNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "41294")) {
            return (List)change.ipc$dispatch("41294", new Object[]{this});
        } else {
            // A new list is built on each call. The first bean is made from videoView and the
            // environment, while the other four also receive this provider.
            List<PlayerLayerBean> layers = new ArrayList<>();
            layers.add(PlayerControllerFactory.createTinyDisplayStatusBean(context, videoView, videoEnv));
            layers.add(TopPlayerLayer.create(context, this, videoEnv));
            layers.add(PlayerBottomBarLayer.createLayerBean(context, this, videoEnv));
            layers.add(DefinitionTipsLayer.createLayerBean(context, this, videoEnv, true));
            layers.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));
            return layers;
        }
    }
}
