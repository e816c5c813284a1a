/*
 * Declares, as a lookup table, when each of three overlay views is visible: the status tip, the
 * loading indicator and the replay control. createLayer wraps a new layer in full-size layout
 * params. collectStateClasses names the five state dimensions the layer depends on. setupStateData
 * fills a PlayerStateData table keyed by view id and those five dimension conditions, where each
 * row ends in a StatusTip whose first argument says whether the view is visible. The finished
 * table is then passed to the inherited observeState.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * Adds nothing beyond the factory and the two overrides; construction is passed unchanged to
 * VideoStatusController.
 */
public class PlayerStatusLayer extends VideoStatusController {

    public PlayerStatusLayer(Context context, IVideoView videoView, IObserver observer, IVideoEnv videoEnv) {
        super(context, videoView, observer, videoEnv);
    }

    /**
     * The argument order differs from the constructor's: here observer and videoEnv come before
     * videoView. Callers switching between the two must reorder their arguments.
     */
    public static PlayerLayerBean createLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        final PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new PlayerStatusLayer(context, videoView, observer, videoEnv);
        // Using MATCH_PARENT in both directions makes the layer cover the whole parent FrameLayout
        // instead of sizing to its content.
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        return playerLayerBean;
    }

    /**
     * Appends the five state types to the caller's list without clearing it, so any entries
     * already in the list are kept.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        // Play status is the first of the five dimensions in every row. Completed alone drives the
        // replay view, which shows only for Completed with NetWorkUnLock and is hidden for any
        // other play status or when the network is locked.
        stateClasses.add(PlayerStateData.PlayStatus.class);
        // The loading view shows only when Loading or Seeking is set, play status is anything but
        // Error, and the network is not locked. Error, a locked network, or neither Loading nor
        // Seeking all hide it.
        stateClasses.add(PlayerStateData.PlayExtendStatus.class);
        // Whenever NetWorkLock is set, the tip view shows with -1 and the loading and replay views
        // are hidden. The one exception is MiniScreen with FloatingScreenModel, where all three
        // views are hidden.
        stateClasses.add(PlayerExtendStateData.NetWorkLockStatus.class);
        // MiniScreen appears only together with FloatingScreenModel, and in that pairing all three
        // views are hidden whatever the other dimensions hold. Rows naming FullScreen also use
        // FloatingScreenModel.
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        // Every CommonModel row uses ALL for display, while each FloatingScreenModel row names one
        // display value. As a result, in common mode the outcome never depends on display.
        stateClasses.add(PlayerExtendStateData.FloatingModelStatus.class);
    }

    /**
     * Fills one table in a single chain. setPrimaryKeys picks the view that the following rows
     * describe, each setDimensionConditions gives one row's five conditions, and the fillValues
     * after it supplies that row's StatusTip. Conditions are int masks: .value() names one state,
     * ALL covers every state, | joins states, and ~ inverts, so ~NetWorkLock.value() means every
     * network state except locked. Almost every rule appears twice, once for FullScreen with
     * FloatingScreenModel and once for any display with CommonModel, so a change to one row
     * usually needs the same change to its twin.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setupStateData(PlayerStateData<BaseStatusController.StatusTip> statusTipStatusTipPlayerStateData) {
        // Status tip rows, in order: hidden in MiniScreen with FloatingScreenModel. Shown with -2
        // when play status is Error, neither Loading nor Seeking is set, and the network is not
        // locked. Hidden while unlocked when play status is neither Error nor Stopped and SeekEnd
        // is unset, when Error or Stopped meets Loading or Seeking, when Stopped has neither, and
        // when Playing has SeekEnd. Shown with -1 for any play state once NetWorkLock is set.
        // Example: Error, no Loading or Seeking, unlocked, FullScreen, FloatingScreenModel matches
        // the second row, giving StatusTip(true, -2).
        statusTipStatusTipPlayerStateData.setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_TIP)
                .setDimensionConditions(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, -2))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, -2))
                .setDimensionConditions(~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Stopped.value()), ~PlayerStateData.PlayExtendStatus.SeekEnd.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Stopped.value()), ~PlayerStateData.PlayExtendStatus.SeekEnd.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Stopped.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Stopped.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Stopped.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Playing.value(), PlayerStateData.PlayExtendStatus.SeekEnd.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Playing.value(), PlayerStateData.PlayExtendStatus.SeekEnd.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, -1))
                .setDimensionConditions(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, -1))

                .setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING)
                .setDimensionConditions(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))

                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(), PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Error.value(), ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()), PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Error.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))

                .setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY)
                .setDimensionConditions(PlayerStateData.PlayStatus.ALL, PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(true, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(), PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null))
                .setDimensionConditions(~PlayerStateData.PlayStatus.Completed.value(), PlayerStateData.PlayExtendStatus.ALL, PlayerExtendStateData.NetWorkLockStatus.ALL, PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.FloatingModelStatus.CommonModel.value())
                .fillValues(new BaseStatusController.StatusTip(false, null, null));
        // Hands the table to the inherited observeState only after the whole chain has run, so all
        // rows for all three primary keys are in place first.
        observeState(statusTipStatusTipPlayerStateData);
    }
}
