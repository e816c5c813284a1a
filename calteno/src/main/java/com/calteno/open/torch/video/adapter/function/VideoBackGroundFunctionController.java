/*
 * Pauses and resumes a video player as the app or its host activity moves between foreground and
 * background, with every auto-pause path gated on the VideoPlayerController flag from the player
 * environment. App-wide transitions arrive through an AppStateListener registered with
 * TopActivityTracker, and host events come through a DefaultLifecycleObserver on the
 * ComponentActivity found from the context. Playback position ticks drive a delayed check that
 * pauses portrait video still playing while the host is paused. The flags isBackGround,
 * enterBackgroundPlaying, backGroundStartInterrupted and mIsPauseVideoWhenStop record why playback
 * stopped, so the foreground or resume path can restart it. init runs from the constructor, and
 * release removes every listener init registered and releases the helper it created.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.framework.lifecycle.LifecycleOwnerUtils;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.ILoginUIService;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.TopActivityTracker;
import unnamed.ActivityUtil;
import unnamed.BackgroundPauseHelper;
import unnamed.ContextUtils;
import unnamed.DebugLog4;
import unnamed.FlagStore;
import unnamed.MonitorTargetFactory;
import unnamed.PlayerStateUtil2;
import unnamed.ThreadManager;
import unnamed.VideoConfig;
import unnamed.VideoPlayerController;
import unnamed.VideoPlayerReporter;

/**
 * Function controller that also receives regular and live time-shift position updates; both kinds
 * only feed the background pause check.
 */
@SuppressLint("ViewConstructor")
public class VideoBackGroundFunctionController extends AbstractFunctionController implements PlayerCallBack.PositionListener, PlayerCallBack.LiveShiftPositionListener {

    private static final String TAG = VideoBackGroundFunctionController.class.getSimpleName();
    /**
     * Set true by enterBackground and false by enterForeground, but only when auto-pause is
     * enabled; it also gates the audio-focus-loss handling.
     */
    private boolean isBackGround;
    /**
     * Set by interrupted when a start is blocked in background status; enterForeground consumes it
     * and starts the player, ahead of the enterBackgroundPlaying restore.
     */
    private boolean backGroundStartInterrupted;
    //是否暂停过，在切换至后台时是否处于播放状态
    private boolean enterBackgroundPlaying;
    /**
     * Non-null while a delayed background check is queued, so repeated position ticks keep at most
     * one pending; cleared by the runnable itself, by onStart and by release.
     */
    private @Nullable
    Runnable mDelayPauseRunnable;

    /**
     * Toggled from outside through onHostPause and onHostResume; isHostPaused ORs it with the
     * lifecycle state.
     */
    private boolean mHostPaused;
    /**
     * Set when another activity fully covered this page and playback was paused; while set,
     * isBackGroundStatus reports background, and onResume restarts playback and clears it.
     */
    private boolean mIsPauseVideoWhenStop;
    /**
     * Assigned in init rather than here; enterBackground clears its pending pause and release
     * releases it.
     */
    @NonNull
    private BackgroundPauseHelper mThirdPartPullUpHelper;

    private AppStateListener mAppStateListener = new AppStateListener() {
        @Override
        public void onEnterBackground() {
            enterBackground();
        }

        @Override
        public void onEnterForeground() {
            enterForeground();
        }
    };


