/*
 * Background-play controller for the floating live video view, built on
 * VideoBackGroundFunctionController. The static factory wraps a new instance in a FUNCTION-type
 * PlayerLayerBean, passing true as the floating flag. enterBackground skips the parent's handling
 * whenever ILiveFloatingService reports system floating. A LiveFloatingScreenOffListener created
 * in the constructor delivers onScreenOffCallback, and release() tears that listener down after
 * the parent is released. Each method first checks AndroidInstantRuntime for its key and, if
 * supported, hands the call to $ipChange instead of running its own body.
 */
package com.calteno.open.live.floating.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.function.VideoBackGroundFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.LiveFloatingUtils;

public class LiveFloatingBackGroundFunctionController extends VideoBackGroundFunctionController
        implements LiveFloatingScreenOffListener.IScreenOffListener {

    private static transient IpChange $ipChange;
    private static final String TAG = LiveFloatingBackGroundFunctionController.class
            .getSimpleName();
    /**
     * Created in the constructor with this controller as the callback target; release() sets it to
     * null, so a second release skips it.
     */
    @Nullable
    private LiveFloatingScreenOffListener mScreenOffListener;

    public LiveFloatingBackGroundFunctionController(Context context, IVideoView player,
            IVideoEnv videoEnv, boolean isLiveFloatingVideoView) {
        super(context, player, videoEnv, isLiveFloatingVideoView);
        mScreenOffListener = new LiveFloatingScreenOffListener(this);
    }

    /**
     * Builds a new controller and bean on every call, so no instance is shared between players.
     */
    public static PlayerLayerBean getFloatingLiveBackGroundController(@NonNull Context context,
            @NonNull IVideoView player, @NonNull IVideoEnv videoEnv) {
        if (AndroidInstantRuntime.support($ipChange, "44930")) {
            return (PlayerLayerBean) $ipChange.ipc$dispatch("44930",
                    new Object[]{context, player, videoEnv});
        }

        PlayerLayerBean bean = new PlayerLayerBean();
        bean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        bean.functionController = new LiveFloatingBackGroundFunctionController(context, player,
                videoEnv, true);
        return bean;
    }

    /**
     * Returns false when ServiceManager has no ILiveFloatingService, so enterBackground then falls
     * through to the parent.
     */
    private boolean isSystemFloating() {
        if (AndroidInstantRuntime.support($ipChange, "44931")) {
            return ((Boolean) $ipChange.ipc$dispatch("44931", new Object[]{this})).booleanValue();
        }
        ILiveFloatingService service = ServiceManager.instance.getService(
                ILiveFloatingService.class);
        if (service != null) {
            return service.isSystemFloating();
        }
        return false;
    }

    @Override
    public void enterBackground() {
        if (AndroidInstantRuntime.support($ipChange, "44927")) {
            $ipChange.ipc$dispatch("44927", new Object[]{this});
            return;
        }
        // 系统小窗判断
        if (isSystemFloating()) {
            return;
        }

        super.enterBackground();
    }

    @Override
    public void onScreenOffCallback() {
        if (AndroidInstantRuntime.support($ipChange, "44933")) {
            $ipChange.ipc$dispatch("44933", new Object[]{this});
            return;
        }
        // It pauses only while isScreenOn() reports false and background play is disabled;
        // otherwise this does nothing.
        if (!LiveFloatingUtils.isScreenOn()) {
            if (!isEnablePlayWhenAppInBackGround()) {
                LiveFloatingUtils.logDebug(TAG, "onScreenOffCallback playerPause");
                playerPause();
            }
        }
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "44935")) {
            $ipChange.ipc$dispatch("44935", new Object[]{this});
            return;
        }
        // The parent is released first, then the screen-off listener; clearing the field makes
        // later release calls leave the listener alone.
        super.release();
        if (mScreenOffListener != null) {
            mScreenOffListener.release();
            mScreenOffListener = null;
        }
    }
}
