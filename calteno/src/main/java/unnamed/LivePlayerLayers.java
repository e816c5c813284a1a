/*
 * Builds the overlay layers for live-stream playback on top of BaseVideoLayer. createLayerBeans
 * assembles the list from several controllers and keeps the top bar it creates. updateHoverState
 * and updateFullscreen act only on that top bar, so they need createLayerBeans to have run first;
 * before that, topBar is null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.LiveActivityListController;
import com.calteno.open.live.player.LivePlayerBackBottomBar;
import com.calteno.open.live.player.LiveTopBar;
import com.calteno.open.live.player.ProgramListController;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.VideoSnapshotController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class LivePlayerLayers extends BaseVideoLayer {
    /**
     * Assigned only inside createLayerBeans. Each call replaces it with the newly created bar.
     */
    public LiveTopBar topBar;

    public LivePlayerLayers(Context context, IObserver observer,
                            IVideoEnv env, IVideoView videoView) {
        super(context, observer, env, videoView);
    }

    @NonNull
    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        List<PlayerLayerBean> list = new ArrayList<>();
        PlayerLayerBean bean = LiveTopBar.create(context, this, videoEnv);
        // Assumes the bean from LiveTopBar.create holds a LiveTopBar view. Any other view type
        // throws ClassCastException here.
        topBar = (LiveTopBar) bean.layerView;

        // The list keeps insertion order: the top bar comes first and the snapshot controller
        // last.
        list.add(bean);
        list.add(LivePlayerBackBottomBar.createLayerBean(context, this, videoEnv));
        list.add(LiveActivityListController.createPlaybackLayer(context, this, videoEnv));
        list.add(VideoMarkTipsLayer.create(context, this, videoEnv));
        list.add(DefinitionTipsLayer.createLayerBean(context, this, videoEnv, false));

        list.add(ProgramListController.create(context, this, videoEnv));
        list.add(VrGuideLayer.create(context, this, videoEnv));
        list.add(UnsupportedHintLayer.createLayerBean(context, this, videoEnv));
        // This is the only layer given the video view itself. The others receive just the context,
        // this object and the environment.
        list.add(VideoSnapshotController.createPlayerLayerBean(context, this, videoEnv, videoView));
        return list;
    }

    public void updateHoverState(boolean isHoverOn) {
        // Visibility comes from the media source options with the passed hover flag.
        // updateVisibility then reads hover status from the environment rather than the parameter,
        // so the two can differ.
        topBar.setTopBarState(videoEnv.getMediaSource().getOptions().isTopBarVisible(), isHoverOn);
        topBar.updateVisibility(PlayerStateUtil2.isHoverStatus(videoEnv, PlayerExtendStateData.HoverStatus.HoverOn));
    }

    /**
     * The top bar's title takes the full-screen or the small layout.
     */
    public void updateFullscreen(boolean fullscreen) {
        topBar.updateTitleLayout(fullscreen);
    }
}
