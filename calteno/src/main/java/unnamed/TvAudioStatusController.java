/*
 * Controls the status overlays for TV-audio playback inside the video player's layer system.
 * createPlayerLayer wraps a new controller in a full-size layer. collectStateClasses registers
 * three state types, and setupStateData builds show/hide rules, one mask per registered type, for
 * the tip, loading and replay views. The base class then calls onViewStateChanged as state changes
 * and onViewAction on taps. Both handlers go to TvAudioManager, and the replay view's visibility
 * also depends on the current media source.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class TvAudioStatusController extends BaseStatusController {
    private static transient IpChange $ipChange;

    public TvAudioStatusController(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
    }

    /**
     * -1 for both sizes is MATCH_PARENT, so the layer covers the whole player.
     */
    public static PlayerLayerBean createPlayerLayer(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24808")) {
            return (PlayerLayerBean) change.ipc$dispatch("24808", new Object[]{context, observer, videoEnv});
        }
        PlayerLayerBean playerLayerView = new PlayerLayerBean();
        playerLayerView.layerView = new TvAudioStatusController(context, observer, videoEnv);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        playerLayerView.layoutParams = layoutParams;

        return playerLayerView;
    }

    /**
     * 注册需要监听的状态类型
     *
     * @param observer
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> observer) {
        // The order here sets the order of the masks in every whenStates call: play status, then
        // player model, then network lock.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24845")) {
            change.ipc$dispatch("24845", new Object[]{this, observer});
            return;
        }
        observer.add(PlayerExtendStateData.TVAudioPlayStatus.class);
        observer.add(PlayerExtendStateData.PlayerModelStatus.class);
        observer.add(PlayerExtendStateData.NetWorkLockStatus.class);
    }

    //UI各个条件变化监听
    @Override
    public void setupStateData(PlayerStateData<StatusTip> playerStateData) {
        // In the rules, ALL matches any state of a type and ~value() is the bitwise complement of
        // one state's value. Under the TV-audio model, the tip shows on Error and the loading view
        // on Preparing. Replay shows on Completed without network lock. Each view is hidden
        // otherwise, including under any other model.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24862")) {
            change.ipc$dispatch("24862", new Object[]{this, playerStateData});
            return;
        }

        //需要显示的UI列表
        playerStateData.forView(PlayerViewId.VIDEO_CONTROL_VIEW_TIP)
                // 播放错误
                .whenStates(
                        PlayerExtendStateData.TVAudioPlayStatus.Error.value(),
                        PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL
                )
                .apply(new StatusTip(true, -2))

                .whenStates(~PlayerExtendStateData.TVAudioPlayStatus.Error.value(), PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.ALL)
                .apply(new StatusTip(false, null, null))
                .whenStates(PlayerExtendStateData.TVAudioPlayStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.ALL)
                .apply(new StatusTip(false, null, null))

                .forView(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING)
                //播放正在准备
                .whenStates(
                        PlayerExtendStateData.TVAudioPlayStatus.Preparing.value(),
                        PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL
                )
                .apply(new StatusTip(true, null, null))
                .whenStates(~PlayerExtendStateData.TVAudioPlayStatus.Preparing.value(), PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.ALL)
                .apply(new StatusTip(false, null, null))
                .whenStates(PlayerExtendStateData.TVAudioPlayStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.ALL)
                .apply(new StatusTip(false, null, null))

                //显示重新播放
                .forView(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY)
                .whenStates(
                        PlayerExtendStateData.TVAudioPlayStatus.Completed.value(),
                        PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value()
                )
                .apply(new StatusTip(true, null, null))

                .whenStates(~PlayerExtendStateData.TVAudioPlayStatus.Completed.value(), PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value())
                .apply(new StatusTip(false, null, null))
                .whenStates(PlayerExtendStateData.TVAudioPlayStatus.ALL, PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value())
                .apply(new StatusTip(false, null, null))

                .whenStates(PlayerExtendStateData.TVAudioPlayStatus.ALL, ~PlayerExtendStateData.PlayerModelStatus.TVAudioModel.value(), PlayerExtendStateData.NetWorkLockStatus.ALL)
                .apply(new StatusTip(false, null, null))
        ;

        // Starts observing only after all rules are added, so the first evaluation sees the full
        // rule set.
        this.observeState(playerStateData);

    }

    @Override
    public void onViewAction(int viewId, @NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24920")) {
            change.ipc$dispatch("24920", new Object[]{this, viewId, view});
            return;
        }
        // A tap on the tip toggles playback and hides the tip at once, without waiting for the
        // next state change.
        if (viewId == PlayerViewId.VIDEO_CONTROL_VIEW_TIP) {
            TvAudioManager.getInstance().togglePlayPause();
            this.tipsView.setVisibility(View.GONE);
        } else if (viewId == PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY) {
            TvAudioManager.getInstance().togglePlayPause();
        }
    }

    @Override
    public void onViewStateChanged(@NonNull PlayerStateData<StatusTip> playerStateData, int viewId, @Nullable StatusTip state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24868")) {
            change.ipc$dispatch("24868", new Object[]{this, playerStateData, viewId, state});
            return;
        }
        // The base class runs first; afterwards the replay view's visibility is set again here.
        super.onViewStateChanged(playerStateData, viewId, state);
        if (viewId == PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY && state != null) {
            // The replay view is visible only when the source is neither live nor time-shifted and
            // the rule says visible. For example, a live source with visible true still gives
            // GONE.
            replayView.setVisibility((videoEnv.getCurrentMediaSource().isNotLiveOrShift() && state.visible) ? View.VISIBLE : View.GONE);
        }
    }
}
