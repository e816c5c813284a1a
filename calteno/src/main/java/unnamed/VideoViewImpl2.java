/*
 * Wraps an AbstractMediaPlayer picked by business type and forwards most playback, state and
 * listener calls to it, adding reporting, experiment-driven settings and custom layer bookkeeping.
 * Each constructor creates the callback and the MultiInstanceManager and stores the dependent
 * context before initPlayer runs, because initPlayer relies on all three. initPlayer builds or
 * reuses the player, wires callbacks, the HLS key listener and default timeouts, and registers
 * with VideoPlayerReporter. start() applies settings in layers: per-source retry and timeout, then
 * experiment values, then decoder and HDR flags. mediaPlayer is shared by nearly every method, and
 * most dereference it with no null check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.ListMediaPlayer;
import com.calteno.open.mediacore.LiveMediaPlayer;
import com.calteno.open.mediacore.LiveShiftMediaPlayer;
import com.calteno.open.mediacore.PortraitLiveBackMediaPlayer;
import com.calteno.open.mediacore.PortraitLiveMediaPlayer;
import com.calteno.open.mediacore.SingleMediaPlayer;
import com.calteno.open.mediacore.TinyVideoMediaPlayer;
import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.OnReportEventListener;
import com.calteno.open.seer.util.ToastUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiple.MultipleInstanceMediaPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 对外提供的 VideoView 实现, 播放能力委托给 AbstractMediaPlayer, 并管理自定义 layer
 */
public class VideoViewImpl2 implements IVideoView, IVideoEnv, IVideoView.OnHlsKeyInfoListener {

    /**
     * Set by the reuse constructor before initPlayer, by initPlayer when still null, or by
     * setMediaPlayer. Methods without a guard, such as start, pause and getVideoUrl, throw
     * NullPointerException if it is null.
     */
    public AbstractMediaPlayer mediaPlayer; // 播放器核心
    /**
     * initPlayer creates it for a new player, or replaces it with the player's own getStrategy()
     * when a player was passed in. isInterrupted and resetStrategies read it.
     */
    public IStrategyManager strategyManager; // vc 的决策管理
    /**
     * 是否启用自定义 layer
     */
    public boolean customEnabled = false;
    /**
     * Must exist before initPlayer, which calls attachPlayer on it. It later receives performance
     * event maps, seek positions and audio focus requests.
     */
    public PlayerCallBack playerCallBack;
    /**
     * Only read by refreshLayer here; null means there is no layer state to clear.
     */
    public BaseVideoFunction currentLayer;
    // 依赖上下文
    public IDependentContext dependentContext;

    /**
     * Maps each function view to the layer it was added on. addCustomLayer fills it, and
     * removeCustomLayer and removeAllCustomLayers empty it. HashMap gives no defined iteration
     * order, and a repeated key keeps only its latest layer.
     */
    @NonNull
    public final Map<BaseVideoFunction, CustomLayer> customLayers = new HashMap<>();

    /**
     * Settings as passed to the constructor; only getConfig returns them.
     */
    public PlayerSettings config;
    /**
     * Built with this view before initPlayer, because the multiple-instance player takes its
     * sub-player callback during construction.
     */
    public MultiInstanceManager eventHelper;

    /**
     * dependentContext must be non-null, since getContext() is called on it directly. The
     * needCreateFactory argument is false, so the video controller is not frozen.
     */
    public VideoViewImpl2(IDependentContext dependentContext, VideoSource.BizType bizType
            , PlayerSettings playerSettings) {
        initCallBack();
        // The field starts as false and is set again here, so this constructor always leaves
        // custom layers disabled.
        this.customEnabled = false;
        eventHelper = new MultiInstanceManager(this);
        setDependentContext(dependentContext);
        config = playerSettings;
        initPlayer(dependentContext.getContext(), bizType, playerSettings, false);
    }

    /**
     * customEnabled also becomes initPlayer's needCreateFactory argument. True freezes the video
     * controller and is passed to reportCreateView.
     */
    public VideoViewImpl2(IDependentContext dependentContext, VideoSource.BizType bizType
            , PlayerSettings playerSettings, boolean customEnabled) {
        initCallBack();
        this.customEnabled = customEnabled;
        eventHelper = new MultiInstanceManager(this);
        setDependentContext(dependentContext);
        config = playerSettings;
        initPlayer(dependentContext.getContext(), bizType, playerSettings, customEnabled);
    }

