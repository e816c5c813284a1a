/*
 * Drives the tip, loading and close-button overlay of a floating live-video window. setupStateData
 * builds a table that maps combinations of play, extended-play, network-lock and live status to
 * StatusTip values for the tip view and the loading view, then registers it. updateTip renders a
 * chosen StatusTip and records it in currentStatus. onViewAction reads currentStatus to decide
 * whether tapping the tip resumes playback or opens the live room. Taps on the root open the room
 * page, while the close button removes the floating window. Route data is requested through
 * observer event 10117, and navigation is sent as event 10118.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.BaseStatusController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

public class FloatingStatusController extends BaseStatusController implements View.OnClickListener {

    /**
     * Used when the tip is tapped, to unmute and restart playback.
     */
    @NonNull
    public final IVideoView videoView;
    public ImageView closeButton;

    /**
     * The root view registers itself as a click listener, so taps that no child consumes go to
     * onClick and open the detail page. The tip image is fixed at 16dp square.
     */
    public FloatingStatusController(@NonNull Context context, @NonNull IObserver observer, @NonNull IVideoEnv env, @NonNull IVideoView videoView) {
        super(context, observer, env);
        this.videoView = videoView;
        initCloseButton();
        tipsView.setTipsImgSize(ResHelper.dpToPxInt(16.0F), ResHelper.dpToPxInt(16.0F));
        tipsView.setReasonLLBackground(null);
        getView().setOnClickListener(this);
    }

    /**
     * Wraps a new controller as a player layer that fills its parent; -1 is MATCH_PARENT in both
     * dimensions.
     */
    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv env, IVideoView videoView) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        FloatingStatusController statusController = new FloatingStatusController(context, observer, env, videoView);
        layerBean.layerView = statusController;
        layerBean.layoutParams = new FrameLayout.LayoutParams(-1, -1);
        return layerBean;
    }

    @Override
    public void onViewAction(int actionCode, @NonNull View view) {
        // Error code 2 is the tip that setupStateData assigns to Completed while unlocked and not
        // OVER, which the code treats as the live stream having ended. Every other code (1, -1,
        // -2, or no tip yet) resumes playback with sound and hides the tip.
        if (actionCode == PlayerViewId.VIDEO_CONTROL_VIEW_TIP) {
            StatusTip tip = currentStatus;
            if (tip != null && tip.getErrorCode() == 2) { // 直播结束
                openDetailPage();
            } else { // 开始播放
                videoView.setMuted(false);
                videoView.start();
                tipsView.setVisibility(View.GONE);
            }
        }
    }

    public final void initCloseButton() {
        closeButton = new ImageView(context);
        closeButton.setOnClickListener(this);
        closeButton.setPadding(ResHelper.dpToPxInt(6.0F), ResHelper.dpToPxInt(6.0F), ResHelper.dpToPxInt(6.0F), ResHelper.dpToPxInt(6.0F));
        closeButton.setId(PlayerViewId.FLOATING_SCREEN_CLOSE_BTN);
        closeButton.setImageResource(DrawableIds13.icon_c_cancel_shadow);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ResHelper.dpToPxInt(32.0F), ResHelper.dpToPxInt(32.0F));
        lp.gravity = Gravity.TOP | Gravity.LEFT;

        // The close button is attached only when the root is a ViewGroup; otherwise it is created
        // but never shown.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(closeButton, lp);
        }
    }

    public final String getErrorTip() {
        String errorTip;
        int errorType = VideoPlayerDataUtils.getPlayerDataStatus(videoEnv);
        if (errorType == 1) {
            errorTip = ResHelper.getString3(StringResourceIds.live_floating_network_error);
        } else if (errorType == 2) {
            errorTip = ResHelper.getString3(StringResourceIds.live_floating_play_error);
        } else if (errorType == 3) {
            errorTip = VideoConfig.getVideoCopyrightTipsFloating();
        } else {
            errorTip = ResHelper.getString3(StringResourceIds.live_floating_network_error);
        }

        // 打印调试信息
        if (videoEnv != null && videoEnv.getPlayerData() != null && videoEnv.getPlayerData().getErrorInfo() != null) {
            ItemInfo3 info = videoEnv.getPlayerData().getErrorInfo();
            LiveFloatingUtils.logDebug("LiveFloatingPlayerStatusController", "code:" + info.getType() + " msg:" + info.getUrl() + " rts:" + info.getName() + " type" + info.getPosition() + " result:" + errorType);
        }

        return errorTip;
    }

    /**
     * Does nothing if the observer, the route view model, the built URI or the media source is
     * missing. The URI is stored in the media source extras under EXPAND_PARAM_DETAIL_ROUTER_URI
     * before event 10118 is sent.
     */
    public final void openDetailPage() {
        // 打开直播间详情页
        if (observer != null) {
            LiveRoomDetailViewModel vm = getRouteInfo();
            if (vm != null) {
                Uri uri = LiveFloatingUtils.buildRouteUri(vm.getRoom(), vm.getVideoLineId());
                if (uri != null) {
                    VideoParams videoParams = videoEnv.getMediaSource();
                    if (videoParams != null) {
                        videoParams.getExtras().put("EXPAND_PARAM_DETAIL_ROUTER_URI", uri);
                        observer.handleEvent(10118, null, null);
                    }
                }

            }
        }
    }

    @Nullable
    public final LiveRoomDetailViewModel getRouteInfo() {
        LiveRoomDetailViewModel vm = null;
        if (observer != null) {
            RecyclableBundle rb = RecyclableBundle.obtain();
            observer.handleEvent(10117, null, rb);
            if (rb != null) {
                vm = (LiveRoomDetailViewModel) rb.getValue(EventKeys2.KEY_DETAIL_VIEW_MODEL);
                rb.recycle();
            }
        }
        return vm;
    }

    public final void setTipIcon(int resId) {
        tipsView.setTipImg(resId);
    }

    /**
     * These four state classes appear in the same order as the four arguments of every
     * setDimensionConditions call in setupStateData.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> classes) {
        classes.add(PlayerStateData.PlayStatus.class);
        classes.add(PlayerStateData.PlayExtendStatus.class);
        classes.add(PlayerExtendStateData.NetWorkLockStatus.class);
        classes.add(PlayerExtendStateData.LivePlayerStatus.class);
    }

    /**
     * Each setDimensionConditions call is followed by a fillValues call that gives the StatusTip
     * for that combination under the current primary key. Flags are combined with | and inverted
     * with ~, which sets every bit except the named flags.
     */
    @Override
    public void setupStateData(PlayerStateData<StatusTip> psData) {
        // Rules for the tip key, all while not OVER unless stated. Error while unlocked shows code
        // -2. Completed while unlocked shows code 2. Paused or Stopped without loading or seeking
        // shows code 1, but with loading it is hidden. Any other status while unlocked is hidden.
        // A locked network shows code -1, and OVER hides the tip. The loading key is visible only
        // for loading or seeking with no error, unlocked and not OVER; otherwise it is hidden.
        psData.setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_TIP)
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Error.value(),
                        PlayerStateData.PlayExtendStatus.ALL,
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(true, -2))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Completed.value(),
                        PlayerStateData.PlayExtendStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(true, 2))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(true, 1))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value(),
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null))
                .setDimensionConditions(
                        ~(PlayerStateData.PlayStatus.Completed.value()
                                | PlayerStateData.PlayStatus.Error.value()
                                | PlayerStateData.PlayStatus.Paused.value()
                                | PlayerStateData.PlayStatus.Stopped.value()),
                        PlayerStateData.PlayExtendStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(true, -1))
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null))
                .setPrimaryKeys(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING)
                .setDimensionConditions(
                        ~PlayerStateData.PlayStatus.Error.value(),
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(true, null, null))

                // 没有播放错误，处于 loading/Seek 状态，网络锁定
                .setDimensionConditions(
                        ~PlayerStateData.PlayStatus.Error.value(),
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value(),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null))

                // 直播结束
                .setDimensionConditions(
                        PlayerStateData.PlayStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null))

                // 没有播放错误，未处于 loading/Seek 状态，网络未锁定
                .setDimensionConditions(
                        ~PlayerStateData.PlayStatus.Error.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock.value(),
                        ~PlayerExtendStateData.LivePlayerStatus.OVER.value())
                .fillValues(new StatusTip(false, null, null));
        // Registered only after every row has been filled.
        observeState(psData);
    }

    @Override
    public void updateTip(@NonNull StatusTip statusTip) {
        // When the mobile network check is disabled, a -1 tip is ignored entirely: currentStatus
        // is not updated and the views stay as they are.
        if (statusTip.getErrorCode() == -1 && !videoEnv.getMediaSource().getOptions().isMobileNetworkCheckEnabled()) {
            return;
        }
        // Stored even for hidden tips, so that onViewAction always acts on the latest state.
        currentStatus = statusTip;
        if (statusTip.isVisible()) {
            String title = "";
            String tips;
            tipsView.setTipImgVis(View.VISIBLE);
            // Code 1 shows a play icon with continue text. Code -1 shows a play icon with
            // mobile-network text. Code 2 shows no icon and ended text. Any other code, such as
            // -2, shows a refresh icon, except for error type 3, where the icon is hidden; the
            // text then comes from getErrorTip.
            if (statusTip.getErrorCode() == 1) {
                setTipIcon(DrawableIds13.icon_c_play);
                tips = ResHelper.getString3(StringResourceIds.live_floating_continue_play);
            } else if (statusTip.getErrorCode() == -1) {
                setTipIcon(DrawableIds13.icon_c_play);
                tips = ResHelper.getString3(StringResourceIds.live_floating_mobile_network_tip);
            } else if (statusTip.getErrorCode() == 2) {
                tipsView.setTipImgVis(View.GONE);
                tips = ResHelper.getString3(StringResourceIds.live_back_end);
            } else {
                int errorType = VideoPlayerDataUtils.getPlayerDataStatus(videoEnv);
                if (errorType != 3) {
                    setTipIcon(DrawableIds13.icon_c_refresh);
                    tipsView.setTipImgVis(View.VISIBLE);
                } else {
                    tipsView.setTipImgVis(View.GONE);
                }
                tips = getErrorTip();
            }
            tipsView.setTipText(title, tips);
            tipsView.setVisibility(View.VISIBLE);
            // The loading spinner is hidden whenever a tip is visible, so the two never overlap.
            loadingView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported only when route info is available, and before the floating window
        // is removed. Any other view that reaches here, such as the root, opens the live room
        // page.
        if (v.getId() == PlayerViewId.FLOATING_SCREEN_CLOSE_BTN) { // 关闭按钮
            LiveRoomDetailViewModel vm = getRouteInfo();
            if (vm != null) {
                AppointStateUtil.reportClick(vm.getExtraParams(),
                        "play_area", "close_live_float_btn", null);
            }
            ILiveFloatingService service = ServiceManager.INSTANCE.getService(ILiveFloatingService.class);
            if (service != null) {
                service.remove();
            }
        } else { // 进入直播间详情
            openDetailPage();
        }

    }

    /**
     * The loading indicator is 24dp in size.
     */
    @Override
    public int getLoadingSize() {
        return ResHelper.dpToPxInt(24.0F);
    }
}
