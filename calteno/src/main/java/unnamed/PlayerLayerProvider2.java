/*
 * Builds the layer list for a live video player and turns play-state changes into numbered
 * commands. The constructor subscribes to the player callback's state changes. An Error state
 * sends commands 123 and then 119, and a Playing state sends 121 and then 118, through
 * processCommand. createLayerBeans puts the standard controllers first and then appends the
 * live-specific layers. One of these is the LiveStatusLayer made by createLayerBean, which also
 * stores it in layerView for getLayerView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayerProvider2 extends BaseVideoLayer {
    /**
     * Null until createLayerBean has run; each call to it replaces this reference.
     */
    public LiveStatusLayer layerView;

    public PlayerLayerProvider2(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView player) {
        super(context, observer, videoEnv, player);

        // Every state change is forwarded with both the old and the new state.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (oldState, newState) -> onPlayStateChanged(oldState, newState));
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        // Only Error and Playing send commands; other states are ignored, and the old state is
        // never read.
        if (newState == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (newState == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }


    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();

        // The standard controllers come first, and the live layers follow in the order they are
        // added below.
        layerBeans.addAll(PlayerControllerFactory.buildStandardControllers(context, videoView, videoEnv, false));
        layerBeans.add(LivePlayerLayer.createLayerBean(context, this, videoEnv, videoView));
        layerBeans.add(LiveEndLayer.createPlayerLayerBean(context, videoEnv));
        layerBeans.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));
        layerBeans.add(BottomBarLayer.createLayerBean(context, this, videoEnv));
        // Calls this class's createLayerBean, which also sets layerView as a side effect.
        layerBeans.add(createLayerBean(context, this, videoEnv));
        layerBeans.add(SoundSwitchController.newPlayerLayerFull(context, videoEnv, videoView, this, false, true));
        return layerBeans;
    }

    public LiveStatusLayer getLayerView() {
        return layerView;
    }

    public final PlayerLayerBean createLayerBean(Context context, IObserver layerObserver, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerView = new LiveStatusLayer(context, layerObserver, videoEnv);
        layerView.setAutoShow(false);
        layerView.setAutoHide(false);
        layerBean.layerView = layerView;

        // Spans the full width, with height wrapped to its content, and is pinned to the top of
        // the parent FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.TOP;
        layerBean.layoutParams = layoutParams;
        return layerBean;
    }
}