    /**
     * 使用已有的播放器构造
     */
    public VideoViewImpl2(IDependentContext dependentContext, VideoSource.BizType bizType
            , PlayerSettings playerSettings, AbstractMediaPlayer abstractMediaPlayer) {
        // Assigned before initPlayer, so the non-null player skips the business-type switch and
        // its own strategy manager is adopted.
        this.mediaPlayer = abstractMediaPlayer;
        this.customEnabled = false;
        eventHelper = new MultiInstanceManager(this);
        initCallBack();
        setDependentContext(dependentContext);
        config = playerSettings;
        initPlayer(dependentContext.getContext(), bizType, playerSettings, false);
    }


    /**
     * 应用实验配置
     */
    public final void applyConfig() {
        /**
         * 网络请求重试次数
         */
        applyRetryConfig();

        // Runs after applyRetryConfig. It shows nothing when no media source is set yet.
        showMediaUrlToast();
    }

    /**
     * 根据实验配置 toast 显示播放地址
     */
    public final void showMediaUrlToast() {
        // Boolean.parseBoolean is true only for "true", ignoring case, so the default "false" or
        // any other text leaves the toast off.
        String logEnable = ExperimentConfig.getExperimentString("player_toast_url", "false");
        if (Boolean.parseBoolean(logEnable) && getMediaSource() != null) {
            ToastUtil.show(getMediaSource().getUrl());
        }
    }

    /**
     * Both experiment values default to -1, and text that cannot be parsed also gives -1. Values
     * apply only when both are present. For example, count 3 with time -1 changes nothing. Because
     * start calls this after the per-source settings, experiment values win when set.
     */
    public final void applyRetryConfig() {
        int count = NumberUtils.parseIntOrDefault(ExperimentConfig.getExperimentString(
                "player_retry_count", "-1"), -1);
        int connectTime = NumberUtils.parseIntOrDefault(ExperimentConfig.getExperimentString(
                "player_retry_time", "-1"), -1);
        // 应用实验
        if (count != -1 && connectTime != -1) {
            mediaPlayer.retryConfig(count);
            mediaPlayer.timeOutConfig(connectTime);
        }
    }

    /**
     * Replaces any existing callback with a fresh one; each constructor calls it once, before
     * initPlayer.
     */
    public final void initCallBack() {
        this.playerCallBack = new PlayerCallBack();
    }

    /**
     * 将自身注册为 HlsKey 监听
     */
    public final void bindHlsKeyListener() {
        // Registers this view so the player asks it for HLS keys through getHlsKey and
        // onHlsKeyInfoInit; nothing is registered without a player.
        if (mediaPlayer != null) {
            mediaPlayer.setOnHlsKeyGenerateListener(this);
        }
    }

