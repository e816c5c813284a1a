/*
 * Shows and hides a definition picker inside a video player and picks its style from the screen
 * mode. setupStateData fills a table that maps each combination of display status, extend status
 * and floating mode to a show or hide value. It hands changes to onDataChanged, which styles the
 * picker and animates its visibility. The constructor registers play-state and floating-mode
 * listeners on the player callback; when they fire, resetDefinitionStatus moves the extend status
 * from Definition back to None, which the table maps to hidden. unregisterStateListeners removes
 * those same two listener instances.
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
import com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel;
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class DefinitionPanelLayer extends CVideoDefinitionPanel {
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method's key, that method
     * passes its receiver and arguments to ipc$dispatch and skips its own body; every method in
     * this class starts with that check.
     */
    private static transient IpChange $ipChange;
    /**
     * Kept so unregisterStateListeners can remove the exact instance that registerCallbacks added;
     * it stays null when registration was skipped because the environment or its callback was
     * null.
     */
    @Nullable
    public PlayerCallBack.FloatingModelStatusChangedListener floatingModelListener;
    @Nullable
    public PlayerCallBack.PlayStateChangedListener playStateListener;

    /**
     * registerCallbacks runs only after the super constructor; it reads videoEnv and its player
     * callback, and adds nothing if either is null.
     */
    public DefinitionPanelLayer(@NonNull Context context, @NonNull IObserver iObserver, @NonNull IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        registerCallbacks();
        // The picker stays hidden until onDataChanged receives a state that should show.
        definitionPicker.setVisibility(View.GONE);
    }

    /**
     * Closes an open definition panel when playback drops back to Idle, Initialized or Error;
     * every other status leaves the extend status alone.
     */
    private void onPlayStateChanged(PlayerStateData.PlayStatus oldStatus, PlayerStateData.PlayStatus newStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21264")) {
            ipChange.ipc$dispatch("21264", new Object[]{this, oldStatus, newStatus});
        } else if (newStatus == PlayerStateData.PlayStatus.Idle || newStatus == PlayerStateData.PlayStatus.Initialized || newStatus == PlayerStateData.PlayStatus.Error) {
            resetDefinitionStatus();
        }
    }

    /**
     * Resets only on a real change between two known modes; a report where either side is null, or
     * where old and new are equal, is ignored, so a repeated CommonModel notification does not
     * close the panel.
     */
    private void onFloatingModelChanged(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus newStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21301")) {
            ipChange.ipc$dispatch("21301", new Object[]{this, oldStatus, newStatus});
        } else if (oldStatus != null && newStatus != null) {
            if (oldStatus != newStatus) {
                resetDefinitionStatus();
            }
        }
    }

    /**
     * Receives the show or hide value the state table selected for a view id; a null state or a
     * missing picker leaves the view untouched.
     */
    private void onDataChanged(int viewId, @Nullable CVideoDefinitionPanel.DefinitionPanelState panelState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21351")) {
            ipChange.ipc$dispatch("21351", new Object[]{this, viewId, panelState});
            return;
        }
        // Only updates for this panel's view id are applied. The style is set before the
        // visibility change, so the picker appears already styled for the current screen mode.
        if (panelState != null && definitionPicker != null && viewId == PlayerViewId.VIDEO_DEFINITION_PANEL) {
            if (panelState.getShouldShow()) {
                updatePanelStyle();
            }
            // When shouldShow is false, updatePanelStyle is skipped and the picker is just
            // animated to GONE.
            definitionPicker.setVisibilityWithAnim(!panelState.getShouldShow() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a layer bean holding a new layer that fills its FrameLayout parent in both directions
     * (-1 is MATCH_PARENT), with its root view starting GONE; the picker inside is hidden
     * separately by the constructor.
     */
    public static PlayerLayerBean createPanel(@NonNull Context context, @NonNull IObserver iObserver, @NonNull IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21153")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("21153", new Object[]{context, iObserver, iVideoEnv});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new DefinitionPanelLayer(context, iObserver, iVideoEnv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        playerLayerBean.layerView.getView().setVisibility(View.GONE);
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    /**
     * Adds the three state types whose values key the table in setupStateData, in the same order
     * in which setDimensionConditions takes them: display status, extend status, floating mode.
     */
    @Override
    public void collectStateClasses(@NonNull List<Class<? extends IState>> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21178")) {
            ipChange.ipc$dispatch("21178", new Object[]{this, list});
            return;
        }
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.ExtendStatus.class);
        list.add(PlayerExtendStateData.FloatingModelStatus.class);
    }

    @Override
    public void setupStateData(@NonNull PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> playerState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21224")) {
            ipChange.ipc$dispatch("21224", new Object[]{this, playerState});
            return;
        }
        // Each setDimensionConditions call names one combination of display status, extend status
        // and floating mode, and the fillValues after it gives the panel state for that
        // combination. In mini screen the panel shows only for Definition in CommonModel and hides
        // in floating mode or with no extend status; in full screen it shows for Definition in any
        // floating mode and hides for None. Trace: FullScreen, Definition, FloatingScreenModel
        // matches the fourth row, so shouldShow is true.
        PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> setDimensionConditions = 
                playerState.setPrimaryKeys(PlayerViewId.VIDEO_DEFINITION_PANEL).setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(), 
                PlayerExtendStateData.ExtendStatus.Definition.value(),
                PlayerExtendStateData.FloatingModelStatus.CommonModel.value());

        PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> fillValues = 
                setDimensionConditions.fillValues(new CVideoDefinitionPanel.DefinitionPanelState(true));

        PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> fillValues2 = fillValues.setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(), 
                PlayerExtendStateData.ExtendStatus.Definition.value(),
                PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value()).
                fillValues(new CVideoDefinitionPanel.DefinitionPanelState(false));

        PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> fillValues3 = fillValues2.setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.MiniScreen.value(), 
                PlayerExtendStateData.ExtendStatus.None.value(), 
                PlayerExtendStateData.FloatingModelStatus.ALL).
                fillValues(new CVideoDefinitionPanel.DefinitionPanelState(false));

        PlayerStateData<CVideoDefinitionPanel.DefinitionPanelState> fillValues4 = fillValues3.setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(), 
                PlayerExtendStateData.ExtendStatus.Definition.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL).
                fillValues(new CVideoDefinitionPanel.DefinitionPanelState(true));

        fillValues4.setDimensionConditions(
                PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                PlayerExtendStateData.ExtendStatus.None.value(),
                PlayerExtendStateData.FloatingModelStatus.ALL).
                fillValues(new CVideoDefinitionPanel.DefinitionPanelState(false));

        // Value changes for the primary key set above reach onDataChanged, which checks the same
        // view id and applies shouldShow to the picker.
        playerState.setListener((viewId, panelState) -> onDataChanged(viewId, panelState));
    }

    /**
     * Removes the player-callback listeners after the parent has done its own cleanup; the
     * references are the instances stored by registerCallbacks, so removal targets what was added.
     */
    @Override 
    // com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21387")) {
            ipChange.ipc$dispatch("21387", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        if (!(this.videoEnv == null || this.videoEnv.getPlayerCallBack() == null)) {
            this.videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, this.playStateListener);
            this.videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.FloatingModelStatusChangedListener.class, this.floatingModelListener);
        }
    }

    /**
     * Full screen keeps the parent's style and shows the title (0 is View.VISIBLE) with the
     * quality string; any other display status uses the small bottom list with the title hidden (8
     * is View.GONE). onDataChanged calls this before making the picker visible.
     */
    @Override 
    // com.calteno.open.torch.video.adapter.controller.CVideoDefinitionPanel
    public void updatePanelStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21119")) {
            ipChange.ipc$dispatch("21119", new Object[]{this});
        } else if (PlayerStateUtil2.isState(this.videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            super.updatePanelStyle();
            definitionPicker.setTitleVisibility(0);
            definitionPicker.setTitleText(ResHelper.getString3(StringIds.st_player_quality));
        } else {
            definitionPicker.setPanelStyle(PanelStyle.BOTTOM_SMALL_LIST);
            definitionPicker.setTitleVisibility(8);
        }
    }

    /**
     * Leaves any extend status other than Definition unchanged, so another open panel is not
     * closed by a play-state or floating-mode event. Setting None selects rows in setupStateData
     * that hide the panel in both screen modes.
     */
    public final void resetDefinitionStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21166")) {
            ipChange.ipc$dispatch("21166", new Object[]{this});
            return;
        }
        // 清晰度面板处于展开状态时，将扩展状态重置为 None
        PlayerExtendStateData.ExtendStatus playerExtendStateData$ExtendStatus = PlayerStateUtil2.getState(this.videoEnv, PlayerExtendStateData.ExtendStatus.class);
        if (PlayerExtendStateData.ExtendStatus.Definition == playerExtendStateData$ExtendStatus) {
            PlayerStateUtil2.setState(this.videoEnv, PlayerExtendStateData.ExtendStatus.class, PlayerExtendStateData.ExtendStatus.None);
        }
    }

    /**
     * Stores each lambda in its field before adding it, so the same reference can later be passed
     * to removeListener in unregisterStateListeners.
     */
    public final void registerCallbacks() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21196")) {
            ipChange.ipc$dispatch("21196", new Object[]{this});
        } else if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            this.playStateListener = (oldStatus, newStatus) -> onPlayStateChanged(oldStatus, newStatus);
            this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, this.playStateListener);
            this.floatingModelListener = (oldStatus, newStatus) -> onFloatingModelChanged(oldStatus, newStatus);
            this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.FloatingModelStatusChangedListener.class, this.floatingModelListener);
        }
    }
}
