/*
 * Supplies a full-size overlay layer for a video player that shows or hides a tip view, a loading
 * view and a replay view according to the player's combined state. createLayerBean wraps a new
 * instance in a PlayerLayerBean; collectStateClasses declares the four state dimensions the layer
 * depends on, and setupStateData attaches a rule table for each view and then calls observeState.
 * When a tip is shown, the base class handles it first and the video view may then reposition it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.TinyVideoMediaPlayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class PlayerControlLayer extends VideoStatusController {
    private static transient IpChange $ipChange;

    public PlayerControlLayer(Context context, IVideoView iVideoView, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iVideoView, iObserver, iVideoEnv);
    }

    /**
     * Each call constructs a new layer view, so every bean carries its own controller.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        if (AndroidInstantRuntime.support($ipChange, "28272")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("28272", new Object[]{context, iObserver, iVideoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new PlayerControlLayer(context, iVideoView, iObserver, iVideoEnv);
        // -1 is MATCH_PARENT for both width and height, so the layer covers its whole container.
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        if (AndroidInstantRuntime.support($ipChange, "28338")) {
            $ipChange.ipc$dispatch("28338", new Object[]{this, list});
            return;
        }
        // The order here (display, play, play-extend, network lock) is the order in which each
        // whenStates call in setupStateData passes its four masks.
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerStateData.PlayStatus.class);
        list.add(PlayerStateData.PlayExtendStatus.class);
        list.add(PlayerExtendStateData.NetWorkLockStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<BaseStatusController.StatusTip> playerStateData) {
        if (AndroidInstantRuntime.support($ipChange, "28358")) {
            $ipChange.ipc$dispatch("28358", new Object[]{this, playerStateData});
            return;
        }
        // Each whenStates call takes one bit mask per dimension and is followed by the StatusTip
        // to apply when they match; ~X.value() selects every state of that dimension except X. Tip
        // view: hidden unless the play status is Error, then shown with -2. Loading view: hidden
        // in MiniScreen; in FullScreen shown while Loading or Seeking, not in Error and not
        // NetWorkLock; hidden when neither Loading nor Seeking, or in Error. Replay view: hidden
        // in MiniScreen; in FullScreen shown only when Completed, hidden otherwise.
        playerStateData.forView(PlayerViewId.VIDEO_CONTROL_VIEW_TIP).whenStates(PlayerExtendStateData.DisplayStatus.ALL, ~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.ALL, PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(true, -2)).forView(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING).whenStates(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(), ~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()).apply(new BaseStatusController.StatusTip(true, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(), ~PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null)).forView(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY).whenStates(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(true, null, null)).whenStates(PlayerExtendStateData.DisplayStatus.FullScreen.value(), ~PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null));
        // Called last, once all three views have their rules; observeState is inherited.
        observeState(playerStateData);
    }

    @Override
    public void showTip(@NonNull BaseStatusController.StatusTip statusTip) {
        if (AndroidInstantRuntime.support($ipChange, "28327")) {
            $ipChange.ipc$dispatch("28327", new Object[]{this, statusTip});
            return;
        }
        super.showTip(statusTip);
        // Runs after super.showTip. Only a TinyVideoMediaPlayer recentres the tip view;
        // other video views are left as they are.
        View videoView = this.videoView.getVideoView();
        if (videoView instanceof TinyVideoMediaPlayer) {
            ((TinyVideoMediaPlayer) videoView).placeToCenter(this.tipsView);
        }
    }

    @Override
    public int getTipBackgroundColor() {
        if (AndroidInstantRuntime.support($ipChange, "28391")) {
            return ((Integer) $ipChange.ipc$dispatch("28391", new Object[]{this})).intValue();
        }
        // 0 is fully transparent as an ARGB colour int, so no background colour shows behind the
        // tip.
        return 0;
    }
}
