/*
 * Adds a centered replay tip to a player status layer and decides when it shows. The constructor
 * builds the hidden tip and registers the layer with the video environment. setupStateData
 * declares, for each combination of player states, whether the tip should be visible, and
 * onViewStateChanged passes that result to updateTipVisibility. updateTipVisibility still hides
 * the tip unless the source is live, the host activity is not finishing, the media status is not 3
 * or 5, and no retry stop has been reported. Tapping the tip hides it and then either replays or
 * starts playback, and unregisterStateListeners undoes the constructor's registration. Every
 * method except the constructor first hands the call to $ipChange when AndroidInstantRuntime
 * reports a patch for its key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

public class ReplayTipLayer extends PlayerStatusLayer implements PlayerCallBack.PreErrorRetryStopListener {
    private static transient IpChange $ipChange;
    /**
     * Set by notifyPreErrorRetryStop; while true, updateTipVisibility keeps the tip GONE even when
     * the state table asks for it.
     */
    public boolean retryStopped;
    @NonNull
    public CPlayerStatusTipsView replayTipView;

    public ReplayTipLayer(Context context, IVideoView iVideoView, IObserver iObserver, IVideoEnv videoEnv) {
        super(context, iVideoView, iObserver, videoEnv);
        // initTipView runs before the listener is registered, so replayTipView is non-null before
        // any state callback can reach this layer.
        this.initTipView();
        PlayerStateUtil2.registerStateListener(this.videoEnv, this);
    }

    /**
     * Pairs a new layer with full-size layout params for the player's layer list. The argument
     * order differs from the constructor, which takes iVideoView second.
     */
    public static PlayerLayerBean createLayer(Context context, IObserver iObserver, IVideoEnv videoEnv, IVideoView iVideoView) {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23259")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("23259", new Object[]{context, iObserver, videoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new ReplayTipLayer(context, iVideoView, iObserver, videoEnv);
        // -1 is MATCH_PARENT for both width and height, so the layer covers the whole player.
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return playerLayerBean;
    }

    public final void initTipView() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23297")) {
            $ipChange.ipc$dispatch("23297", new Object[]{this});
            return;
        }
        // The tip starts GONE and is shown only through updateTipVisibility. Its id is the
        // primary key set up in setupStateData and matched in onViewStateChanged.
        this.replayTipView = new CPlayerStatusTipsView(this.context);
        this.replayTipView.setId(PlayerViewId.LIVE_PORTRAIT_REPLAY_BTN);
        this.replayTipView.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT, and gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 |
        // CENTER_VERTICAL 16), so the tip keeps its natural size in the middle of rootLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.rootLayout.addView(this.replayTipView, layoutParams);
        this.replayTipView.setTipImg(IconResources.icon_c_play);
        this.replayTipView.setTipText("", ResHelper.getString3(StringResourceIds.st_feeds_player_mobile_network_continue));
        this.replayTipView.onThemeChanged();
        this.replayTipView.setActionViewClickListener(view -> this.onReplayClick(view));
    }

    /**
     * Returns false when the context is not an Activity, so a non-Activity context never hides the
     * tip on this ground.
     */
    public final boolean isActivityFinishing() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23307")) {
            return ((Boolean) $ipChange.ipc$dispatch("23307", new Object[]{this})).booleanValue();
        }
        Context context = this.context;
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Returns false when the environment, its media source or the status info is missing, so
     * missing status never hides the tip; otherwise it returns true only for status codes 3 and 5.
     */
    public final boolean isPausedOrStopped() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23352")) {
            return ((Boolean) $ipChange.ipc$dispatch("23352", new Object[]{this})).booleanValue();
        }
        IVideoEnv iVideoEnv = this.videoEnv;
        if (iVideoEnv == null || iVideoEnv.getVideoMediaSource() == null || this.videoEnv.getVideoMediaSource().getStatusInfo() == null) {
            return false;
        }
        int status = this.videoEnv.getVideoMediaSource().getStatusInfo().getStatus();
        return status == 3 || status == 5;
    }

    /**
     * A missing environment or media source counts as not live, which keeps the tip hidden in
     * updateTipVisibility.
     */
    public final boolean isLiveSource() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23368")) {
            return ((Boolean) $ipChange.ipc$dispatch("23368", new Object[]{this})).booleanValue();
        }
        IVideoEnv iVideoEnv = this.videoEnv;
        if (iVideoEnv == null || iVideoEnv.getVideoMediaSource() == null) {
            return false;
        }
        return this.videoEnv.getVideoMediaSource().isLive();
    }

    /**
     * The tip is hidden before playback is requested; if no state manager exists, the click only
     * hides it.
     */
    private void onReplayClick(View view) {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23401")) {
            $ipChange.ipc$dispatch("23401", new Object[]{this, view});
            return;
        }
        this.replayTipView.setVisibility(View.GONE);
        this.replayOrResume();
    }

    public final void replayOrResume() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23516")) {
            $ipChange.ipc$dispatch("23516", new Object[]{this});
            return;
        }
        // Without an environment or state manager the play status can't be read, so nothing is
        // started.
        if (this.videoEnv != null && this.videoEnv.getStateManager() != null) {
            // The status is read at click time, not when the tip appeared, so the current state
            // picks between replay() and start().
            if (PlayerStateUtil2.isPlayStatus(this.videoEnv, PlayerStateData.PlayStatus.Completed)) {
                this.videoView.replay();
            } else {
                this.videoView.start();
            }
        }
    }

    /**
     * Every condition must hold for the tip to become visible. Otherwise it is set to GONE.
     */
    public final void updateTipVisibility(boolean visible) {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23573")) {
            $ipChange.ipc$dispatch("23573", new Object[]{this, visible});
            return;
        }
        // Example: tip reported visible, retryStopped false, live source, activity running and
        // status 2 give show = 1 and VISIBLE; the same inputs with status 5, a non-live source, or
        // after notifyPreErrorRetryStop give 0 and GONE.
        int show = visible && !this.retryStopped && this.isLiveSource() && !this.isActivityFinishing() && !this.isPausedOrStopped() ? 1 : 0;
        this.replayTipView.setVisibility(show != 0 ? View.VISIBLE : View.GONE);
        if (show != 0 && this.retryStopped) {
            this.retryStopped = false;
        }
    }

    /**
     * Lets the base class handle its own views first, then reacts only to the replay tip's key; a
     * null tip leaves the current visibility unchanged.
     */
    @Override
    public void onViewStateChanged(@NonNull PlayerStateData<BaseStatusController.StatusTip> playerStateData, int viewId, @Nullable BaseStatusController.StatusTip tip) {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23473")) {
            $ipChange.ipc$dispatch("23473", new Object[]{this, playerStateData, viewId, tip});
            return;
        }
        super.onViewStateChanged(playerStateData, viewId, tip);
        if (viewId == PlayerViewId.LIVE_PORTRAIT_REPLAY_BTN && tip != null) {
            this.updateTipVisibility(tip.isVisible());
        }
    }

    /**
     * Registers the visibility table for the replay tip's key after the base class sets up its own
     * entries. Each setDimensionConditions call opens a rule over five dimensions (play status,
     * extended play status, network lock, display mode and floating mode), and the fillValues call
     * after it gives the StatusTip that rule yields.
     */
    @Override
    public void setupStateData(PlayerStateData<BaseStatusController.StatusTip> playerStateData) {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23267")) {
            $ipChange.ipc$dispatch("23267", new Object[]{this, playerStateData});
            return;
        }
        super.setupStateData(playerStateData);
        // A ~ mask selects every state except the named bits. Only the first rule yields a visible
        // tip: paused or stopped, neither loading nor seeking, no network lock, mini screen and
        // common model. The other rules give false for full screen, floating mode, loading or
        // seeking, network lock, and any play status other than paused or stopped. Example: a
        // paused mini-screen player that starts seeking moves from the first rule to the fourth,
        // so onViewStateChanged receives a hidden tip.
        playerStateData.setPrimaryKeys(PlayerViewId.LIVE_PORTRAIT_REPLAY_BTN).setDimensionConditions(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.FloatingModelStatus.CommonModel.value()).fillValues(new BaseStatusController.StatusTip(true, null, null)).setDimensionConditions(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.CommonModel.value()).fillValues(new BaseStatusController.StatusTip(false, null, null)).setDimensionConditions(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value()).fillValues(new BaseStatusController.StatusTip(false, null, null)).setDimensionConditions(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new BaseStatusController.StatusTip(false, null, null)).setDimensionConditions(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new BaseStatusController.StatusTip(false, null, null)).setDimensionConditions(~(PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value()), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.ALL).fillValues(new BaseStatusController.StatusTip(false, null, null));
    }

    /**
     * Removes the environment listener registered in the constructor, after the base class removes
     * its own.
     */
    @Override
    public void unregisterStateListeners() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23442")) {
            $ipChange.ipc$dispatch("23442", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        PlayerStateUtil2.unregisterStateListener(this.videoEnv, this);
    }

    /**
     * Only sets the flag; a tip that is already VISIBLE stays so until the next
     * updateTipVisibility call hides it.
     */
    @Override
    public void notifyPreErrorRetryStop() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23437")) {
            $ipChange.ipc$dispatch("23437", new Object[]{this});
            return;
        }
        this.retryStopped = true;
    }

    @Override
    public void updateRootBackground() {
        if (AndroidInstantRuntime.support(ReplayTipLayer.$ipChange, "23541")) {
            $ipChange.ipc$dispatch("23541", new Object[]{this});
            return;
        }
        // Uses the tip background while any of the three views is VISIBLE. Otherwise the
        // background is 0, which is transparent.
        this.rootLayout.setBackgroundColor(this.tipsView.getVisibility() == View.VISIBLE || this.replayView.getVisibility() == View.VISIBLE || this.replayTipView.getVisibility() == View.VISIBLE ? this.getTipBackgroundColor() : 0);
    }
}
