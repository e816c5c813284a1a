/*
 * Recovers from playback errors on preloaded videos by switching away from a local preload proxy
 * URL and restarting the player, at most once per three-minute window. The constructor subscribes
 * to play-status changes and resets the throttle, and an Idle status resets it again so that a new
 * playback can retry at once. interrupted restarts the player and returns true only for status 4,
 * with preload downgrade enabled, on a source that is neither live nor time-shift and whose play
 * URL is a local proxy. release unsubscribes before the base class releases.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;
import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.PreloadManager;
import unnamed.TrackerLogger2;
import unnamed.VideoConfig;

public class ErrorRetryController extends AbstractFunctionController {
    /**
     * Every method except the constructor checks this first: when the runtime supports the
     * method's id, the call goes to ipc$dispatch and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = ErrorRetryController.class.getSimpleName();

    private static final int AUTO_RETRY_TIME_INTERVAL = 3 * 60 * 1000;//自动重试时间间隔
    /**
     * Holds a SystemClock.uptimeMillis value; 0 means no automatic retry has happened since the
     * last reset.
     */
    private long mLastAutoRetryTime = 0;//上次自动重试时间，配合AUTO_RETRY_TIME_INTERVAL


    public ErrorRetryController(Context context, IVideoView iVideoView, IVideoEnv iPlayerEnv) {
        super(context, iVideoView, iPlayerEnv);
        // Subscribing before the reset means later Idle transitions keep clearing the throttle.
        register();
        clearStatus();
    }

    private void monitorRetry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28543")) {
            ipChange.ipc$dispatch("28543", new Object[]{this});
            return;
        }
        // Each link in the chain is null-checked, so a missing environment, context or monitor
        // just leaves the retry unreported.
        if (mPlayerEnv != null && mPlayerEnv.getDependentContext() != null
                && mPlayerEnv.getDependentContext().getVideoMonitor() != null) {
            mPlayerEnv.getDependentContext().getVideoMonitor().monitorRetry();
        }
    }

    public void clearStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28488")) {
            ipChange.ipc$dispatch("28488", new Object[]{this});
            return;
        }
        mLastAutoRetryTime = 0;
    }

    @Override
    public boolean interrupted(int interruptStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28500")) {
            return ((Boolean) ipChange.ipc$dispatch("28500", new Object[]{this, Integer.valueOf(interruptStatus)})).booleanValue();
        } else if (interruptStatus == 4 && mPlayerEnv != null) {
            // When preload downgrade is off, every status 4 returns false without touching the
            // player.
            if (VideoConfig.isVideoPreloadDowngrade()) {
                VideoSource mVideo = mPlayerEnv.getVideoSource();
                if (mVideo != null) {
                    // Live and time-shift sources never get this retry.
                    if (mVideo.isLiveOrShift()) {
                        return false;
                    }
                    String url2 = mVideo.getPlayUrl();
                    // a failing local preload proxy url falls back to the original url and retries
                    if (PreloadManager.getInstance().isLocalProxyUrl(url2)) {
                        String proxy_play_url = mVideo.getPlayUrl();
                        String originUrl = PreloadManager.getInstance().getOriginalUrl(proxy_play_url);
                        // The cache is deleted under the original URL that the proxy URL maps to,
                        // not under the proxy URL itself.
                        PreloadManager.getInstance().deleteCache(originUrl);
                        TrackerLogger2.error("video_player", "preload").message("预加载文件报错 -- 降级为原始,url -- url = " + "" + url2 + " -- rawUrl = " + originUrl).commit();
                        mVideo.setSubtitle(originUrl);
                        if (mPlayer != null) {
                            long currentTime = SystemClock.uptimeMillis();
                            // Example: after a retry at 10000 ms, a failure at 150000 ms is
                            // skipped (gap 140000 is not over 180000), while one at 200000 ms
                            // retries (gap 190000).
                            if (mLastAutoRetryTime == 0 || currentTime - mLastAutoRetryTime > AUTO_RETRY_TIME_INTERVAL) {
                                mLastAutoRetryTime = currentTime;
                                // Order matters: the callback is told before the stop, and the
                                // retry is reported between stop and start.
                                mPlayerEnv.getPlayerCallBack().dispatchPreErrorRetryStop();
                                mPlayer.stop();
                                monitorRetry();
                                mPlayer.start();
                                // True reports that this controller handled the interruption;
                                // every other path returns false.
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28563")) {
            ipChange.ipc$dispatch("28563", new Object[]{this, stateClass, oldState, newState});
        } else if (newState == PlayerStateData.PlayStatus.Idle) {
            clearStatus();
        }
    }

    public void register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28577")) {
            ipChange.ipc$dispatch("28577", new Object[]{this});
        } else if (mPlayerEnv != null) {
            // Listens to PlayStatus only; unRegister removes the same class.
            mPlayerEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this);
        }
    }

    @Override // com.calteno.open.video.controller.function.AbstractFunctionController
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28602")) {
            ipChange.ipc$dispatch("28602", new Object[]{this});
            return;
        }
        // The listener is removed first, then the base class releases.
        unRegister();
        super.release();
    }

    public void unRegister() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28618")) {
            ipChange.ipc$dispatch("28618", new Object[]{this});
        } else if (mPlayerEnv != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        }
    }
}
