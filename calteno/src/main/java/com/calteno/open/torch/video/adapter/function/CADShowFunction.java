/*
 * Counts begin and end ad plays once per distinct video URL. The constructor counts the initial
 * URL, and an interruption with priority 6 counts the current URL again. A count is added only
 * when the URL differs from the last one seen, the floating-video service exists and is not
 * showing, and the media options ask for that ad. An interruption with priority 0 may dispatch the
 * begin ad and report it as handled.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.text.TextUtils;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.AdCountManager;
import unnamed.PlayerEnvUtils;

public class CADShowFunction extends AbstractFunctionController {
    /**
     * Last URL seen by triggerPlayAdd; it blocks a repeat count for the same URL.
     */
    private String mCurVideoUrl;

    public CADShowFunction(Context context, IVideoView videoView, IVideoEnv videoEnv) {
        super(context, videoView, videoEnv);
        if (null != videoEnv) {
            String mediaUrl = videoEnv.getMediaSource_2().getPlayUrl();
            triggerPlayAdd(mediaUrl);
        }
    }

    /**
     * 小窗服务存在且小窗没有显示
     */
    private boolean floatingVideoIsNotShowing() {
        IVideoFloatingService videoFloatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (null != videoFloatingService && !videoFloatingService.isShown()) {
            return true;
        }
        return false;
    }

    /**
     * 播放器设置是否展示片头广告
     */
    private boolean playerSettingIsShowBeginAd() {
        // Any missing link in the chain yields false.
        if (mPlayerEnv != null
                && mPlayerEnv.getMediaSource_2() != null
                && mPlayerEnv.getMediaSource_2().getOptions() != null
                && mPlayerEnv.getMediaSource_2().getOptions().isShowBeginAd()) {
            return true;
        }

        return false;
    }

    private boolean playerSettingIsShowEndAd() {
        if (mPlayerEnv != null
                && mPlayerEnv.getMediaSource_2() != null
                && mPlayerEnv.getMediaSource_2().getOptions() != null
                && mPlayerEnv.getMediaSource_2().getOptions().isShowEndAd()) {
            return true;
        }

        return false;
    }

    /**
     * 视频地址变化时累计广告次数
     */
    private void triggerPlayAdd(String mediaUrl) {
        // 只有两次 url 不一致才能增加
        if (TextUtils.isEmpty(mCurVideoUrl) || !mCurVideoUrl.equals(mediaUrl)) {
            mCurVideoUrl = mediaUrl;
            // 小窗正在显示或小窗服务不存在时，不统计广告次数
            if (floatingVideoIsNotShowing()) {
                if (playerSettingIsShowBeginAd()) {
                    AdCountManager.getInstance().addBeginCount();
                }

                if (playerSettingIsShowEndAd()) {
                    AdCountManager.getInstance().addEndCount();
                }
            }
        }
    }

    @Override
    public boolean interrupted(int priority) {
        if (priority == 6) {
            if (mPlayerEnv != null)
                triggerPlayAdd(mPlayerEnv.getMediaSource_2().getPlayUrl());
        }
        if (priority == 0) {
            // Returning true tells the caller this controller took the interruption after
            // dispatching the begin ad.
            if (PlayerEnvUtils.shouldInterceptUrgent(mPlayerEnv)) {
                mPlayerEnv.getPlayerCallBack().dispatchBeginAd();
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * State changes do not affect ad counting.
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> clz, IState oldState, IState newState) {
    }
}