    /**
     * Attached to the host activity in init; onCreate and onDestroy are left empty.
     */
    @NonNull
    private DefaultLifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            onActivityPause(owner);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            onActivityStop(owner);
        }

        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // Becoming started again cancels a queued background check so a visible page is not
            // paused by it.
            removeDelayPauseRunnable();
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DebugLog4.info(TAG, owner + " onResume \uff0c\u5f53\u524d\u9876\u90e8\u4e3a " + TopActivityTracker.getCurrentActivity());
            if (mPlayer != null) {
                VideoPlayerReporter.getInstance().reportActivityResume(controllerId, mIsPauseVideoWhenStop, mPlayer.getVideoUrl(), mPlayer.getVideoView());
            }
            // Reporting happens before this gate, so a resume is reported whenever a player
            // exists, even with auto-pause disabled.
            if (!isEnableBackGroundAutoPause()) {
                return;
            }
            // A pause caused by covering takes precedence: it restarts and returns, so the
            // background restore below is not applied on the same resume.
            if (mPlayer != null && mIsPauseVideoWhenStop) {
                mIsPauseVideoWhenStop = false;
                playerStart();
                return;
            }

            // Restores only when the constructor allows it and playback was running when
            // backgrounded; clearing the flag first stops a later foreground event from starting
            // it again.
            if (needRestoreEnterForegroundPlayState && enterBackgroundPlaying) {
                enterBackgroundPlaying = false;
                playerStart();
            }
        }

    };

    /**
     * Acts only while in background in floating mode, skips system floating, and pauses only if
     * background play is enabled; the isMute argument is not used.
     */
    @NonNull
    private PlayerCallBack.AudioFocusLossListener mAudioFocusLossListener = new PlayerCallBack.AudioFocusLossListener() {
        @Override
        public void onAudioFocusLoss(boolean isMute) {
            if (!isBackGround) {
                return;
            }
            if (!isFloatingModel()) {
                return;
            }
            ILiveFloatingService floatingService = ServiceManager.instance.getService(ILiveFloatingService.class);
            if (floatingService != null && floatingService.isSystemFloating()) {
                return;
            }
            if (isEnablePlayWhenAppInBackGround()) {
                playerPause();
            }
        }
    };
    /**
     * Random id sent with every VideoPlayerReporter event from this instance so reports from
     * different controllers can be told apart.
     */
    @NonNull
    private final String controllerId = "" + UUID.randomUUID();
    /**
     * Whether a pause made on backgrounding may be undone on return; noRestoreInFloatingScreen can
     * turn it off for the rest of this instance's life.
     */
    private boolean needRestoreEnterForegroundPlayState;

    /**
     * init runs at the end of construction, using the context, player and environment held by the
     * superclass.
     */
    public VideoBackGroundFunctionController(Context context, IVideoView videoView, IVideoEnv playerEnv, boolean needRestoreEnterForegroundPlayState) {
        super(context, videoView, playerEnv);
        this.needRestoreEnterForegroundPlayState = needRestoreEnterForegroundPlayState;
        init();
    }

    /**
     * Reads styleTypeKey from the media source extras; returns null if any link is null or the
     * value is not an Integer, so a String "3" yields null.
     */
    private Integer cardStyleType() {
        if (mPlayerEnv == null || mPlayerEnv.getMediaSource() == null || mPlayerEnv.getMediaSource().getExtras2() == null) {
            return null;
        }
        return mPlayerEnv.getMediaSource().getExtras2().get("styleTypeKey") instanceof Integer
                ? (Integer) mPlayerEnv.getMediaSource().getExtras2().get("styleTypeKey") : null;
    }

    /**
     * With motify true, as from position ticks, it only posts one re-run with motify false after
     * 1000 ms; the re-run does the real check, and since all outer conditions are tested again, a
     * host resumed during the delay leads to nothing.
     */
    private void ensurePausedAtBackground(boolean motify) {
        if (mPlayer != null && mPlayerEnv != null && isHostPaused() && !isEnablePlayWhenAppInBackGround() && VideoConfig.isGuaranteeAutoPauseForegroundPlay()) {
            final boolean needPause;
            // Only portrait sources are paused; landscape playback that is still running is
            // reported with doPause "0" and left playing.
            if (mPlayerEnv.getMediaSource().isPortrait()) {
                needPause = true;//竖屏需要暂停播放
            } else {
                needPause = false; //横屏可能并无实际效果
            }
            if (motify) {
                if (mDelayPauseRunnable == null) {
                    DebugLog4.info(TAG, "ensurePausedAtBackground, \u7b49\u5f851000ms \u518d\u770b.");
                    mDelayPauseRunnable = () -> {
                        mDelayPauseRunnable = null;
                        ensurePausedAtBackground(false);
                    };
                    ThreadManager.postToDelayed(2, mDelayPauseRunnable, 1000L);
                }
            } else {
                if (playerIsPlaying()) {
                    if (needPause) {
                        DebugLog4.warn(TAG, "ensurePausedAtBackground, do pause");
                    } else {
                        DebugLog4.debug(TAG, "ensurePausedAtBackground, skip");
                    }
                    if (needPause) {
                        // Marked so enterForeground or onResume can start it again when restoring
                        // is allowed.
                        enterBackgroundPlaying = true;
                        playerPause();
                    }
                    statBackgroundPlayingCheck(mPlayer.getVideoUrl(), needPause);
                }
            }
        }
    }


    private void enterForeground() {
        DebugLog4.debug(TAG, getContext() + "  \u5207\u6362\u524d\u53f0\uff0c\u5f53\u524d\u9876\u90e8\u4e3a " + TopActivityTracker.getCurrentActivity());
        if (mPlayer != null) {
            // Reported before the auto-pause gate, like the other report calls, so the event is
            // logged even when auto-pause is off.
            VideoPlayerReporter.getInstance().reportEnterForeground(controllerId, ContextUtils.findActivity(getContext()) != getTopActivity(), backGroundStartInterrupted, enterBackgroundPlaying, needRestoreEnterForegroundPlayState, mPlayer.getVideoUrl(), mPlayer.getVideoView());
        }
        if (!isEnableBackGroundAutoPause()) {
            return;
        }
        // Cleared before the context and top-activity checks, so background status ends even if no
        // restart follows.
        isBackGround = false;
        if (getContext() == null) {
            return;
        }
        // When another activity is on top, only a floating player goes on to the restart steps; a
        // covered non-floating player stays paused.
        if (ContextUtils.findActivity(getContext()) != getTopActivity()) {
            if (!isFloatingModel()) {
                return;
            }
        }
        if (backGroundStartInterrupted) {
            backGroundStartInterrupted = false;
            playerStart();
            return;
        }
        if (needRestoreEnterForegroundPlayState && enterBackgroundPlaying) {
            enterBackgroundPlaying = false;
            playerStart();
        }
    }


    /**
     * True when backgrounded or paused by a covering activity; interrupted uses it to refuse
     * starts.
     */
    private boolean isBackGroundStatus() {
        return isBackGround || mIsPauseVideoWhenStop;
    }

    /**
     * Without a VideoPlayerController as player data this returns false, which turns every
     * auto-pause and restore path off.
     */
    private boolean isEnableBackGroundAutoPause() {
        if (mPlayerEnv != null && mPlayerEnv.getPlayerData() instanceof VideoPlayerController) {
            return ((VideoPlayerController) mPlayerEnv.getPlayerData()).getEnabled();
        } else {
            return false;
        }
    }

    private boolean isFloatingModel() {
        return mPlayer != null && mPlayer.isFloatingScreen();
    }

    /**
     * The && binds first: paused if flagged externally, or if a lifecycle owner exists and is
     * below STARTED; with no owner only the flag counts.
     */
    private boolean isHostPaused() {
        LifecycleOwner lifecycleOwner = ActivityUtil.getLifecycleOwner(mContext);
        return mHostPaused || lifecycleOwner != null && !LifecycleOwnerUtils.isAtLeastStarted(lifecycleOwner);
    }

    private boolean isMuted() {
        return mPlayer != null && mPlayer.isMute();
    }

    /**
     * Muted floating playback paused on backgrounding is never restored afterwards for this
     * instance.
     */
    private void noRestoreInFloatingScreen() {
        if (isFloatingModel() && mPlayer.isMute()) {
            needRestoreEnterForegroundPlayState = false;
        }
    }

    private void removeDelayPauseRunnable() {
        if (mDelayPauseRunnable != null) {
            ThreadManager.cancelTask(mDelayPauseRunnable);
            mDelayPauseRunnable = null;
        }
    }

    /**
     * Sends a monitor event whose dimensions leave out bizType and cardStyleType when they are
     * null, then the matching reporter event.
     */
    private void statBackgroundPlayingCheck(String url, boolean doPause) {
        Integer styleType = cardStyleType();
        VideoSource.BizType bizType = this.mPlayerEnv.getMediaSource().getBizType();
        final Map<String, String> trackEventParams = new HashMap<>();
        if (bizType != null) {
            trackEventParams.put("bizType", bizType.name);
        }
        trackEventParams.put("url", url);
        trackEventParams.put("doPause", doPause ? "1" : "0");
        if (styleType != null) {
            trackEventParams.put("cardStyleType", String.valueOf(styleType));
        }
        // MEDIA/bkg_playing_check
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("media", "bkg_playing_check")
                .addDimensions(trackEventParams);
        Seer.getMonitorTracker().monitor(builder.build());
        VideoPlayerReporter.getInstance().reportEnsurePausedAtBackground(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView(), true, styleType, bizType != null ? bizType.name : null);
    }


    /**
     * 打开新页面的时候是否需要继续播放
     *
     * @return ture为 不暂停，false为暂停
     */
    public boolean continuePlayWhenOpenNewPage(@Nullable Class<? extends Activity> pageClass) {
        // pageClass is null when there is no top activity; the answer comes from the login UI
        // service or its proxy.
        return isLoginPage(pageClass);//登录页跳转是不能暂停
    }

    /**
     * With background play enabled, unmuted playback keeps going; if it is muted, or the setting
     * is off, playback is paused.
     */
    public void enterBackground() {
        DebugLog4.debug(TAG, getContext() + "  \u5207\u6362\u540e\u53f0\uff0c\u5f53\u524d\u9876\u90e8\u4e3a " + TopActivityTracker.getCurrentActivity());
        if (mPlayer != null) {
            VideoPlayerReporter.getInstance().reportEnterBackground(controllerId, isEnablePlayWhenAppInBackGround(), playerIsPlaying(), isEnableBackGroundAutoPause() && !isEnablePlayWhenAppInBackGround(), mPlayer.getVideoUrl(), mPlayer.getVideoView());
        }
        if (!isEnableBackGroundAutoPause()) {
            return;
        }
        // 清除主动暂停的任务
        mThirdPartPullUpHelper.clearPendingPauseRunnable();
        isBackGround = true;
        if (isEnablePlayWhenAppInBackGround()) {
            if (!isMuted()) {
                return;
            }
        }
        if (mPlayer != null) {
            // Read before pausing, since the pause changes what playerIsPlaying returns.
            enterBackgroundPlaying = playerIsPlaying();
            playerPause();
            noRestoreInFloatingScreen();
        }
    }

    @Nullable
    public Activity getTopActivity() {
        return TopActivityTracker.getCurrentActivity();
    }


    /**
     * A context whose activity is not a ComponentActivity gets no lifecycle observer, leaving only
     * the app-state and position paths.
     */
    public void init() {
        TopActivityTracker.addAppStateListener(mAppStateListener);
        //注册生命周期监听
        Activity activity = ContextUtils.findActivity(mContext);
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(mLifecycleObserver);
        }
        mThirdPartPullUpHelper = new BackgroundPauseHelper(mContext, mPlayer);

        PlayerStateUtil2.addPositionListener(mPlayerEnv, this);
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.AudioFocusLossListener.class, mAudioFocusLossListener);
        }
    }

    /**
     * Only direction 0 is handled: with auto-pause on, background status and background play off,
     * it returns true and records the blocked start for enterForeground.
     */
    @Override
    public boolean interrupted(int direction) {
        if (direction == 0) {
            // 是否允许自动暂停
            if (!isEnableBackGroundAutoPause()) {
                return false;
            }
            if (isBackGroundStatus() && !isEnablePlayWhenAppInBackGround()) {
                backGroundStartInterrupted = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the enable_play_bg flag, falling back to the VideoConfig default user setting.
     */
    public boolean isEnablePlayWhenAppInBackGround() {
        return FlagStore.getBoolean("enable_play_bg", VideoConfig.isDefaultUserSettingBackgroundPlay());
    }


    public boolean isLoginPage(@Nullable Class pageClass) {
        return ServiceManager.instance.getServiceOrProxy(ILoginUIService.class).isLoginPage(pageClass);
    }

    @Override
    public void notifyLiveShiftPositionChanged(long position, long playHeadTime, long windowStart, long windowEnd) {
        // Each tick only schedules the check; the pending runnable keeps this to one at a time.
        ensurePausedAtBackground(true);
    }

    @Override
    public void notifyPositionChanged(boolean isLive, boolean isEnd, int position, int duration, boolean is) {
        ensurePausedAtBackground(true);
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> cls, IState iStateOld, IState iStateNew) {

    }

    public void onActivityPause(@NonNull LifecycleOwner owner) {
        if (!isEnableBackGroundAutoPause()) {
            return;
        }
        // 全局监听，当容器类的Activity被Finish时，需要手动停止视频播放
        if (owner instanceof Activity) {
            // An activity that pauses without finishing is left to onStop and the background
            // handling.
            boolean isFinishing = ((Activity) owner).isFinishing();
            if (isFinishing && !isFloatingModel() && playerIsPlaying()) {
                playerPause();
            }
        }
    }

    public void onActivityStop(@NonNull LifecycleOwner owner) {
        Activity topActivity = getTopActivity();
        DebugLog4.info(TAG, owner + " onstop \uff0c\u5f53\u524d\u9876\u90e8\u4e3a " + topActivity);
        // The activity on top after this stop decides: a login page keeps playback going,
        // otherwise a stopped Activity that is not the top one counts as fully covered.
        boolean continuePlayWhenOpenNewPage = continuePlayWhenOpenNewPage(topActivity == null ? null : topActivity.getClass());
        if (mPlayer != null) {
            VideoPlayerReporter.getInstance().reportActivityStop(controllerId, !continuePlayWhenOpenNewPage, owner instanceof Activity && owner != topActivity, mPlayer.getVideoUrl(), mPlayer.getVideoView());
        }
        // 全局监听，当播放页被另一个Activity完全覆盖后，暂停
        if (!isEnableBackGroundAutoPause()) {
            return;
        }
        if (!continuePlayWhenOpenNewPage && owner instanceof Activity) {
            if (owner != topActivity) {
                onCompleteCoverByOtherActivity();
            }
        }
    }

    /**
     * Looping sources and floating screens keep playing; otherwise the pause is flagged so
     * onResume restarts it.
     */
    public void onCompleteCoverByOtherActivity() {
        if (mPlayer != null && playerIsPreparingOrPlaying() && !mPlayer.isFloatingScreen()) {
            if (!mPlayerEnv.getMediaSource().isLooping()) {
                playerPause();
                mIsPauseVideoWhenStop = true;
            }
        }
    }

    public void onHostPause() {
        mHostPaused = true;
    }

    public void onHostResume() {
        mHostPaused = false;
    }

    public boolean playerIsPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public boolean playerIsPreparing() {
        return mPlayer != null && mPlayer.isPreparing();
    }

    public boolean playerIsPreparingOrPlaying() {
        return playerIsPreparing() || playerIsPlaying();
    }

    /**
     * Skips pausing when the player is neither preparing nor playing.
     */
    public void playerPause() {
        if (mPlayer == null || !playerIsPreparingOrPlaying()) {
            return;
        }
        mPlayer.pause();
    }

    /**
     * Starts without checking any state; callers decide by their own flags whether a restart is
     * due.
     */
    public void playerStart() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public void release() {
        // Removes the listeners in a different order from init; the queued check is cancelled
        // before the app listener is removed, and the helper is released last.
        PlayerStateUtil2.removePositionListener(mPlayerEnv, this);
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.AudioFocusLossListener.class, mAudioFocusLossListener);
        }
        removeDelayPauseRunnable();
        TopActivityTracker.removeAppStateListener(mAppStateListener);
        super.release();

        //反注册生命周期监听
        Activity activity = ContextUtils.findActivity(mContext);
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().removeObserver(mLifecycleObserver);
        }

        mThirdPartPullUpHelper.release();
    }
}
