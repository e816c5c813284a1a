/*
 * Turns device-rotation events into orientation changes for the hosting activity while the player
 * is full screen. Setup is lazy: the first interrupted call builds a ScreenRotateHelper seeded
 * with the current ScreenRotateStatus and starts it listening, and release stops it. Each rotation
 * is applied, and stored as the new ScreenRotateStatus, only when the player is full screen,
 * rotation is enabled in the source options, the env has no special source, and system auto-rotate
 * is on.
 */
package com.calteno.open.video.controller.function;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ScreenRotateStatus;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.ScreenRotateHelper;

import unnamed.ContextUtils;
import unnamed.PlayerStateUtil2;
import unnamed.VideoPlayUtils;

/**
 * 重力感应屏幕方向控制器
 *
 */
public class ScreenRotateFunctionController extends AbstractFunctionController {

    private ScreenRotateHelper mScreenRotateHelper;
    /**
     * Set on the first interrupted call, so init runs once per instance even when rotation is
     * disabled.
     */
    private boolean initialized; /*首次初始化*/

    public ScreenRotateFunctionController(Context context, IVideoView videoView, IVideoEnv playerEnv) {
        super(context, videoView, playerEnv);
    }

    private void init() {
        // With rotation disabled in the options, no helper is created and release has nothing to
        // disable.
        if (mPlayerEnv.getVideoMediaSource().getOptions().isScreenRotateEnabled()) {
            final PlayerExtendStateData.ScreenRotateStatus rotateStatus = PlayerStateUtil2.getState(mPlayerEnv, PlayerExtendStateData.ScreenRotateStatus.class);
            // The helper needs a starting state, so the state manager must already hold a
            // ScreenRotateStatus.
            AssertUtil.assertNotNullWith(rotateStatus, "PlayerStateManager\u6ca1\u6709\u8bbe\u7f6e\u521d\u59cb\u9ed8\u8ba4\u72b6\u6001");
            ScreenRotateHelper.ScreenRotateListener listener = new ScreenRotateHelper.ScreenRotateListener() {
                @Override
                public void onScreenRotateChange(@NonNull PlayerExtendStateData.ScreenRotateStatus fromState, @NonNull PlayerExtendStateData.ScreenRotateStatus toState) {
                    // ACCELEROMETER_ROTATION equal to 1 means the user allows auto-rotate, and a
                    // missing setting reads as 0. When any condition fails the event is dropped
                    // and the stored state stays unchanged.
                    if (PlayerStateUtil2.isState(mPlayerEnv, PlayerExtendStateData.DisplayStatus.FullScreen) && isFullScreenScreenRotateAble() && !VideoPlayUtils.hasSpecialSource(mPlayerEnv) && Settings.System.getInt(mContext.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        final Activity activity = ContextUtils.findActivity(mContext);
                        if (activity != null) { // 横竖屏切换
                            // Left maps to reverse landscape, Right to landscape, Bottom to
                            // reverse portrait, and every other state to portrait.
                            switch (toState) {
                                case Left:
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    break;
                                case Right:
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    break;
                                case Bottom:
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                                    break;
                                default:
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    break;
                            }
                        }
                        // 设置屏幕旋转状态
                        PlayerStateUtil2.setState(mPlayerEnv, toState);
                    }
                }
            };
            mScreenRotateHelper = new ScreenRotateHelper(mContext, rotateStatus, listener);
            // 开始监听屏幕旋转
            mScreenRotateHelper.enableListener();
        }
    }

    private boolean isFullScreenScreenRotateAble() {
        return mPlayerEnv != null && mPlayerEnv.getVideoMediaSource() != null && mPlayerEnv.getVideoMediaSource().getOptions() != null && mPlayerEnv.getVideoMediaSource().getOptions().isScreenRotateEnabled();
    }

    @Override
    public boolean interrupted(int playStatus) {
        // Always returns false, so this controller never holds up playback start.
        if (!initialized) {
            initialized = true;
            init();
        }
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
    }

    @Override
    public void release() {
        // Disabling and clearing the helper makes a second release do nothing.
        if (mScreenRotateHelper != null) {
            mScreenRotateHelper.disableListener();
            mScreenRotateHelper = null;
        }

        super.release();
    }
}
