/*
 * Builds the layers of a live video player, a top bar followed by a bottom bar, and later syncs
 * the top bar with hover state. createLayerBeans creates both beans and keeps the top bar view in
 * topBar. refreshHoverState then reads the media source options and the player's hover status to
 * set that bar's state and visibility.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveTopBar;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.bottombar.CPlayerBottomBar;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class LiveGuideLayer extends BaseVideoLayer {
    /**
     * Assigned only in createLayerBeans; refreshHoverState dereferences it, so calling
     * refreshHoverState first throws a NullPointerException.
     */
    public LiveTopBar topBar;

    public LiveGuideLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv, iVideoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> layerBeans = new ArrayList<>();
        PlayerLayerBean top = LiveTopBar.create(context, this, videoEnv);
        // The cast relies on the bean from LiveTopBar.create holding a LiveTopBar view.
        topBar = (LiveTopBar) top.layerView;
        topBar.setMultiScreenEnabled(false);
        layerBeans.add(top);

        layerBeans.add(CPlayerBottomBar.createLayerBean(context, this, videoEnv));

        return layerBeans;
    }

    public void refreshHoverState(boolean ecpmHoverOn) {
        topBar.setTopBarState(videoEnv.getMediaSource().getOptions().isTopBarVisible(), ecpmHoverOn);
        topBar.updateVisibility(PlayerStateUtil2.hasHoverStatus(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn));

    }
}
