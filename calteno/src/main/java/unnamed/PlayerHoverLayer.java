/*
 * Video layer that builds a top bar and a bottom bar for the player and reacts to changes in
 * playback state. The constructor registers a play-state listener on the environment's player
 * callback, and the listener forwards each change to onPlayStateChanged. That method sends fixed
 * command codes through processCommand when playback enters Error or Playing. createLayerBeans
 * must run before updateHoverState, because it is what stores the top bar in hoverLayer.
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
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

public class PlayerHoverLayer extends BaseVideoLayer {
    private static transient IpChange $ipChange;
    /**
     * Set by createLayerBeans from the top-bar bean's layer view; it is null until then.
     */
    public ListenTvTopBar hoverLayer;

    @Override
    public List<PlayerLayerBean> createLayerBeans() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48093")) {
            return (List) ipChange.ipc$dispatch("48093", new Object[]{this});
        }
        // The top bar is added before the bottom bar, so the list holds them in that order.
        ArrayList<PlayerLayerBean> list = new ArrayList<>();
        PlayerLayerBean tvTopLayerBean = ListenTvTopBar.create(this.context, this, this.videoEnv);
        // The cast expects the bean from ListenTvTopBar.create to carry a ListenTvTopBar as its
        // layer view.
        this.hoverLayer = (ListenTvTopBar) tvTopLayerBean.layerView;
        list.add(tvTopLayerBean);
        PlayerLayerBean layerBean1 = VideoBottomBar.createLayerBean(this.context, this, this.videoEnv, this.videoView);
        list.add(layerBean1);
        return list;
    }

    public PlayerHoverLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iMediaLayerVideoView) {
        super(context, iObserver, iVideoEnv, iMediaLayerVideoView);
        // The listener is registered during construction, and through the anonymous inner class it
        // keeps a reference to this layer.
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, (PlayerCallBack.PlayStateChangedListener) new PlayerCallBack.PlayStateChangedListener() {

            @Override // com.calteno.open.video.PlayerCallBack.PlayStateChangedListener
            public final void notifyPlayStateChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
                PlayerHoverLayer.this.onPlayStateChanged(playStatus, playStatus2);
            }
        });
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48095")) {
            ipChange.ipc$dispatch("48095", new Object[]{this, playStatus, playStatus2});
            return;
        }
        // Only the new status, the second argument, is checked. Each matching branch sends two
        // commands in a fixed order.
        if (playStatus2 == PlayerStateData.PlayStatus.Error) {
            processCommand(123, null, null);
            processCommand(119, null, null);
        }
        if (playStatus2 == PlayerStateData.PlayStatus.Playing) {
            processCommand(121, null, null);
            processCommand(118, null, null);
        }
    }

    public void updateHoverState(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48096")) {
            ipChange.ipc$dispatch("48096", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Top bar state combines the current media source's visibility option with the caller's
        // flag. The layer's visibility then follows whether the hover status is HoverOn.
        this.hoverLayer.setTopBarState(this.videoEnv.getCurrentMediaSource().getOptions().isTopBarVisible(), z);
        this.hoverLayer.updateVisibility(PlayerStateUtil2.isHoverStatus(this.videoEnv, PlayerExtendStateData.HoverStatus.HoverOn));
    }
}
