/*
 * Video layer that reacts to play-state changes by sending fixed command codes and supplies its
 * child layers. The listener registered in the constructor sends two commands on Error and two on
 * Playing. createLayerBeans returns the compact controllers first, then a cover controller, then a
 * status layer built with this layer as its owner.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayStateLayer2 extends BaseVideoLayer {
    public PlayStateLayer2(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv, iVideoView);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (PlayerCallBack.PlayStateChangedListener) (oldStatus, newStatus) -> onPlayStateChanged(oldStatus, newStatus));
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
        // Error sends 123 then 119, and Playing sends 121 then 118, in that order; other states
        // send nothing.
        if (playStatus2 == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (playStatus2 == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(PlayerControllerFactory.buildCompactControllers(this.context, this.videoView, this.videoEnv));
        arrayList.add(PlayerCoverController.create(this.context, this.videoEnv));
        // Passes this layer to the status layer so the status layer can reach it.
        arrayList.add(PlayerStatusLayer.createLayer(this.context, this, this.videoEnv, this.videoView));
        return arrayList;
    }
}
