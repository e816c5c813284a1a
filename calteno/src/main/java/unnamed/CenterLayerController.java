package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's controls over the video: the top bar (title, cast and listen-TV buttons), the
 * layers a kind adds, the bottom bar and the floating-window layer, in that order.
 */
public class CenterLayerController extends BaseVideoLayer {
    /** Set while the beans are built, from the constructor. */
    public ListenTvTopBar topBar;

    public CenterLayerController(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv, videoView);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                (oldStatus, newStatus) -> onPlayStatusChanged(oldStatus, newStatus));
    }

    private void onPlayStatusChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        if (newStatus == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (newStatus == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layers = getPlayerLayers();
        layers.add(getDefaultLayer());
        layers.add(createFloatingScreenLayer());
        return layers;
    }

    @NonNull
    public List<PlayerLayerBean> getPlayerLayers() {
        List<PlayerLayerBean> layers = new ArrayList<>();
        PlayerLayerBean topBarBean = ListenTvTopBar.create(context, this, videoEnv);
        topBar = (ListenTvTopBar) topBarBean.layerView;
        layers.add(topBarBean);
        layers.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));
        return layers;
    }

    /** The bottom bar. */
    @NonNull
    public PlayerLayerBean getDefaultLayer() {
        return CPlayerBottomBar.createLayerBean(context, this, videoEnv);
    }

    @NonNull
    public PlayerLayerBean createFloatingScreenLayer() {
        return FloatingScreenLayer.createLayer(context, this, videoEnv, videoView);
    }

    /** The top bar's cast (multi-screen) button. */
    public void setCastScreenEnabled(boolean enabled) {
        if (topBar != null) {
            topBar.setMultiScreenEnabled(enabled);
        }
    }

    /** The top bar's listen-TV button; the card players turn it off. */
    public void setLayerFlag(boolean enabled) {
        if (topBar != null) {
            topBar.setListenTvEnabled(enabled);
        }
    }
}
