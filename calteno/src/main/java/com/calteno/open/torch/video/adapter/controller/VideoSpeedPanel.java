/*
 * Shows a playback-speed picker in one of three forms and turns a selection into a speed event for
 * the observer. setupStateData maps the Speed extend status to visible and all other statuses to
 * hidden for this panel's view id. applyVisibility then picks a form: the full-screen container
 * widget (styled by orientation), a dialog in small screen for scene 3, or a picker view in other
 * small-screen scenes. A selection calls sendSpeedEvent, which posts 10088 with the speed, or
 * 10127 when playback is in error. handleEvent hides the widget when either event comes back.
 * Closing or tapping outside resets the extend status to None, which feeds back through the state
 * data as hidden.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.speed.SpeedPickerDialog;
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;
import com.calteno.open.torch.video.adapter.widget.panelpicker.SpeedPickerWidget;
import com.calteno.open.video.bean.ControllerSceneType;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.Logger4;
import unnamed.MathUtils;
import unnamed.OptionsPicker;
import unnamed.PlaybackSpeedHelper;
import unnamed.PlayerSettings;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.EventKeys2;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.TrackerLogger2;
import unnamed.VideoEnvHelper;
import unnamed.VideoViewImpl2;

public class VideoSpeedPanel extends BaseVideoFunction<VideoSpeedPanel.VisibilityState>{

	// 标签
	public static final String TAG = "VideoSpeedPanel";
	// 可选倍速集合
	@NonNull public final List<Float> speeds = PlaybackSpeedHelper.loadSpeedOptions();
	// 视频场景
	@ControllerSceneType public int sceneType;
	// 全局容器选择器部件
	@NonNull public SpeedPickerWidget pickerWidget;
	// 倍速 Dialog
	@Nullable public SpeedPickerDialog pickerDialog;
	// 倍速订阅 PickerView
	@Nullable public OptionsPicker<String> speedSubscription;

	// SpeedPickerStyle 选取器样式，分别对应容器选取器、选取器Dialog、选取器View
	public enum SpeedPickerStyle {
		PICKER_CONTAINER,
		PICKER_DIALOG,
		PICKER_VIEW,
	}

	/**
	 * initWidget must run before refreshPicker, which dereferences pickerWidget. getView also
	 * returns that widget.
	 */
	public VideoSpeedPanel(
		@NonNull Context context, @NonNull IObserver observer,
		@NonNull IVideoEnv videoEnv, @ControllerSceneType int sceneType) {
		super(context, observer, videoEnv);
		this.sceneType = sceneType;
		initWidget();
		refreshPicker();
	}

	/**
	 * dialog消失
	 * 
	 * @param dialog dialog
	 */
	private void onDialogDismiss(DialogInterface dialog) {
		PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
	}

	/**
	 * picker view选中
	 * 
	 * @param options1 选项1
	 * @param option2 选项2
	 * @param options3 选项3
	 * @param v 视图
	 */
	private void onPickerViewItemSelected(int options1, int option2, int options3, View v) {
		// Only options1 is used, as an index into speeds. Tips type 1 marks a selection from the
		// picker view or dialog, while the container widget sends 0.
		float speed = speeds.get(options1);			// 选中的倍速
		sendSpeedEvent(speed, 1);
	}

	/**
	 * picker view消失后
	 * 
	 * @param arg 参数
	 */
	private void onPickerViewDismiss(Object arg) {
		PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
	}

	/**
	 * Uses scene 0, which never takes the dialog branch in applyVisibility.
	 */
	public static PlayerLayerBean create(
		@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv) {
		return createWithScene(context, observer, videoEnv, 0);
	}

	public static PlayerLayerBean createWithScene(
		@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv videoEnv, @ControllerSceneType int sceneType) {
		PlayerLayerBean bean = new PlayerLayerBean();
		bean.layerView = new VideoSpeedPanel(context, observer, videoEnv, sceneType);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The layer starts hidden and is shown only through the state listener.
		bean.layerView.getView().setVisibility(View.GONE);
		bean.layoutParams = layoutParams;
		return bean;
	}

	/**
	 * 运用可见性
	 * 
	 * @param viewId 视图id
	 * @param visibilityState 可见性状态
	 */
	private void applyVisibility(int viewId, VisibilityState visibilityState) {
		// Calls for other view ids, or before the state or widget exists, are ignored.
		if(visibilityState == null || pickerWidget == null || viewId != PlayerViewId.VIDEO_SPEED_PANEL) return;
		if(visibilityState.visible) {
			if(isFullScreen()) {
				// 全屏
				Logger4.log(TAG, "全屏时，使用面板选取");
				PlayerSettings playerSettings = VideoEnvHelper.getSourceConfig(videoEnv);
				// Without source settings nothing is shown, even though the state asked for
				// visible.
				if(playerSettings == null) return;
				boolean isLandscape = playerSettings.isLandscape();
				// Landscape full screen gets a right-side list, and portrait gets a large bottom
				// list. The data is refreshed so the selected index reflects the current speed.
				pickerWidget.setPanelStyle(isLandscape ? PanelStyle.RIGHT_LIST : PanelStyle.BOTTOM_BIG_LIST);
				refreshPicker();
				showPicker(SpeedPickerStyle.PICKER_CONTAINER);
			} else {
				// 小屏
				if(sceneType == 3) {
					Logger4.log(TAG, "小屏时，且场景是：小视频，使用 PickerDialog 选取");
					showPicker(SpeedPickerStyle.PICKER_DIALOG);
				} else {
					Logger4.log(TAG, "小屏时，其他场景，使用 PickerView 选取");
					showPicker(SpeedPickerStyle.PICKER_VIEW);
				}
			}
		} else {
			// On hide, all three forms are closed, whichever one was open.
			pickerWidget.setVisibilityWithAnim(View.GONE);		// 隐藏 pickerWidget
			dismissDialog();									// 解散 Dialog
			disposeSpeedSubscription();							// 处理 PickerView
		}
	}

	/**
	 * picker点击
	 * 
	 * @param v 视图
	 */
	private void onPickerClick(View v) {
		// Tapping the widget outside an item clears the extend status, which the state data turns
		// into a hide.
		PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
	}

	/**
	 * speed item点击
	 * 
	 * @param v 视图
	 * @param position position
	 */
	private void onSpeedItemClick(View v, int position) {
		// Out-of-range positions send no event and only submit a tracker warning.
		if(position >= 0 && position < speeds.size()) {
			float newSpeed = speeds.get(position);
			// Picking the current speed only closes the panel. For example, current 1.0 and
			// tapping 1.0 (within 0.01) sends nothing, while tapping 1.5 sends 10088 with tips
			// type 0.
			if(MathUtils.nearlyEquals(newSpeed, getCurrentSpeed(), 0.01f)) {
				PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
				return;
			}
			sendSpeedEvent(newSpeed, 0);
		} else {
			TrackerLogger2.warn("live", "live_speed")
				.setMessage(String.format("数组越界,len:%d, pos:%d", speeds.size(), position)).submit();
		}
	}

	/**
	 * dialog item 点击
	 * 
	 * @param v 视图
	 * @param position position
	 */
	private void onPickerDialogItemClick(View v, int position) {
		// Unlike the widget path, this sends the event even when the speed is unchanged, then
		// closes the dialog.
		if(position >= 0 && position < speeds.size()) {
			float newSpeed = speeds.get(position);
			sendSpeedEvent(newSpeed, 1);
			dismissDialog();
		} else {
			TrackerLogger2.warn("live", "live_speed")
				.setMessage(String.format("数组越界,len:%d, pos:%d", speeds.size(), position)).submit();
		}
	}

	/**
	 * 刷新选取器
	 */
	public final void refreshPicker() {
		// Selection comes from the current speed's position in speeds, and labels are formatted
		// from the same list, so indices line up.
		pickerWidget.setSelectedIndex(PlaybackSpeedHelper.indexOfSpeed(speeds, getCurrentSpeed()));
		pickerWidget.setDataList(PlaybackSpeedHelper.formatSpeedTexts(speeds));
	}

	/**
	 * 显示选取器
	 * 
	 * @param style style
	 */
	public final void showPicker(@NonNull SpeedPickerStyle style) {
		// Each branch shows one form and closes the other two, so at most one form is open when it
		// returns.
		switch(style) {
			case PICKER_CONTAINER:
				pickerWidget.setVisibilityWithAnim(View.VISIBLE);	// 显示 pickerWidget
				dismissDialog();									// 解散 Dialog
				disposeSpeedSubscription();							// 处理 PickerView
				break;
			case PICKER_DIALOG:
				showPickerDialog();									// 显示 PickerDialog
				disposeSpeedSubscription();							// 处理 PickerView
				pickerWidget.setVisibilityWithAnim(View.GONE);		// 隐藏 pickerWidget
				break;
			case PICKER_VIEW:
				showPickerView();									// 显示 PickerView
				dismissDialog();									// 解散 Dialog
				pickerWidget.setVisibilityWithAnim(View.GONE);		// 隐藏 pickerWidget
				break;
		}
	}

	/**
	 * 显示 Dialog
	 */
	@SuppressLint("DefaultLocale")
	public final void showPickerDialog() {
		final FragmentManager fragmentManager = getFragmentManager();
		// Without a FragmentActivity context, or while any form is already open, no dialog is
		// created.
		if (fragmentManager == null || isPickerShowing()) return;
		pickerDialog = new SpeedPickerDialog(speeds, getCurrentSpeed());
		pickerDialog.setOnItemClickListener((v, position) -> onPickerDialogItemClick(v, position));
		pickerDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
		// The dialog reports item clicks and dismissal back through the two handlers above.
		pickerDialog.dismissOnNewIntent(true);
		pickerDialog.show(fragmentManager, SpeedPickerDialog.class.getName());
	}

	/**
	 * 显示PickerView
	 */
	public final void showPickerView() {
		// The same open-form guard applies here. The returned picker is kept so
		// disposeSpeedSubscription can close it later.
		if (context == null || videoEnv == null || isPickerShowing()) return;
		int selectedIndex = PlaybackSpeedHelper.indexOfSpeed(speeds, getCurrentSpeed());
		speedSubscription = PlaybackSpeedHelper.showSpeedPicker(context, PlaybackSpeedHelper.formatSpeedTexts(speeds), selectedIndex,
			(option1, option2, option3, v) -> onPickerViewItemSelected(option1, option2, option3, v),
			arg -> onPickerViewDismiss(arg));
	}

	/**
	 * 发送speed event
	 * 
	 * @param newSpeed 新倍速
	 * @param tipsType 提示类型
	 */
	public final void sendSpeedEvent(float newSpeed, @VideoSpeedTipsPanel.TipsType int tipsType) {
		// In error status the speed is not put in the bundle and event 10127 is posted instead of
		// 10088. The bundle is recycled right after dispatch, so the observer must read it during
		// handleEvent.
		if(observer == null) return;
		RecyclableBundle data = RecyclableBundle.obtain();
		data.put(EventKeys2.TIPS_TYPE, tipsType);// 提示类型
		if(PlayerStateUtil2.isPlayStatus(videoEnv, PlayerStateData.PlayStatus.Error)) {
			observer.handleEvent(10127, data, null);
		} else {
			data.put(EventKeys2.SPEED, newSpeed);// 倍速
			observer.handleEvent(10088, data, null);
		}
		data.recycle();
	}

	@Override// 收集状态类型
	public void collectStateClasses(@NonNull List<Class<? extends IState>> stateClasses) {
		stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
		stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
	}

	@Override// 设置状态数据
	public void setupStateData(@NonNull PlayerStateData<VisibilityState> stateData) {
		// Rows are keyed by this panel's view id. Speed status under any display status yields
		// visible, and the complement of Speed's value yields hidden.
		stateData.setPrimaryKeys(PlayerViewId.VIDEO_SPEED_PANEL)
			.setDimensionConditions(PlayerExtendStateData.DisplayStatus.ALL, PlayerExtendStateData.ExtendStatus.Speed.value()).fillValues(new VisibilityState(true))
			.setDimensionConditions(PlayerExtendStateData.DisplayStatus.ALL, ~PlayerExtendStateData.ExtendStatus.Speed.value()).fillValues(new VisibilityState(false));
		stateData.setListener(this::applyVisibility);
	}

	@Override// 获取视图
	public View getView() {
		return pickerWidget;
	}

	@Override// 处理事件
	public boolean handleEvent(int event, @Nullable RecyclableBundle data, @Nullable RecyclableBundle extra) {
		// 倍速更新后隐藏面板
		if (event == 10127 || event == 10088) {
			pickerWidget.setVisibilityWithAnim(View.GONE);
		}
		return false;
	}

	/**
	 * 解散dialog
	 */
	public final void dismissDialog() {
		// The reference is cleared so isPickerShowing stops reporting the dialog as open.
		if (pickerDialog != null) {
			pickerDialog.dismissAllowingStateLoss();
			pickerDialog = null;
		}
	}

	/**
	 * 处理倍速订阅
	 */
	public final void disposeSpeedSubscription() {
		// Cleared for the same reason as pickerDialog, so a later showPickerView is not blocked.
		if (speedSubscription != null) {
			speedSubscription.dismiss();
			speedSubscription = null;
		}
	}

	/**
	 * 获取当前倍速
	 * 
	 * @return 当前倍速
	 */
	public final float getCurrentSpeed() {
		// Environments other than VideoViewImpl2 are treated as playing at 1x.
		return videoEnv instanceof VideoViewImpl2 ? ((VideoViewImpl2) videoEnv).getSpeed() : 1f;	// 视频倍速
	}

	/**
	 * 获取支持fragment视图
	 * 
	 * @return fragment管理器
	 */
	@Nullable
	public final FragmentManager getFragmentManager() {
		if (context instanceof FragmentActivity) return ((FragmentActivity) context).getSupportFragmentManager();
		return null;
	}

	/**
	 * 初始化部件
	 */
	@SuppressLint("DefaultLocale")
	public final void initWidget() {
		pickerWidget = new SpeedPickerWidget(context);
		pickerWidget.setId(PlayerViewId.VIDEO_SPEED_PANEL);
		pickerWidget.setOnClickListener(v -> onPickerClick(v));
		pickerWidget.setTitleText(ResHelper.getString3(StringResourceIds.st_player_speed));
		pickerWidget.setOnItemClickListener((v, position) -> onSpeedItemClick(v, position));
	}

	/**
	 * 判断当前选取器是否可见或者弹窗是否已显示
	 * 
	 * @return true为已显示
	 */
	public final boolean isPickerShowing() {
		// Any one open form blocks opening a dialog or picker view.
		return pickerWidget.getVisibility() == View.VISIBLE || pickerDialog != null || speedSubscription != null;
	}

	@Override// 处理命令
	public boolean processCommand(int command, @Nullable RecyclableBundle data, @Nullable RecyclableBundle extra) {
		// This panel handles no commands.
		return false;
	}

	// 可见性状态
	public static class VisibilityState{

		public boolean visible;				// 可见性

		public VisibilityState(boolean visible) {
			this.visible = visible;
		}
	}
}
