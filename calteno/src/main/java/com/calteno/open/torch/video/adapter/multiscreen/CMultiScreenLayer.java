/*
 * Builds and drives the overlay shown over the player while casting to another screen: a picture,
 * a title with the device name or an error, a connecting hint, and stop, switch, reconnect/replay
 * and UHD buttons. Visibility comes from a state table built in setupStateData over three player
 * state dimensions (extend, connect and play status), and the state framework passes each changed
 * value to applyLayerState with the view id it belongs to. Player callbacks registered in
 * refreshStates keep currentDevice, devices and deviceUhdSupported up to date, and the button
 * handlers and the UHD visibility check read those fields. Display changes call updateLayout,
 * which resizes and repositions the views for full screen or for the configured small style.
 */
package com.calteno.open.torch.video.adapter.multiscreen;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Arrays;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.MultiScreenTips;
import unnamed.PlayerStateFormatter;
import unnamed.BaseVideoFunction;
import unnamed.PlayerStateUtil2;
import unnamed.VideoEnvHelper;
import unnamed.MultiScreenService;
import unnamed.MultiScreenHelper;
import unnamed.PlayerSettings;
import unnamed.UhdMultiScreenUtil;
import unnamed.ShadowTracker;
import unnamed.ResourceUtils;
import unnamed.RecyclableBundle;
import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.ViewIds26;
import unnamed.DebugLog4;