    public final void applyLogLevel() {
        // 根据配置设置日志等级
        int level = NumberUtils.parseIntOrDefault(ExperimentConfig.getExperimentString(
                "player_log_level", "-1"), -1);
        // -1 means the experiment key is absent or unparsable, and then the level from getFromAgua
        // is used. Values outside the listed cases, for example 40, match no branch and leave the
        // current level unchanged.
        if (level != -1) {
            switch (level) {
                case 0:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_NONE);
                    break;
                case 8:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_FATAL);
                    break;
                case 16:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_ERROR);
                    break;
                case 24:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_WARNING);
                    break;
                case 32:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_INFO);
                    break;
                case 48:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_DEBUG);
                    break;
                case 56:
                    this.setPlayerLogLevel(MediaLogLevel.LOG_LEVEL_TRACE);
                    break;
            }
        } else {
            this.setPlayerLogLevel(MediaLogLevel.getFromAgua());
        }
    }

    /**
     * 初始化播放器
     */
    public void initPlayer(Context context, VideoSource.BizType bizType, PlayerSettings playerSettings, boolean needCreateFactory) {
        // A new state map, strategy manager and controller are built on every call, even when an
        // existing player is reused; the reuse branch below replaces strategyManager with the
        // player's own.
        StateManagerImpl stateMap = PlayerComponentFactory.createStateMap();
        strategyManager = PlayerComponentFactory.createStrategyManager();
        PlaybackState videoController = PlayerComponentFactory.createVideoController(this);
        // When autoplay is off, the controller's path is set to "DisableAnalytics" before any
        // player receives it.
        if (!playerSettings.getAutoPlay()) {
            videoController.setPath("DisableAnalytics");
        }
        // The controller is frozen only when the caller asked for needCreateFactory.
        videoController.setFrozen(needCreateFactory);
        if (mediaPlayer == null) {
            // The business type picks the player subclass, and any type not listed falls back to
            // SingleMediaPlayer. A null bizType makes the enum switch throw NullPointerException.
            switch (bizType) {
                case BIZ_TYPE_LIVE:
                    mediaPlayer = new LiveMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_BAILING:
                    mediaPlayer = new ListMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_PORTRAIT_LIVE:
                    mediaPlayer = new PortraitLiveMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_PORTRAIT_LIVE_BACK:
                    mediaPlayer = new PortraitLiveBackMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_LIVE_SHIFT:
                    mediaPlayer = new LiveShiftMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_TINY:
                    mediaPlayer = new TinyVideoMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
                case BIZ_TYPE_MULTIPLE_INSTANCE:
                    // This is the only branch that also takes dependentContext and the sub-player
                    // callback, which is why both are set up before initPlayer runs.
                    mediaPlayer = new MultipleInstanceMediaPlayer(context, stateMap, strategyManager, videoController, dependentContext, eventHelper.getSubPlayerCallBack());
                    break;
                default: // 默认使用 SingleMediaPlayer
                    mediaPlayer = new SingleMediaPlayer(context, stateMap, strategyManager, videoController);
                    break;
            }
            // Binding happens only for a newly created player; a reused player keeps the strategy
            // it already has.
            strategyManager.bindPlayer(context, mediaPlayer, this);
        } else {
            strategyManager = mediaPlayer.getStrategy();
        }
        // Done for both new and reused players, so callback dispatches reach the current player.
        playerCallBack.attachPlayer(mediaPlayer);
        bindHlsKeyListener();
        // A default cache config is applied on every construction. A custom one must be set
        // afterwards through setCacheConfig.
        setCacheConfig(MediaCacheConfig.createDefault());

        // The listener reads the playerCallBack field when each event arrives, so a replaced
        // callback still receives events and a null one is skipped.
        setOnReportEventListener(new OnReportEventListener() {
            @Override
            public void onEventParam(Map<String, String> map) {
                PlayerCallBack playerCallBack = VideoViewImpl2.this.playerCallBack;
                if (null != playerCallBack) {
                    playerCallBack.dispatchPerformanceEvent(map);
                }
            }
        });

        // 直播与点播分别设置超时与重试
        if (VideoSource.isLiveType(bizType)) {
            mediaPlayer.timeOutConfig(VideoConfig.getLiveTimeoutMillis());
            mediaPlayer.retryConfig(VideoConfig.getLiveNetworkRetryCount());
            // Both branches report through reportLiveRetry; only the message text tells live and
            // video creation apart.
            PlayerLogReporter.reportLiveRetry("create live view default try to set mediaCore config " +
                    " - timeout = " + VideoConfig.getLiveTimeoutMillis() +
                    " - retryCount = " + VideoConfig.getLiveNetworkRetryCount());
        } else {
            mediaPlayer.timeOutConfig(VideoConfig.getVideoTimeoutMillis());
            mediaPlayer.retryConfig(VideoConfig.getVideoNetworkRetryCount());
            PlayerLogReporter.reportLiveRetry("create video view default try to set mediaCore config " +
                    " - timeout = " + VideoConfig.getVideoTimeoutMillis() +
                    " - retryCount = " + VideoConfig.getVideoNetworkRetryCount());
        }

        // The view and the player each get their own random UUID, so the two registered ids
        // differ.
        VideoPlayerReporter.getInstance().registerVideoView(
                this, UUID.randomUUID() + ""
        );

        VideoPlayerReporter.getInstance().registerPlayerId(mediaPlayer, UUID.randomUUID() + "");
        VideoPlayerReporter.getInstance().reportCreateView(this, mediaPlayer, needCreateFactory);

        // Runs last, once mediaPlayer exists, because setPlayerLogLevel does nothing while the
        // player is null.
        applyLogLevel();
    }


    /**
     * Asks the strategy manager whether the given code interrupts playback; without a manager the
     * answer is false.
     */
    public boolean isInterrupted(int what) {
        if (strategyManager != null) {
            return strategyManager.interrupted(what);
        }
        return false;
    }

    @Override
    @Nullable
    public VideoSource getMediaSource() {
        // The cast lets a null source pass as null, but a source of another type throws
        // ClassCastException. A null mediaPlayer throws NullPointerException here.
        return (VideoSource) mediaPlayer.getMediaSource();
    }

    /**
     * 给 hls 用的，主要是得到授权得到 HlsKey
     */
    @Override
    public byte[] getHlsKey(String uri) {
        // The key comes from the dependent context's auth provider, using the source's business
        // type, the player's current URL and the requested key URI. If there is no player or no
        // source, an empty array is returned.
        if (dependentContext != null && dependentContext.getAuthUrl() != null) {
            String playUrl = mediaPlayer != null ? mediaPlayer.getVideoUrl() : "";
            VideoSource source = mediaPlayer != null ? getMediaSource() : null;
            if (source == null) {
                return new byte[0];
            }
            return dependentContext.getAuthUrl().getHlsKey(source.getBizType(), playUrl, uri);
        }
        // When no auth provider is available, AssertUtil.failWith is called; if it returns, an
        // empty key is returned.
        AssertUtil.failWith("IAuthUrl is not set");
        return new byte[0];
    }


    /**
     * 请求 HlsKey
     */
    @Override
    public void onHlsKeyInfoInit(String playKey, int playerId) {
        // Passes the player's key request on to the auth provider with the play key and player id.
        // The request is skipped without any signal when no source is set.
        if (dependentContext != null && dependentContext.getAuthUrl() != null) {
            String playUrl = mediaPlayer != null ? mediaPlayer.getVideoUrl() : "";
            VideoSource source = mediaPlayer != null ? getMediaSource() : null;
            if (source != null) {
                dependentContext.getAuthUrl().requestHlsKey(source.getBizType(), playUrl, playKey, playerId);
            }
        } else {
            AssertUtil.failWith("IAuthUrl is not set");
        }
    }


    /**
     * 是否开启硬解
     */
    public final boolean isHardwareDecodeAllowed() {
        // The operator && binds tighter than ||, so forced hardware decode is enough on its own.
        // Otherwise all three must hold: preferred, VrHelper enabled and the utility flag. For
        // example, preferred with VrHelper disabled gives false.
        VideoSource videoSource = getMediaSource();
        return videoSource != null
                && (videoSource.isForceHardwareDecode()
                || videoSource.isHardwareDecodePreferred() && VrHelper.isEnabled()
                && VideoPlayUtils.getHardwareDecodeEnable(true));
    }

    // ==== PLAY CONTROLLER

    @Override
    public void start() {
        // Source retry count and timeout replace the current values only when greater than zero;
        // zero or negative values keep the defaults from initPlayer.
        if (getMediaSource() != null) {
            if (getMediaSource().getRetryCount() > 0) {
                mediaPlayer.retryConfig(getMediaSource().getRetryCount());
            }
            if (getMediaSource().getTimeout() > 0) {
                mediaPlayer.timeOutConfig(getMediaSource().getTimeout());
            }
            PlayerLogReporter.reportLiveRetry("mediaCore start config " +
                    " - timeout = " + getMediaSource().getTimeout() +
                    " - retryCount = " + getMediaSource().getRetryCount());
        }
        // Applied after the source values, so experiment retry settings override them when both
        // experiment keys are set.
        applyConfig();
        boolean isHardwareDecodeAllowed = isHardwareDecodeAllowed();
        mediaPlayer.enableHardwareDecoder(isHardwareDecodeAllowed);
        // HDR playback is requested only for sources marked full-screen-only; without a source it
        // is false.
        boolean needPlayHDR = getMediaSource() != null && getMediaSource().isFullScreenOnly();
        mediaPlayer.setPlayerNeedPlayHDR(needPlayHDR);
        VideoPlayerReporter.getInstance().reportStartView(
                isHardwareDecodeAllowed,
                getMediaSource() != null ? getMediaSource().getUrl() : "",
                this,
                mediaPlayer);
        // Called last, after every decoder, HDR and retry setting has reached the player.
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        // The play state is announced before the player pauses; the report comes afterwards.
        VideoPlayUtils.notifyPlayState(this, 2);
        mediaPlayer.pause();
        VideoPlayerReporter.getInstance().reportPauseView(this, getVideoUrl(), mediaPlayer);
    }

    @Override
    public void stopWithoutReset() {
        mediaPlayer.stopWithoutReset();
    }

    @Override
    public void stop() {
        // The state is announced first, and the stop report reads the URL after the player has
        // stopped.
        VideoPlayUtils.notifyPlayState(this, 1);
        mediaPlayer.stop();
        VideoPlayerReporter.getInstance().reportStopView(this, getVideoUrl(), mediaPlayer);
    }

    @Override
    public void replay() {
        mediaPlayer.replay();
        VideoPlayerReporter.getInstance().reportReplayView(this, getVideoUrl(), mediaPlayer);
    }

    @Override
    public void release() {
        // The order is notify, report, then release, so the report reads the URL before the player
        // is released. Custom layers are removed after release, then the dependent context is
        // released and the view is unregistered.
        VideoPlayUtils.notifyPlayState(this, 3);
        VideoPlayerReporter.getInstance().reportPlayerReleaseView(this, getVideoUrl(), mediaPlayer);
        mediaPlayer.release();
        // This returns early without touching layers if the player is null, since
        // removeAllCustomLayers checks that.
        removeAllCustomLayers();

        if (getDependentContext() != null) {
            getDependentContext().release();
        }

        VideoPlayerReporter.getInstance().unregisterVideoView(this);
    }

    /**
     * 释放视图树中的 function controller, 并移除所有自定义 layer
     */
    public void resetView() {
        // Releases function controllers found in the player's view and drops every custom layer,
        // but leaves the player itself unreleased.
        View view = this.getVideoView();
        releaseViewTree(view);
        VideoPlayerReporter.getInstance().reportRemoveAllFunctionView(
                this,
                getVideoUrl(),
                mediaPlayer
        );

        removeAllCustomLayers();
        VideoPlayerReporter.getInstance().reportClearAllControllerAndFunctionView(
                this,
                getVideoUrl(),
                mediaPlayer
        );
    }

    /**
     * 清理当前 layer 的状态数据
     */
    public void refreshLayer() {
        // Only clears data; the layer stays attached and stays in customLayers.
        if (currentLayer != null) {
            currentLayer.clearStateData();
        }
    }

    /**
     * 递归释放 View 树中的 AbstractFunctionController
     */
    public final void releaseViewTree(View view) {
        // Depth-first and parent first: a view that is both a controller and a ViewGroup is
        // released before its children are visited.
        if (view == null) return;
        // release self
        if (view instanceof AbstractFunctionController) {
            ((AbstractFunctionController) view).release();
        }
        // release children
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                releaseViewTree(viewGroup.getChildAt(i));
            }
        }
    }


    @Override
    public void seekTo(long msec) {
        mediaPlayer.seekTo(msec);
        // The cast to int wraps positions above Integer.MAX_VALUE milliseconds. For example,
        // 2147483648 ms reaches the callback as -2147483648.
        playerCallBack.dispatchSeekTo((int) msec);
        VideoPlayerReporter.getInstance().reportSeekToView(this, msec, getVideoUrl(), mediaPlayer);
    }

    @Override
    public void accurateSeekTo(long msec) {
        // Unlike seekTo, the callback gets no seek dispatch here; only the player and the reporter
        // see it.
        mediaPlayer.accurateSeekTo(msec);
        VideoPlayerReporter.getInstance().reportAccurateSeekToView(this, msec, getVideoUrl(), mediaPlayer);
    }

    @Override
    public void setLooping(boolean isLoop) {
        mediaPlayer.setLooping(isLoop);
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void setMuted(boolean isMute) {
        // When the dev config service has force_unmute set to "1", every mute request becomes
        // unmute. Unmute requests, or a missing service, pass through unchanged.
        IDevConfigService devService = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        if (null != devService) {
            String forceUnmute = devService.getValue("force_unmute", "0");
            // 配置为强行不静音并且此时要静音，则按照不静音处理
            if ("1".equals(forceUnmute) && isMute) {
                isMute = false;
            }
        }
        mediaPlayer.setMuted(isMute);
    }

    /**
     * 静音时放弃音频焦点，否则请求音频焦点
     */
    @Override
    public void setMutedWithAudioFocus(boolean isMute) {
        // Focus follows the requested value before setMuted applies force_unmute. With that
        // override on, a mute request abandons focus while the player stays unmuted.
        if (playerCallBack != null) {
            if (isMute) {
                playerCallBack.dispatchAbandonAudioFocus();
            } else {
                playerCallBack.dispatchRequestAudioFocus();
            }
        }
        setMuted(isMute);
    }

    @Override
    public boolean isMute() {
        return mediaPlayer.isMute();
    }

    // ==== PLAY STATE ====== //
    @Override
    public long getCurrentLiveTime() {
        return mediaPlayer.getCurrentLiveTime();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPreparing() {
        return mediaPlayer.isPreparing();
    }

    @Override
    public boolean isStarted() {
        // Null-safe: reports false when no player exists.
        return mediaPlayer != null && mediaPlayer.isStarted();
    }

    @Override
    public boolean isVrPlayer() {
        // Null-safe like isStarted: false without a player.
        return mediaPlayer != null && mediaPlayer.isVrPlayer();
    }
    // ==== PLAY STATE ====== //

    // ==== RETRY ====== //
    @Override
    public void retryConfig(int count) {
        mediaPlayer.retryConfig(count);
    }

    @Override
    public void recordRetryStart() {
        mediaPlayer.recordRetryStart();
    }

    @Override
    public void timeOutConfig(int timeout) {
        mediaPlayer.timeOutConfig(timeout);
    }

    // ==== RETRY ====== //

    @Override
    public void setMode(ScaleMode scaleMode) {
        mediaPlayer.setMode(scaleMode);
    }

    @NonNull
    @Override
    public ScaleMode getMode() {
        // Falls back to VideoParams.defaultScaleMode when no player exists, keeping the @NonNull
        // contract.
        if (null != mediaPlayer) {
            return mediaPlayer.getMode();
        }
        return VideoParams.defaultScaleMode;
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        mediaPlayer.enableHardwareDecoder(enable);
    }

    @Override
    public float getSpeed() {
        // Normal speed 1 is returned when no player exists.
        if (null != mediaPlayer) {
            return mediaPlayer.getSpeed();
        }
        return 1;
    }

    @Override
    public void setSpeed(float speed) {
        // Setting speed without a player is silently ignored.
        if (null != mediaPlayer) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setFloatingScreen(boolean isFloating) {
        mediaPlayer.setFloatingScreen(isFloating);
    }

    @Override
    public boolean isFloatingScreen() {
        return mediaPlayer.isFloatingScreen();
    }

    @Override
    public void setVideoReferer(String referer) {
        mediaPlayer.setVideoReferer(referer);
    }

    @Override
    public void setVideoUserAgent(String ua) {
        mediaPlayer.setVideoUserAgent(ua);
    }

    @Override
    public void setVideoUrl(String url, Map<String, Object> initOptions) {
        mediaPlayer.setVideoUrl(url, initOptions);
    }

    @Nullable
    @Override
    public String getVersion() {
        return mediaPlayer.getVersion();
    }

    @Nullable
    @Override
    public String getType() {
        return mediaPlayer.getType();
    }

    @Override
    public PlayerCallBack getPlayerCallBack() {
        return this.playerCallBack;
    }


    /**
     * 获取 sdk 状态数据
     *
     * @return sdk 状态
     */
    @Override
    public PlaybackState getPlayerData() {
        return mediaPlayer.getPlayerData();
    }

    @Override
    public int getPlayerFps() {
        // Returns 0 frames per second when no player exists.
        if (null != mediaPlayer) {
            return mediaPlayer.getPlayerFps();
        }

        return 0;
    }

    @Override
    public String getPropertyKey(MediaPropertyKey propertyKey) {
        // Returns null for any key when no player exists.
        if (null != mediaPlayer) {
            return mediaPlayer.getPropertyKey(propertyKey);
        }

        return null;
    }

    @Override
    public int getVideoRotation() {
        return mediaPlayer.getVideoRotation();
    }

    @Override
    public View getVideoView() {
        return mediaPlayer.getVideoView();
    }

    @Override
    public void setPlayerLogLevel(MediaLogLevel level) {
        // Ignored without a player; applyLogLevel relies on this guard.
        if (mediaPlayer != null) {
            mediaPlayer.setPlayerLogLevel(level);
        }
    }

    @Override
    public void enableLog(boolean bEnable) {
        if (mediaPlayer != null) {
            mediaPlayer.enableLog(bEnable);
        }
    }

    @Override
    public void setPlayerNeedPlayHDR(boolean bNeedPlayHDR) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlayerNeedPlayHDR(bNeedPlayHDR);
        }
    }

    @Override
    public void setLogCallback(MediaLogLevel level, OnLogCallback callback) {
        if (mediaPlayer != null) {
            mediaPlayer.setLogCallback(level, callback);
        }
    }

    @Override
    public String getVideoUrl() {
        return mediaPlayer.getVideoUrl();
    }

    @Override
    public void setAlphaRenderMode(AlphaRenderMode mode) {
        if (mediaPlayer != null) {
            mediaPlayer.setAlphaRenderMode(mode);
        }
    }

    @Override
    public void setTransform(Matrix matrix) {
        if (mediaPlayer != null) {
            mediaPlayer.setTransform(matrix);
        }
    }

    @Override
    public void setVideoBackgroundColor(@ColorInt int color) {
        if (mediaPlayer != null) {
            mediaPlayer.setVideoBackgroundColor(color);
        }
    }

    @Override
    public void setBusiness(String business) {
        mediaPlayer.setBusiness(business);
    }

    @Override
    public void interruptReuseSurface(boolean isInterrupt) {
        mediaPlayer.interruptReuseSurface(isInterrupt);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnHlsKeyGenerateListener(OnHlsKeyInfoListener listener) {
        mediaPlayer.setOnHlsKeyGenerateListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnInfoListener(OnMediaInfoListener listener) {
        mediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        mediaPlayer.setOnBufferUpdateListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mediaPlayer.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener) {
        mediaPlayer.setOnVideoSourceChangedListener(listener);
    }

    @Override
    public void setOnRenderingListener(OnRenderingListener listener) {
        mediaPlayer.setOnRenderingListener(listener);
    }

    @Override
    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener) {
        mediaPlayer.setOnTimeShiftUpdaterListener(listener);
    }

    @Override
    public void setOnPauseListener(OnPauseListener listener) {
        mediaPlayer.setOnPauseListener(listener);
    }

    @Override
    public void setOnLoadingListener(OnLoadingListener listener) {
        mediaPlayer.setOnLoadingListener(listener);
    }

    @Override
    public void setDualScreenEnabled(boolean enabled) {
        mediaPlayer.setDualScreenEnabled(enabled);
    }

    @Override
    public boolean isDualScreenEnabled() {
        return mediaPlayer.isDualScreenEnabled();
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        mediaPlayer.setGyroEnabled(enabled);
    }

    @Override
    public void setOnReportEventListener(OnReportEventListener listener) {
        mediaPlayer.setOnReportEventListener(listener);
    }

    @Override
    public boolean isGyroEnabled() {
        return mediaPlayer.isGyroEnabled();
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnStartListener(OnStartListener listener) {
        mediaPlayer.setOnStartListener(listener);
    }

    /**
     * 添加播放控制自定义 View（控制 View，背景 View）
     */
    @Deprecated
    public void addCustomView(CustomLayer customLayer, View customView, @Nullable FrameLayout.LayoutParams params) {
        this.mediaPlayer.addCustomView(customLayer, customView, params);
    }

    @Deprecated
    public void removeCustomView(CustomLayer customLayer, View customView) {
        this.mediaPlayer.removeCustomView(customLayer, customView);
    }

    /**
     * A null function view is ignored. Otherwise the mapping is recorded, states are refreshed,
     * and then the view is attached. A null layer is still stored and passed on, but produces no
     * report.
     */
    public void addCustomLayer(CustomLayer customLayer, BaseVideoFunction functionView, FrameLayout.LayoutParams params) {
        if (functionView != null) {
            customLayers.put(functionView, customLayer);
            functionView.refreshStates();
            addCustomView(customLayer, functionView.getView(), params);
            if (customLayer != null) {
                VideoPlayerReporter.getInstance().reportAddControllerView(
                        this,
                        customLayer.ordinal(),
                        functionView.getClass().getName(),
                        getVideoUrl(),
                        mediaPlayer
                );
            }
        }
    }

    public void removeCustomLayer(CustomLayer customLayer, BaseVideoFunction customLayerView) {
        // The mapping and state listeners are dropped before the view is detached. A null view
        // does nothing, and a view that was never added is detached anyway.
        if (customLayerView != null) {
            customLayers.remove(customLayerView);
            customLayerView.unregisterStateListeners();
            removeCustomView(customLayer, customLayerView.getView());
            if (customLayer != null) {
                VideoPlayerReporter.getInstance().reportRemoveControllerView(
                        this,
                        customLayer.ordinal(),
                        customLayerView.getClass().getName(),
                        getVideoUrl(),
                        mediaPlayer
                );
            }
        }
    }

    public void removeAllCustomLayers() {
        // With no player, the loop and the clear are both skipped, so existing entries stay in the
        // map.
        if (customLayers.isEmpty() || mediaPlayer == null) {
            return;
        }
        for (Map.Entry<BaseVideoFunction, CustomLayer> entry : customLayers.entrySet()) {
            if (entry.getKey() != null) {
                entry.getKey().unregisterStateListeners();
            }

            removeCustomView(entry.getValue(), entry.getKey().getView());
        }
        // Cleared after the loop, because removing entries while iterating entrySet would throw
        // ConcurrentModificationException.
        customLayers.clear();
        VideoPlayerReporter.getInstance().reportRemoveAllControllerView(
                this,
                getVideoUrl(),
                mediaPlayer
        );
    }

    @NonNull
    public Map<BaseVideoFunction, CustomLayer> getCustomLayers() {
        // A read-only view of the live map: callers see later additions and removals but cannot
        // change it.
        return Collections.unmodifiableMap(customLayers);
    }

    @Override
    public void setCacheConfig(@NonNull MediaCacheConfig cacheConfig) {
        mediaPlayer.setCacheConfig(cacheConfig);
    }

    public void setExtraLayer(@Nullable FrameLayout layout) {
        if (mediaPlayer != null) {
            mediaPlayer.setExtraLayer(layout);
        }
    }

    /**
     * 设置是否使用像素点做渲染判断
     */
    @Override
    public void setCheckRenderStartWithPixel(boolean isCheckRenderStartWithPixel) {
        if (mediaPlayer != null) {
            mediaPlayer.setCheckRenderStartWithPixel(isCheckRenderStartWithPixel);
        }
    }


    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        if (mediaPlayer != null) {
            return mediaPlayer.handleTouchEvent(event);
        }
        return false;
    }

    public PlayerSettings getConfig() {
        return config;
    }

    @Override
    public boolean canSeekBackward() {
        return mediaPlayer.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mediaPlayer.canSeekForward();
    }

    @NonNull
    @Override
    public IStateManager getStateManager() {
        return mediaPlayer.getStateManager();
    }

    @Override
    public void requestSnapShot(Rect rect, SnapShotCallback snapShotCallback) {
        mediaPlayer.requestSnapShot(rect, snapShotCallback);
    }

    @Override
    public IDependentContext getDependentContext() {
        return dependentContext;
    }

    public void setDependentContext(IDependentContext dependentContext) {
        this.dependentContext = dependentContext;
    }

    /**
     * The source reaches the player even when null; only non-null sources are reported, with their
     * id and URL.
     */
    public void setMediaSource(VideoSource videoSource) {
        mediaPlayer.setMediaSource(videoSource);
        // 某些情况下会存在 videoSource null 的情况
        if (videoSource != null) {
            VideoPlayerReporter.getInstance().reportMediaSource(
                    videoSource.getVideoId(),
                    videoSource.getUrl(),
                    mediaPlayer
            );
        }
    }

    public void setMediaPlayer(AbstractMediaPlayer mediaPlayer) {
        // Only the field changes; the callback attachment, HLS key listener and strategy manager
        // from initPlayer still refer to the earlier player.
        this.mediaPlayer = mediaPlayer;
    }

    @Deprecated
    public View getMediaPlayerView() {
        // The return type requires AbstractMediaPlayer to be a View, so the player itself is
        // returned as the view.
        return mediaPlayer;
    }

    /**
     * 策略管理器为 VideoViewStrategy 时重置其策略
     */
    public void resetStrategies() {
        IStrategyManager manager = this.strategyManager;
        // Only strategy managers of type VideoViewStrategy are reset; other types and null are
        // left alone.
        if (manager != null && manager instanceof VideoViewStrategy) {
            ((VideoViewStrategy) manager).resetMultiScreenState2();
        }
    }

    @Override
    public void clearScreen() {
        mediaPlayer.clearScreen();
    }

    /**
     * Returns the manager built in the constructor, which the multiple-instance player also uses
     * for its sub-player callback.
     */
    public MultiInstanceManager getEventHelper() {
        return eventHelper;
    }

}
