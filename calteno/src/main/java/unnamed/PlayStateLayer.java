/*
 * Puts a full-size status layer over the video and sets which tip, loading and replay views it
 * shows for each combination of play status, extended play status and network-lock status.
 * createLayerBean wraps a new layer in a match-parent PlayerLayerBean. collectStateClasses names
 * the three state types the layer depends on. setupStateData fills a lookup table keyed by view id
 * and passes it to observeState.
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
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController.StatusTip;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class PlayStateLayer extends VideoStatusController {
	private static transient IpChange $ipChange;

	public PlayStateLayer(Context context, IVideoView videoView, IObserver videoObserver, IVideoEnv videoEnv) {
		super(context, videoView, videoObserver, videoEnv);
	}

	/**
	 * videoView comes last here but second in the constructor, so arguments must not be passed
	 * through positionally. Each call builds a new layer; none is cached.
	 */
	public static PlayerLayerBean createLayerBean(Context context, IObserver videoObserver, IVideoEnv videoEnv, IVideoView videoView) {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "22536")) {
			return (PlayerLayerBean) ipChange_origin.ipc$dispatch("22536", new Object[]{context, videoObserver, videoEnv, videoView});
		}
		PlayerLayerBean playerLayerBean = new PlayerLayerBean();
		PlayStateLayer playStateLayer = new PlayStateLayer(context, videoView, videoObserver, videoEnv);
		playerLayerBean.layerView = playStateLayer;
		playerLayerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		return playerLayerBean;
	}

	/**
	 * Adds to the caller's list rather than replacing it. The same three types supply the
	 * condition values used in setupStateData, so the two methods must stay in step.
	 */
	@Override
	public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "22571")) {
			ipChange_origin.ipc$dispatch("22571", new Object[]{this, stateClasses});
			return;
		}
		stateClasses.add(PlayerStateData.PlayStatus.class);
		stateClasses.add(PlayerStateData.PlayExtendStatus.class);
		stateClasses.add(PlayerExtendStateData.NetWorkLockStatus.class);
	}

	/**
	 * Builds the table as one chain. setPrimaryKeys selects a view id, and each following
	 * setDimensionConditions and fillValues pair adds one rule for that view. Conditions are given
	 * as play status, extended status and network-lock masks, in that order. The masks are bit
	 * expressions: ~X takes every bit except those of X, and A | B joins two values.
	 */
	@Override
	public void setupStateData(PlayerStateData<StatusTip> statusTipPlayerStateData) {
		IpChange ipChange_origin = $ipChange;
		if (AndroidInstantRuntime.support(ipChange_origin, "22590")) {
			ipChange_origin.ipc$dispatch("22590", new Object[]{this, statusTipPlayerStateData});
			return;
		}
		// Example under these masks: Stopped while Loading, without network lock, matches the
		// second tip rule, giving StatusTip(false, -2). It also matches the first loading rule,
		// since Stopped is not Error, giving StatusTip(true, null, null). Replay gets its hiding
		// rule because the status is not Completed. With the network lock set, the tip takes
		// StatusTip(true, -1) whatever the play status, and loading takes its hiding rule instead.
		statusTipPlayerStateData
				.setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_TIP)
				.setDimensionConditions(
						PlayStatus.Error.value(),
						PlayExtendStatus.ALL,
						~NetWorkLockStatus.NetWorkLock.value()
				)//播放错误
				.fillValues(new StatusTip(true, -2))
				.setDimensionConditions(
						PlayStatus.Stopped.value(),
						PlayExtendStatus.Loading.value() | PlayExtendStatus.Seeking.value(),
						~NetWorkLockStatus.NetWorkLock.value()
				)//加载中..
				.fillValues(new StatusTip(false, -2))
				.setDimensionConditions(
						~(PlayStatus.Error.value() | PlayStatus.Stopped.value()),
						PlayExtendStatus.ALL,
						~NetWorkLockStatus.NetWorkLock.value()
				)//空闲状态，不显示任何东西
				.fillValues(new StatusTip(false, null, null))
				.setDimensionConditions(
						PlayStatus.ALL,
						PlayExtendStatus.ALL,
						NetWorkLockStatus.NetWorkLock.value()
				)//网络锁定时显示提示
				.fillValues(new StatusTip(true, -1))
				.setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING)
				.setDimensionConditions(
						~PlayStatus.Error.value(),
						PlayExtendStatus.Loading.value() | PlayExtendStatus.Seeking.value(),
						~NetWorkLockStatus.NetWorkLock.value()
				)//显示缓冲中loading
				.fillValues(new StatusTip(true, null, null))
				.setDimensionConditions(
						~PlayStatus.Error.value(),
						PlayExtendStatus.Loading.value() | PlayExtendStatus.Seeking.value(),
						NetWorkLockStatus.NetWorkLock.value()
				)//隐藏缓冲中loading
				.fillValues(new StatusTip(false, null, null))
				.setDimensionConditions(
						~PlayStatus.Error.value(),
						~(PlayExtendStatus.Loading.value() | PlayExtendStatus.Seeking.value()),
						NetWorkLockStatus.ALL
				)//隐藏空闲状态下loading
				.fillValues(new StatusTip(false, null, null))
				.setDimensionConditions(
						PlayStatus.Error.value(),
						PlayExtendStatus.ALL,
						NetWorkLockStatus.ALL
				)//播放错误下，隐藏loading
				.fillValues(new StatusTip(false, null, null))
				.setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY)
				.setDimensionConditions(
						PlayStatus.Completed.value(),
						PlayExtendStatus.ALL,
						NetWorkLockStatus.ALL
				)//显示播放完成继续播放
				.fillValues(new StatusTip(true, null, null))
				.setDimensionConditions(//隐藏播放完成继续播放
						~PlayStatus.Completed.value(),
						PlayExtendStatus.ALL,
						NetWorkLockStatus.ALL
				).fillValues(new StatusTip(false, null, null));
		// Called only after the last fillValues, so the table handed on is complete.
		observeState(statusTipPlayerStateData);
	}
}