public class CMultiScreenLayer extends BaseVideoFunction<CMultiScreenLayer.LayerState> implements View.OnClickListener,
        PlayerCallBack.MultiScreenDeviceConnectListener, PlayerCallBack.DisplayStateChangedListener,
        PlayerCallBack.MultiScreenDevicesListener, PlayerCallBack.MultiScreenPlayStateChangedListener {
    /**
     * Log tag for the verbose state output written in applyLayerState.
     */
    public static final String TAG = CMultiScreenLayer.class.getSimpleName();

    public LinearLayout rootLayout;
    public ImageView imageView;
    public TextView titleText;
    public TextView stopButton;
    public TextView switchButton;
    public TextView connectingText;

    public TextView leftButton;
    @Nullable
    public TextView uhdButton;

    public LinearLayout bottomContainer;
    @NonNull
    public LinearLayout contentContainer;

    /**
     * Device from the last connect-status callback that carried a non-null device, kept after a
     * disconnect as well; while it is null the left and UHD buttons do nothing.
     */
    @Nullable
    public DeviceItem currentDevice;

    @NonNull
    public final MultiScreenLayerConfig config;

    /**
     * Options fixed when the layer is created; layoutStyle is read only by updateLayout, and only
     * when the player is not full screen.
     */
    public static class MultiScreenLayerConfig {
        @LayoutStyle
        public int layoutStyle = LayoutStyle.TOP;

        /**
         * TOP keeps top gravity; both CENTER styles center the content, and CENTER_BIG also pushes
         * the content down and uses the larger gap above the buttons.
         */
        public @interface LayoutStyle {
            int TOP = 0;
            int CENTER_SMALL = 1;
            int CENTER_BIG = 2;
        }
    }

    /**
     * Value stored per view id in the state table; applyLayerState reads only visible, and every
     * instance built in this class passes a null tag.
     */
    public static class LayerState {
        public boolean visible;
        public Integer tag;

        public LayerState(boolean visible, Integer tag) {
            this.tag = tag;
            this.visible = visible;
        }
    }

    /**
     * Uses a default config, so the small layout uses the TOP style.
     */
    public static PlayerLayerBean createLayer(Context context, IObserver layerObserver, IVideoEnv videoEnv) {
        return createLayerWithConfig(context, layerObserver, videoEnv, new MultiScreenLayerConfig());
    }

    /**
     * Wraps a new layer in a PlayerLayerBean with full-size, centered frame params; the view
     * starts GONE, so nothing shows until the state table makes the root visible.
     */
    public static PlayerLayerBean createLayerWithConfig(Context context, IObserver layerObserver, IVideoEnv videoEnv,
                                                        @NonNull MultiScreenLayerConfig config) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new CMultiScreenLayer(context, layerObserver, videoEnv, config);
        layerBean.layerView.getView().setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layerBean.layoutParams = layoutParams;

        return layerBean;
    }

    /**
     * Read once in the constructor; when false the UHD button stays hidden whatever the state
     * table says.
     */
    public final boolean uhdEnabled;

    //是否支持超高清投屏
    public boolean deviceUhdSupported = false;

    /**
     * Last list from notifyMultiScreenDevicesChanged, searched for a UHD-capable device when the
     * UHD button is clicked; null until the first list arrives.
     */
    @Nullable
    public List<DeviceItem> devices;

    /**
     * config must be assigned before initViews runs, because initViews ends with updateLayout,
     * which reads config.layoutStyle.
     */
    public CMultiScreenLayer(Context context, IObserver layerObserver, IVideoEnv videoEnv, @NonNull MultiScreenLayerConfig config) {
        super(context, layerObserver, videoEnv);
        this.config = config;
        initViews();

        uhdEnabled = UhdMultiScreenUtil.isHighBitrateEnabled();
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    /**
     * Registers this object for the connect, device-list, play-state and display callbacks;
     * unregisterStateListeners removes them again, so the two calls belong in pairs.
     */
    @Override
    public void refreshStates() {
        super.refreshStates();

        PlayerStateUtil2.registerListeners(videoEnv, this);
    }

    /**
     * Event 10090, the same code the stop button sends to the observer, hides the whole layer;
     * every event returns false.
     */
    @Override
    public boolean handleEvent(int event, @Nullable RecyclableBundle requestBundle, @Nullable RecyclableBundle resultBundle) {
        if (event == 10090) {
            rootLayout.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Undoes the registration made in refreshStates so no callbacks reach this layer afterwards.
     */
    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();

        PlayerStateUtil2.unregisterListeners(videoEnv, this);
    }

    /**
     * The three classes match the three arguments of each setDimensionConditions call in
     * setupStateData, in the same order: extend, connect, then play status.
     */
    @Override
    public void collectStateClasses(@NonNull List<Class<? extends IState>> stateClasses) {

        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
        stateClasses.add(PlayerExtendStateData.MultiScreenConnectStatus.class);
        stateClasses.add(PlayerExtendStateData.MultiScreenPlayStatus.class);
    }

    @Override
    public void setupStateData(@NonNull PlayerStateData<LayerState> stateData) {

        // Root layer rows: whenever the MultiScreen bit of the extend status is set, the layer is
        // hidden for any connect and play status. With that bit clear it is shown while Connected
        // or Connecting, and while DisConnected only if the play status is Completed or Error; the
        // mask ~Error & ~Completed covers all remaining play statuses and hides it.
        stateData.setPrimaryKeys(PlayerViewId.MULTI_SCREEN_LAYER)
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.MultiScreen.value(), PlayerExtendStateData.MultiScreenConnectStatus.ALL, PlayerExtendStateData.MultiScreenPlayStatus.ALL).fillValues(new LayerState(false, null))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.MultiScreen.value(),
                        PlayerExtendStateData.MultiScreenConnectStatus.Connected.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.ALL).fillValues(new LayerState(true, null))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.MultiScreen.value(),
                        PlayerExtendStateData.MultiScreenConnectStatus.Connecting.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.ALL).fillValues(new LayerState(true, null))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.MultiScreen.value(),
                        PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.Completed.value()).fillValues(new LayerState(true, null))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.MultiScreen.value(),
                        PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.Error.value()).fillValues(new LayerState(true, null))
                .setDimensionConditions(~PlayerExtendStateData.ExtendStatus.MultiScreen.value(),
                        PlayerExtendStateData.MultiScreenConnectStatus.DisConnected.value(),
                        ~PlayerExtendStateData.MultiScreenPlayStatus.Error.value() & ~PlayerExtendStateData.MultiScreenPlayStatus.Completed.value()).fillValues(new LayerState(false, null));


        // The connecting hint is shown only in the Connecting status, for any extend or play
        // status.
        stateData.setPrimaryKeys(ViewIds26.multi_connecting_tv)
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.MultiScreenConnectStatus.Connecting.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.ALL).fillValues(new LayerState(true, null))
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL,
                        ~PlayerExtendStateData.MultiScreenConnectStatus.Connecting.value(),
                        PlayerExtendStateData.MultiScreenPlayStatus.ALL).fillValues(new LayerState(false, null));


        // The OR mask matches either Error or Completed, so the left button shows in both; the
        // complementary mask hides it for every other play status.
        stateData.setPrimaryKeys(ViewIds26.multi_screen_left_button)
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.MultiScreenConnectStatus.ALL,
                        PlayerExtendStateData.MultiScreenPlayStatus.Error.value() | PlayerExtendStateData.MultiScreenPlayStatus.Completed.value()
                ).fillValues(new LayerState(true, null))
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.MultiScreenConnectStatus.ALL,
                        ~PlayerExtendStateData.MultiScreenPlayStatus.Error.value() & ~PlayerExtendStateData.MultiScreenPlayStatus.Completed.value())
                .fillValues(new LayerState(false, null));

        // UHD rows: hidden on Error or Completed, hidden when not Connected, and shown only when
        // Connected with any other play status.
        stateData.setPrimaryKeys(ViewIds26.multi_screen_uhd)
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL,
                        PlayerExtendStateData.MultiScreenConnectStatus.ALL,
                        PlayerExtendStateData.MultiScreenPlayStatus.Error.value() | PlayerExtendStateData.MultiScreenPlayStatus.Completed.value()
                ).fillValues(new LayerState(false, null))
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL, ~PlayerExtendStateData.MultiScreenConnectStatus.Connected.value(),
                        //没有连接设备，不显示超高清投屏
                        ~PlayerExtendStateData.MultiScreenPlayStatus.Error.value() & ~PlayerExtendStateData.MultiScreenPlayStatus.Completed.value())
                .fillValues(new LayerState(false, null))
                .setDimensionConditions(PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.MultiScreenConnectStatus.Connected.value(),
                        ~PlayerExtendStateData.MultiScreenPlayStatus.Error.value() & ~PlayerExtendStateData.MultiScreenPlayStatus.Completed.value())
                .fillValues(new LayerState(true, null));

        // Every value the table produces is passed with its view id to applyLayerState, which
        // updates the matching views.
        stateData.setListener((viewId, state) -> {
            applyLayerState(viewId, state);
        });
    }

    /**
     * Routes one table value to the view its id names; ids not handled here are ignored.
     */
    private void applyLayerState(int viewId, LayerState state) {
        if (viewId == ViewIds26.multi_screen_uhd) {
            // Logged before the null check, so null values for the UHD button are logged too.
            DebugLog4.verbose(TAG, PlayerStateFormatter.getStateDescription(this, state));
        }

        if (state == null) {
            return;
        }

        // The root check matters because rootLayout is the view the table row keys on; nothing
        // else is touched when it is missing.
        if (viewId == PlayerViewId.MULTI_SCREEN_LAYER) {
            if (rootLayout == null) {
                return;
            }
            rootLayout.setVisibility(state.visible ? View.VISIBLE : View.GONE);

            // When shown, an Error play status selects the error picture and error title; any
            // other status uses the normal picture and, when a device and its client are known,
            // the device name as title, otherwise the title keeps its previous text.
            if (state.visible) {
                if (PlayerStateUtil2.isMultiScreenPlayStatus(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Error)) {
                    imageView.setImageDrawable(ResourceUtils.getDrawable(DrawableIds13.multi_screen_tips_error_bg));
                    titleText.setText(ResourceUtils.getString3(StringResourceIds.multi_screen_connect_error));
                } else {
                    if (currentDevice != null && currentDevice.client != null) {
                        titleText.setText(currentDevice.client.getName());
                    }

                    imageView.setImageDrawable(ResourceUtils.getDrawable(DrawableIds13.multi_screen_tips_bg));
                }
            }
        } else if (viewId == ViewIds26.multi_connecting_tv) {
            connectingText.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        } else if (viewId == ViewIds26.multi_screen_left_button) {
            // The label is picked only when the button is shown: Completed gives the replay text,
            // otherwise, which in the table means Error, the reconnect text.
            if (state.visible) {
                if (PlayerStateUtil2.isMultiScreenPlayStatus(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Completed)) {
                    leftButton.setText(ResourceUtils.getString3(StringResourceIds.multi_screen_replay));
                } else {
                    leftButton.setText(ResourceUtils.getString3(StringResourceIds.multi_screen_reconnect));
                }
            }

            leftButton.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        } else if (viewId == ViewIds26.multi_screen_uhd) {
            if (uhdButton == null) {
                return;
            }

            // The table value decides between visible and gone only when both the global UHD
            // switch and the per-playback support flag are true; otherwise the button is forced
            // gone.
            if (uhdEnabled && deviceUhdSupported) {
                uhdButton.setVisibility(state.visible ? View.VISIBLE : View.GONE);
            } else {
                uhdButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean processCommand(int command, @Nullable RecyclableBundle arg1, @Nullable RecyclableBundle arg2) {
        return false;
    }

    /**
     * Inflates without a parent; all view fields are assigned here, so this must run before any
     * state value is applied. The root gets the id the table rows key on.
     */
    public final void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.c_multi_screen_layer, null);
        rootLayout.setId(PlayerViewId.MULTI_SCREEN_LAYER);

        imageView = rootLayout.findViewById(ViewIds26.multi_screen_iv);
        titleText = rootLayout.findViewById(ViewIds26.multi_title_tv);

        stopButton = rootLayout.findViewById(ViewIds26.multi_screen_stop_tv);
        // After this setId the stop button is matched in onClick by
        // PlayerViewId.MULTI_SCREEN_LAYER_STOP_BTN, not by its layout id.
        stopButton.setId(PlayerViewId.MULTI_SCREEN_LAYER_STOP_BTN);
        stopButton.setOnClickListener(this);

        connectingText = rootLayout.findViewById(ViewIds26.multi_connecting_tv);

        switchButton = rootLayout.findViewById(ViewIds26.multi_screen_switch_tv);
        switchButton.setOnClickListener(v -> onSwitchClick(v));

        leftButton = rootLayout.findViewById(ViewIds26.multi_screen_left_button);
        // Left and UHD buttons start gone until the state table shows them.
        leftButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(v -> onLeftButtonClick(v));

        uhdButton = rootLayout.findViewById(ViewIds26.multi_screen_uhd);
        uhdButton.setVisibility(View.GONE);
        uhdButton.setOnClickListener(v -> onUhdButtonClick(v));

        contentContainer = rootLayout.findViewById(ViewIds26.content_container);
        bottomContainer = rootLayout.findViewById(ViewIds26.botton_container);

        // Applies the sizes for the current display mode right away; later changes arrive through
        // notifyDisplayStateChanged.
        updateLayout(isFullScreen());
    }

    /**
     * Logs and sends event 10077 to the observer; the layer itself changes nothing on this click.
     */
    private void onSwitchClick(View v) {
        MultiScreenHelper.logWithEnv(videoEnv, "CMultiScreenLayer,点击切换设备" + leftButton.getText());

        observer.handleEvent(10077, null, null);
    }

    /**
     * Stops the current player first and then starts casting the current media source on the same
     * device, which serves both the replay and the reconnect label.
     */
    private void onLeftButtonClick(View v) {
        if (currentDevice != null) {
            MultiScreenHelper.logWithEnv(videoEnv, "CMultiScreenLayer,点击" + leftButton.getText());
            MultiScreenUtil.stopCurrentPlayer(videoEnv);
            MultiScreenUtil.playOnDevice(videoEnv, VideoEnvHelper.getMediaSource(videoEnv), currentDevice);
        }
    }

    /**
     * Two paths: if the current device already supports UHD, casting restarts on it and a success
     * toast shows right after the start call returns; otherwise the known device list is searched
     * for a UHD device to switch to.
     */
    private void onUhdButtonClick(View v) {
        if (currentDevice == null) {
            return;
        }
        //当前设备已支持超高清，直接重新投屏
        if (UhdMultiScreenUtil.isUhdDevice(currentDevice)) {
            MultiScreenService.getInstance().startMultiScreenWithEnv(currentDevice, videoEnv);
            ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds.multi_screen_uhd_successful), Toast.LENGTH_SHORT);
            return;
        }
        //查找支持超高清的设备并切换投屏
        DeviceItem uhdDevice = UhdMultiScreenUtil.findUhdDevice(devices);
        if (uhdDevice != null) {
            MultiScreenHelper.logWithEnv(videoEnv, "切换到超高清设备投屏:" + uhdDevice);
            MultiScreenService.getInstance().startMultiScreenWithEnv(uhdDevice, videoEnv);

        } else {
            // No UHD-capable device was found in the list, so a tip says so.
            MultiScreenTips.showNoUhdDevice(context);
        }
    }

    /**
     * Only the FullScreen status selects the full layout; any other display status gets the small
     * one.
     */
    @Override
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldState, PlayerExtendStateData.DisplayStatus newState) {
        updateLayout(newState == PlayerExtendStateData.DisplayStatus.FullScreen);
    }

    /**
     * A null device is ignored. Otherwise it becomes currentDevice for any new status, so
     * reconnect and replay still target it after a disconnect. Connected is tracked as true only
     * when the device has a client; every other status is tracked as false with the exit reason
     * name, or an empty string when there is none.
     */
    @Override
    public void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus oldState, PlayerExtendStateData.MultiScreenConnectStatus newState, DeviceItem deviceInfo) {

        if (deviceInfo == null) {
            return;
        }

        currentDevice = deviceInfo;
        if (newState == PlayerExtendStateData.MultiScreenConnectStatus.Connected) {
            if (deviceInfo.client != null) {
                ShadowTracker.trackShadowState(videoEnv.getMediaSource().getHeaders(), deviceInfo, true, null);
            }
        } else {
            DlnaPublic.DlnaProjExitReason error = deviceInfo.exitReason;
            ShadowTracker.trackShadowState(videoEnv.getMediaSource().getHeaders(), deviceInfo, false, error != null ? error.name() : "");
        }
    }

    @Override
    public void notifyMultiScreenDevicesChanged(List<DeviceItem> deviceList){
        devices = deviceList;
    }

    /**
     * Only the Start status recomputes deviceUhdSupported from the line selected for the current
     * media source; all other statuses keep the last value.
     */
    @Override
    public void notifyMultiScreenPlayStateChanged(PlayerExtendStateData.MultiScreenPlayStatus oldState, PlayerExtendStateData.MultiScreenPlayStatus newState) {
        if (newState == PlayerExtendStateData.MultiScreenPlayStatus.Start) {
            deviceUhdSupported = UhdMultiScreenUtil.shouldUseUhd(MultiScreenUtil.selectLine(VideoEnvHelper.getMediaSource(videoEnv)));
        }
    }

    /**
     * Notifies the observer with 10090 and then hides the root at once, the same hiding
     * handleEvent does for that event.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == PlayerViewId.MULTI_SCREEN_LAYER_STOP_BTN) {
            MultiScreenHelper.logWithEnv(videoEnv, "点击退出投屏");
            observer.handleEvent(10090, null, null);
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Full-size resources are used only when full screen and landscape both hold; full screen in
     * portrait takes the mini image, text and padding sizes but centers the content and uses the
     * big top margin for the buttons. isLandscape is false when the source config is null.
     */
    public final void updateLayout(boolean isFullScreen) {
        PlayerSettings settings = VideoEnvHelper.getSourceConfig(videoEnv);
        boolean isLandscape = settings != null && settings.isLandscape();

        int width = ResourceUtils.getDimenAsInt(
                isFullScreen && isLandscape ? DimenResources4.multiscreen_layer_image_width_full
                        : DimenResources4.multiscreen_layer_image_width_mini);
        int height = ResourceUtils.getDimenAsInt(
                isFullScreen && isLandscape ? DimenResources4.multiscreen_layer_image_height_full
                        : DimenResources4.multiscreen_layer_image_height_mini);
        ViewUtils.setSize(imageView, width, height);

        float titleTextSize = ResourceUtils.getDimen(isFullScreen && isLandscape ?
                DimenResources4.multiscreen_layer_title_text_size_full
                : DimenResources4.multiscreen_layer_title_text_size_mini);
        float buttonTextSize = ResourceUtils.getDimen(isFullScreen && isLandscape ?
                DimenResources4.multiscreen_layer_button_text_size_full
                : DimenResources4.multiscreen_layer_button_text_size_mini);
        // Sizes are set in pixel units, so the dimension values are applied without further
        // scaling.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        connectingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        stopButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        if (uhdButton != null) {
            uhdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        }

        int buttonMarginRight = ResourceUtils.getDimenAsInt(isFullScreen && isLandscape ?
                DimenResources4.multiscreen_layer_button_margin_right_full
                : DimenResources4.multiscreen_layer_button_margin_right_mini);
        // All three buttons get the same right margin; the stop button is left out here.
        ViewUtils.setMarginsForAll(Arrays.asList(switchButton, leftButton, uhdButton), 0,
                0, buttonMarginRight, 0);

        int buttonPaddingHorizontal = ResourceUtils.getDimenAsInt(isFullScreen && isLandscape ?
                DimenResources4.multiscreen_layer_button_padding_horizontal_full
                : DimenResources4.multiscreen_layer_button_padding_horizontal_mini);
        // Vertical padding is the same in every mode; only the horizontal padding switches between
        // full and mini.
        int buttonPaddingVertical = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_padding_vertical);
        ViewUtils.setPaddingsForAll(Arrays.asList(stopButton, switchButton, leftButton, uhdButton),
                buttonPaddingHorizontal, buttonPaddingVertical,
                buttonPaddingHorizontal, buttonPaddingVertical);

        // Defaults for full screen landscape and the TOP style: top gravity and zero content
        // offset. All three values are reapplied on every call, so margins and gravity from an
        // earlier mode never remain.
        int layoutGravity = Gravity.TOP;
        int buttonMarginTop = 0;
        int contentMarginTop = 0;
        if (isFullScreen) {
            if (isLandscape) {
                buttonMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_margin_top_full);
            } else {
                layoutGravity = Gravity.CENTER;
                buttonMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_margin_top_big);
            }
        } else {
            // A layoutStyle outside the three constants matches no case and keeps top gravity with
            // zero margins.
            switch (config.layoutStyle) {
                case MultiScreenLayerConfig.LayoutStyle.TOP: {
                    buttonMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_margin_top);
                    break;
                }
                case MultiScreenLayerConfig.LayoutStyle.CENTER_SMALL: {
                    layoutGravity = Gravity.CENTER;
                    buttonMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_margin_top_small);
                    break;
                }
                case MultiScreenLayerConfig.LayoutStyle.CENTER_BIG: {
                    layoutGravity = Gravity.CENTER;
                    contentMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_content_offset_y);
                    buttonMarginTop = ResourceUtils.getDimenAsInt(DimenResources4.multiscreen_layer_button_margin_top_big);
                    break;
                }
            }
        }

        // Gravity of the root decides whether content and buttons sit at the top or in the center
        // of the layer.
        rootLayout.setGravity(layoutGravity);
        ViewUtils.setMargins(bottomContainer, 0, buttonMarginTop, 0, 0);
        ViewUtils.setMargins(contentContainer, 0, contentMarginTop, 0, 0);
    }
}
