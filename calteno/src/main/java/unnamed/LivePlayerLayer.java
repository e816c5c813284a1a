/*
 * Live-stream player overlay that decides whether its tip view and its loading view show, based on
 * four kinds of player state. createLayerBean wraps a new instance in a full-size PlayerLayerBean,
 * and collectStateClasses registers the state types it follows. setupStateData fills a table of
 * state-mask rows for each view and then hands that table to observeState.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class LivePlayerLayer extends VideoStatusController {
    private static transient IpChange $ipChange;

    public LivePlayerLayer(Context context, IVideoView iVideoView, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iVideoView, iObserver, iVideoEnv);
    }

    /**
     * Builds a new layer on every call. The -1, -1 layout params are MATCH_PARENT in both
     * directions, so the layer covers its whole FrameLayout parent.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22029")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("22029", new Object[]{context, iObserver, iVideoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new LivePlayerLayer(context, iVideoView, iObserver, iVideoEnv);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22050")) {
            ipChange.ipc$dispatch("22050", new Object[]{this, list});
            return;
        }
        // Keep this list in step with setupStateData, because each whenStates row there gives one
        // mask from each of these four state types.
        list.add(PlayerStateData.PlayStatus.class);
        list.add(PlayerStateData.PlayExtendStatus.class);
        list.add(PlayerExtendStateData.LivePlayerStatus.class);
        list.add(PlayerExtendStateData.NetWorkLockStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<BaseStatusController.StatusTip> playerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22068")) {
            ipChange.ipc$dispatch("22068", new Object[]{this, playerStateData});
            return;
        }
        // Masks are built with | and ~ on value() bits, so ~Error.value() covers every play status
        // except Error. In the tip view, an error with the live status not OVER and the network
        // not locked gives StatusTip(true, -2). Any status but Error or Stopped, while unlocked,
        // gives StatusTip(false, null, null). A network lock, with ALL in the other three places,
        // gives StatusTip(true, -1). A Stopped player that is not locked matches none of these
        // three rows.
        playerStateData.forView(PlayerViewId.VIDEO_CONTROL_VIEW_TIP)
                .whenStates(PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, ~PlayerExtendStateData.LivePlayerStatus.OVER.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()).apply(new BaseStatusController.StatusTip(true, -2))
                .whenStates(~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Stopped.value()), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.LivePlayerStatus.ALL, ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()).apply(new BaseStatusController.StatusTip(false, null, null))
                .whenStates(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.LivePlayerStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()).apply(new BaseStatusController.StatusTip(true, -1))
                .forView(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING)
                .whenStates(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.LivePlayerStatus.OVER.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value()).apply(new BaseStatusController.StatusTip(true, null, null))
                .whenStates(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.LivePlayerStatus.OVER.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()).apply(new BaseStatusController.StatusTip(false, null, null))
                .whenStates(~PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.LivePlayerStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null))
                .whenStates(PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.LivePlayerStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL).apply(new BaseStatusController.StatusTip(false, null, null));
        observeState(playerStateData);
    }
}
