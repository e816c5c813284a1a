/*
 * Turns player callback events into calls on a MediaCoreStatHelper tracker, so that playback
 * milestones such as setting the URL, preparing, first render, pausing, seeking, errors, stopping
 * and release get recorded. The public constructor builds the tracker around a
 * MediaStatInfoProvider, registers one listener per PlayerCallBack event type plus an app
 * foreground/background listener, and reports the starting URL. Each listener checks that the
 * tracker is non-null and then forwards its event. interrupted() handles the start, preparing and
 * set-URL messages, and the setMediaSourceWhenInit flag stops the URL reported at construction
 * from being reported a second time. movingToNewMediaStateFunction hands the tracker and its URL
 * and flag state to a new instance and clears the tracker here, so the old instance's listeners
 * then do nothing; release() unregisters everything and tells the tracker to release.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.framework.stat.MediaCoreStatHelper;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger4;
import unnamed.Definition;
import unnamed.MediaStatInfo;
import unnamed.MediaStatUtil;
import unnamed.MonitorTargetFactory;
import unnamed.ItemInfo3;
import unnamed.ItemInfo4;
import unnamed.PlayerEnvHelper;
import unnamed.PlayerStateUtil;
import unnamed.PreloadManager;
import unnamed.StringUtils5;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;
import unnamed.VideoViewImpl2;

public class CMediaStateFunction extends AbstractFunctionController {
    @MediaCoreStatHelper.VideoStatType
    private int mVideoStatType;
    /**
     * Null inside the private constructor until a caller assigns it, and null again once the
     * tracker has been moved to another instance; every listener and helper method checks for null
     * before using it.
     */
    @Nullable
    private MediaCoreStatHelper mCoreStatTracker;
    /**
     * The last URL passed on through onSetUrl; it suppresses repeat reports for the same URL and
     * is added as a dimension to the play-without-attach monitor event.
     */
    private String mCurVideoUrl;

    /**
     * @param videoStatType 统计的播放信息类型
     */
    public CMediaStateFunction(Context context, IVideoView videoView, IVideoEnv playerEnv, @MediaCoreStatHelper.VideoStatType int videoStatType) {
        super(context, videoView, playerEnv);
        // The tracker must exist before triggerOnSetUrl runs below, or the initial onSetUrl would
        // be dropped. The listener fields are already non-null by this point because Java runs
        // field initializers as soon as super() returns.
        initStatHelper(videoStatType);
        registerListeners();
        TopActivityTracker.addAppStateListener(mAppStateListener);
        // Set here and not at the field declaration, because the declaration's initializer to
        // false runs before the constructor body. The URL is reported just below, so the first
        // set-URL message (case 6) only needs to clear this flag and skip.
        setMediaSourceWhenInit = true;
        if (playerEnv != null) {
            triggerOnSetUrl(playerEnv.getVideoSource().getUrl());
        }
    }

    // 仅在转移统计器时使用，不创建统计器也不注册监听
    private CMediaStateFunction(Context context, IVideoView videoView, IVideoEnv playerEnv) {
        super(context, videoView, playerEnv);
    }

    private void initStatHelper(@MediaCoreStatHelper.VideoStatType int videoStatType) {
        // The provider reads from the player and environment held by the superclass, so the
        // tracker's stat queries always describe the view this function was built for.
        mCoreStatTracker = new MediaCoreStatHelper(new MediaStatInfoProvider(mPlayer, mPlayerEnv), videoStatType);
    }

    // 切换线路时标记首帧静音状态
    private boolean onSwitchVideoLine(ItemInfo4 definitionInfo, Definition mediaItem) {
        if (mCoreStatTracker != null) {
            mCoreStatTracker.setFirstRenderMuted(true);
        }
        return true;
    }

    private void registerListeners() {
        // With no environment or callback hub, no listener is registered and the tracker only ever
        // receives the calls made directly on this class.
        if (mPlayerEnv == null || mPlayerEnv.getPlayerCallBack() == null) {
            return;
        }
        // Every listener registered here must be removed with the same instance in
        // unRegisterListeners, or it keeps forwarding events after release.
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class, mPlayStateChangedListener);
        // 性能检测
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerPerformanceListener.class,
                mPlayerPerformanceListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerChangeUrlListener.class, mPlayerChangeUrlListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.LoadingListener.class, mLoadingListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.MultiScreenDeviceConnectListener.class,
                mMultiScreenDeviceConnectListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PositionListener.class, mPositionListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.RenderListener.class, mRenderListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SeekListener.class, mSeekListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerSeekToListener.class, mSeekToListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PreSwitchDefinitionListener.class,
                mPreSwitchDefinitionListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PreErrorRetryStopListener.class,
                mPreErrorRetryStopListener);
        mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerCoreErrorInterruptedListener.class,
                mPlayerCoreErrorInterruptedListener);
    }

    private void triggerOnSetUrl(String url) {
        // Reports only when the URL really changes. Example: stored null and url "a" sets "a" and
        // reports; "a" again does nothing; "b" reports. An empty stored URL always passes the
        // isEmpty check, so repeated empty URLs report every time, and a null url after "a" stores
        // null and reports.
        if (TextUtils.isEmpty(mCurVideoUrl) || !mCurVideoUrl.equals(url)) {
            mCurVideoUrl = url;
            if (mCoreStatTracker != null) {
                mCoreStatTracker.onSetUrl();
            }
        }
    }

    private void unRegisterListeners() {
        if (mPlayerEnv == null || mPlayerEnv.getPlayerCallBack() == null) {
            return;
        }
        // Mirrors registerListeners entry for entry, using the same listener instances, so each
        // registration is undone.
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class, mPlayStateChangedListener);
        // 性能检测
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerPerformanceListener.class,
                mPlayerPerformanceListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerChangeUrlListener.class,
                mPlayerChangeUrlListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.LoadingListener.class, mLoadingListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.MultiScreenDeviceConnectListener.class,
                mMultiScreenDeviceConnectListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PositionListener.class, mPositionListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.RenderListener.class, mRenderListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SeekListener.class, mSeekListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerSeekToListener.class, mSeekToListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PreSwitchDefinitionListener.class,
                mPreSwitchDefinitionListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PreErrorRetryStopListener.class, mPreErrorRetryStopListener);
        mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerCoreErrorInterruptedListener.class,
                mPlayerCoreErrorInterruptedListener);
    }

    /**
     * Going to the background tells the tracker it is detached; coming back to the foreground
     * sends a heartbeat.
     */
    private final AppStateListener mAppStateListener = new AppStateListener() {
        @Override
        public void onEnterBackground() {
            if (mCoreStatTracker != null) {
                mCoreStatTracker.onDetach();
            }
        }

        @Override
        public void onEnterForeground() {
            if (mCoreStatTracker != null) {
                mCoreStatTracker.onHeartbeat();
            }
        }
    };

    private final PlayerCallBack.PlayStateChangedListener mPlayStateChangedListener = new PlayerCallBack.PlayStateChangedListener() {
        @Override
        public void notifyPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
            if (mCoreStatTracker == null) {
                return;
            }
            if (newState == PlayerStateData.PlayStatus.Prepare) {
                // The duration is read at prepare time, and 0 is sent when there is no player.
                mCoreStatTracker.onPrepared(mPlayer == null ? 0 : mPlayer.getDuration());
            } else if (newState == PlayerStateData.PlayStatus.Completed) {
                mCoreStatTracker.onCompleted();
                // Completed, Stopped and Error each clear the flag, so the next set-URL message
                // goes through triggerOnSetUrl again.
                setMediaSourceWhenInit = false;
            } else if (newState == PlayerStateData.PlayStatus.Paused) {
                mCoreStatTracker.onPaused();
            } else if (newState == PlayerStateData.PlayStatus.Stopped) {
                // Tells the tracker whether this stop came straight out of the Error state.
                mCoreStatTracker.onStop(oldState == PlayerStateData.PlayStatus.Error);
                setMediaSourceWhenInit = false;
            } else if (newState == PlayerStateData.PlayStatus.Error) {
                // An error clears both the first-render and seek-render muted marks set by line
                // switches and definition changes.
                mCoreStatTracker.setFirstRenderMuted(false);
                mCoreStatTracker.setSeekRenderMuted(false);
                ItemInfo3 itemInfo3;
                if (mPlayerEnv != null && mPlayerEnv.getPlayerData() != null && mPlayerEnv.getPlayerData().getErrorInfo() != null) {
                    itemInfo3 = mPlayerEnv.getPlayerData().getErrorInfo();
                } else {
                    // Falls back to an empty error info when the environment, its player data or
                    // its error info is missing, so the checks below never see null.
                    itemInfo3 = ItemInfo3.empty();
                }
                // onError is reported only when the error info's isSelected() is false.
                if (!itemInfo3.isSelected()) {
                    mCoreStatTracker.onError(itemInfo3.getType());
                }
                setMediaSourceWhenInit = false;
            } else if (newState == PlayerStateData.PlayStatus.Playing) {
                if (mPlayer != null && mPlayer.getVideoView() != null) {
                    // Playing while the video view is not attached to a window is logged and sent
                    // to the monitor tracker with title, URL, id and scene dimensions, with nulls
                    // turned into empty strings.
                    if (!mPlayer.getVideoView().isAttachedToWindow()) {
                        TrackerLogger2.error("autoPlay", "lifecycle").message("video playing without attach window!!!").log();
                        MonitorTargetFactory.Builder builder = MonitorTargetFactory
                                .create("media", "playWithoutAttached")
                                .addDimension("title", StringUtils5.nullToEmpty(PlayerStateUtil.getTitle(mPlayerEnv)))
                                .addDimension("url", StringUtils5.nullToEmpty(mCurVideoUrl))
                                .addDimension("id", StringUtils5.nullToEmpty(PlayerStateUtil.getVideoId(mPlayerEnv)))
                                .addDimension("scene", StringUtils5.nullToEmpty(PlayerStateUtil.getScene(mPlayerEnv)));
                        Seer.getMonitorTracker().monitor(builder.build());
                    }
                }
            }
        }
    };

    private final PlayerCallBack.PlayerChangeUrlListener mPlayerChangeUrlListener = new PlayerCallBack.PlayerChangeUrlListener() {

        @Override
        public void notifyPlayerChangeUrlEnd() {
            if (mCoreStatTracker == null) {
                return;
            }
            mCoreStatTracker.onChangeUrlEnd();
        }

        @Override
        public void notifyPlayerChangeUrlStart() {
            if (mCoreStatTracker == null) {
                return;
            }
            mCoreStatTracker.onChangeUrlStart();
        }
    };
    /**
     * True only between construction and the first set-URL message, or until playback completes,
     * stops or fails.
     */
    private boolean setMediaSourceWhenInit = false; //是否刚调setData
    private final PlayerCallBack.PlayerPerformanceListener mPlayerPerformanceListener = new PlayerCallBack.PlayerPerformanceListener() {
        @Override
        public void notifyPerformanceEventParam(Map<String, String> customEventArgs) {
            if (mCoreStatTracker == null) {
                return;
            }
            // The custom event map is passed to the tracker as it is.
            mCoreStatTracker.onCustomEvent(customEventArgs);
        }
    };
    private final PlayerCallBack.LoadingListener mLoadingListener = new PlayerCallBack.LoadingListener() {
        @Override
        public void notifyLoadingChanged(boolean isLoading) {
            if (mCoreStatTracker == null) {
                return;
            }
            mCoreStatTracker.onLoadingChanged(isLoading);
        }
    };
    private final PlayerCallBack.DisplayStateChangedListener mDisplayStateChangedListener = new PlayerCallBack.DisplayStateChangedListener() {
        @Override
        public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus old, PlayerExtendStateData.DisplayStatus newState) {
            if (mCoreStatTracker == null) {
                return;
            }
            if (newState == PlayerExtendStateData.DisplayStatus.FullScreen) {
                mCoreStatTracker.onDrmStart();
            } else {
                mCoreStatTracker.onDrmEnd();
            }
        }
    };

    private final PlayerCallBack.MultiScreenDeviceConnectListener mMultiScreenDeviceConnectListener = new PlayerCallBack.MultiScreenDeviceConnectListener() {
        @Override
        public void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus old,
                PlayerExtendStateData.MultiScreenConnectStatus newState, @Nullable DeviceItem deviceItem) {
            if (mCoreStatTracker == null) {
                return;
            }
            if (newState == PlayerExtendStateData.MultiScreenConnectStatus.DisConnected) {
                mCoreStatTracker.onPlaybackResumed();
            } else if (newState == PlayerExtendStateData.MultiScreenConnectStatus.Connected) {
                mCoreStatTracker.onSlowNetworkStart();
            } else if (newState == PlayerExtendStateData.MultiScreenConnectStatus.Connecting) {
                mCoreStatTracker.onStalled();
            }
        }
    };

    private final PlayerCallBack.PositionListener mPositionListener = new PlayerCallBack.PositionListener() {
        // Starts at 0 and belongs to this one anonymous listener instance.
        public int lastPosition;

        @Override
        public void notifyPositionChanged(boolean force, boolean isPlaying, int duration, int position, boolean seekSuccess) {
            if (mCoreStatTracker == null) {
                return;
            }
            // The previous and current positions are forwarded, and lastPosition advanced, only
            // while the player reports it is playing. Example: positions 1000 and then 2000 while
            // playing send (0, 1000) and then (1000, 2000); updates while paused leave
            // lastPosition at 2000.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mCoreStatTracker.onVideoSizeChanged(lastPosition, position);
                lastPosition = position;
            }
        }
    };

    private final PlayerCallBack.RenderListener mRenderListener = new PlayerCallBack.RenderListener() {
        @Override
        public void notifyRenderingStart() {
            // Shares coreStatTrackerFirstRenger with outside callers, so a first render reported
            // either way reaches the tracker as onPlaying.
            coreStatTrackerFirstRenger();
        }
    };

    private final PlayerCallBack.SeekListener mSeekListener = new PlayerCallBack.SeekListener() {
        @Override
        public void notifySeekComplete() {
            if (mCoreStatTracker == null) {
                return;
            }
            // Finishes the seek that onSeeking opened in the seek-to listener below.
            mCoreStatTracker.onSeekComplete();
        }
    };
    private final PlayerCallBack.PlayerSeekToListener mSeekToListener = new PlayerCallBack.PlayerSeekToListener() {
        @Override
        public void notifyPlayerSeekTo(int position) {
            if (mCoreStatTracker == null) {
                return;
            }
            mCoreStatTracker.onSeeking();
        }
    };
    /**
     * Uses a method reference because the listener only has to return a boolean.
     */
    private final PlayerCallBack.SwitchVideoLineListener mSwitchVideoLineListener = this::onSwitchVideoLine;

    private final PlayerCallBack.PreSwitchDefinitionListener mPreSwitchDefinitionListener = new PlayerCallBack.PreSwitchDefinitionListener() {
        @Override
        public void notifyPreDefinitionChange() {
            if (mCoreStatTracker == null) {
                return;
            }
            // Before a definition change the tracker is told onReleasedBusiness, and seek-render
            // muting is then switched on.
            mCoreStatTracker.onReleasedBusiness();
            mCoreStatTracker.setSeekRenderMuted(true);
        }
    };

    private final PlayerCallBack.PreErrorRetryStopListener mPreErrorRetryStopListener = new PlayerCallBack.PreErrorRetryStopListener() {
        @Override
        public void notifyPreErrorRetryStop() {
            if (mCoreStatTracker == null) {
                return;
            }
            // Marks the render after the retry's URL change as muted.
            mCoreStatTracker.setChangeUrlRenderMuted(true);
        }
    };
    private final PlayerCallBack.PlayerCoreErrorInterruptedListener mPlayerCoreErrorInterruptedListener = new PlayerCallBack.PlayerCoreErrorInterruptedListener() {
        @Override
        public void notifyCoreErrorInterrupted(int coreErrorCode, int errorExtra) {
            if (mCoreStatTracker == null) {
                return;
            }
            // The core error code and its extra value are passed through unchanged.
            mCoreStatTracker.onCoreError(coreErrorCode, errorExtra);
        }
    };

    /**
     * Public so that other code can report first render directly; does nothing when the tracker
     * has been moved away.
     */
    public void coreStatTrackerFirstRenger() {
        if (mCoreStatTracker != null) {
            mCoreStatTracker.onPlaying();
        }
    }

    public void coreStatTrackerStart() {
        if (mCoreStatTracker != null) {
            mCoreStatTracker.onStart();
        }
    }

    @Override
    public boolean interrupted(int msg) {
        // Every branch returns false; any message other than 0, 5 or 6 falls through to the final
        // return without touching the tracker.
        switch (msg) {
            // 开始统计
            case 0: {
                // When statistics are disabled for this environment, the tracker is never started
                // for message 0.
                if (PlayerEnvHelper.isStatDisabled(mPlayerEnv)) {
                    return false;
                }
                coreStatTrackerStart();
                break;
            }
            // 准备播放
            case 5: {
                if (mCoreStatTracker != null) {
                    mCoreStatTracker.onPreparing();
                }
                break;
            }
            // 设置播放地址
            case 6: {
                // Example: the constructor set the flag and already reported the URL, so the first
                // message 6 only clears the flag. Later messages 6 go through triggerOnSetUrl,
                // which still drops a URL equal to the stored one.
                if (setMediaSourceWhenInit) {
                    setMediaSourceWhenInit = false;
                    return false;
                } else if (mPlayerEnv != null) {
                    triggerOnSetUrl(mPlayerEnv.getVideoSource().getUrl());
                }
                break;
            }
        }
        return false;
    }

    // 将统计器转移到新的实例上继续统计
    @NonNull
    public CMediaStateFunction movingToNewMediaStateFunction(Context context, IVideoView videoView, IVideoEnv playerEnv) {
        // Built with the private constructor, so the new instance has no tracker, listeners or
        // app-state listener until the steps below.
        CMediaStateFunction mediaStateFunction = new CMediaStateFunction(context, videoView, playerEnv);
        mediaStateFunction.mCoreStatTracker = mCoreStatTracker;
        // Clearing the field here turns every listener on this instance into a no-op and stops
        // this instance's release() from calling onRelease on the tracker that now belongs to the
        // new instance.
        mCoreStatTracker = null;
        if (mediaStateFunction.mCoreStatTracker != null) {
            // The tracker's provider is rebuilt so its stat queries read the new view and
            // environment instead of the old ones.
            mediaStateFunction.mCoreStatTracker.setStatInfoProvider(new MediaStatInfoProvider(videoView, playerEnv));
        }
        mediaStateFunction.setMediaSourceWhenInit = setMediaSourceWhenInit;
        mediaStateFunction.mCurVideoUrl = mCurVideoUrl;
        mediaStateFunction.mVideoStatType = mVideoStatType;
        // Registered only after the tracker and state have been copied, so the new listeners never
        // see a null tracker. This instance's own listeners stay registered until its release() is
        // called.
        mediaStateFunction.registerListeners();
        TopActivityTracker.addAppStateListener(mediaStateFunction.mAppStateListener);
        return mediaStateFunction;
    }

    @Override
    public void release() {
        // Listeners are removed before onRelease, so no callback reaches the tracker after it has
        // been released.
        unRegisterListeners();
        TopActivityTracker.removeAppStateListener(mAppStateListener);
        if (mCoreStatTracker != null) {
            mCoreStatTracker.onRelease();
        }
        super.release();
    }

    /**
     * Supplies the tracker with details of the current media, read on each call from an optional
     * video view and environment; each getter returns a default when its source is missing.
     */
    public static class MediaStatInfoProvider implements MediaCoreStatHelper.StatInfoProvider {

        @Nullable
        public IVideoView videoView;

        @Nullable
        public IVideoEnv videoEnv;

        public MediaStatInfoProvider(@Nullable IVideoView videoView, @Nullable IVideoEnv videoEnv) {
            this.videoView = videoView;
            this.videoEnv = videoEnv;
        }

        @Override
        @Nullable
        public String getMediaUrl() {
            if (videoEnv != null && videoEnv.getVideoSource() != null) {
                return videoEnv.getVideoSource().getUrl();
            }
            return null;
        }

        /**
         * 当前播放器实例数量
         */
        @Override
        public int getMultiplePlayerCount() {
            // Falls back to 1 when the environment, its dependent context or the multiple-instance
            // adapter is unavailable.
            if (videoEnv != null && videoEnv.getDependentContext() != null && videoEnv.getDependentContext().getMultipleInstanceAdapter() != null) {
                return videoEnv.getDependentContext().getMultipleInstanceAdapter().getCurPlayerCount();
            }
            return 1;
        }

        /**
         * 当前预加载状态
         */
        @Override
        public int getPreloadStatus() {
            if (!PreloadManager.getInstance().isPreloadEnabled()) {
                // 未开启预加载，返回0
                return 0;
            }

            if (videoView != null) {
                // Status 2 requires preloading to be enabled and the view's URL to be a local
                // proxy URL; with no view the result is always 1.
                if (PreloadManager.getInstance().isLocalProxyUrl(videoView.getVideoUrl())) {
                    // 播放的是本地代理url，预加载成功
                    return 2;
                }
            }

            // 不确定是否预加载成功
            return 1;
        }

        /**
         * 当前使用的 sdk name
         */
        @Override
        @Nullable
        public String getSDKName() {
            if (videoView == null) {
                // Returns an empty string rather than null when there is no view.
                return "";
            }
            return videoView.getType();
        }

        /**
         * 当前videoView的版本号
         */
        @Override
        @Nullable
        public String getSDKVersion() {
            if (videoView == null) {
                // Same empty-string fallback as getSDKName when there is no view.
                return "";
            }
            return videoView.getVersion();
        }

        @Override
        public int getPlayerFps() {
            if (videoView != null) {
                // Returns 0 when there is no view to ask.
                return videoView.getPlayerFps();
            }
            return 0;
        }

        @Override
        public boolean isLiveVideo() {
            if (videoEnv != null) {
                VideoSource mediaSource = videoEnv.getVideoSource();
                // False when there is no environment or no video source.
                return mediaSource != null ? mediaSource.isLiveOrShift() : false;
            }
            return false;
        }

        @Override
        @NotNull
        public String getClarityType() {
            if (videoEnv != null) {
                VideoSource videoSource = videoEnv.getVideoSource();
                if (videoSource != null && videoSource.getExtras2() != null) {
                    // Only an Integer value is used. Example: Integer 720 gives "720", while a
                    // String "720" or a missing key gives "".
                    Object value = videoSource.getExtras2().get("video_definition_extra_int");
                    if (value instanceof Integer) {
                        return String.valueOf(value);
                    }
                }
            }
            return "";
        }

        @Override
        public String getMediaIPAddress() {
            // The IP is read only when the environment object is a VideoViewImpl2; any other
            // environment gives an empty string.
            if (videoEnv instanceof VideoViewImpl2) {
                return ((VideoViewImpl2) videoEnv).getPropertyKey(MediaPropertyKey.IP);
            } else {
                return "";
            }
        }

        @Override
        public MediaStatInfo getMediaStatInfo() {
            if (videoEnv != null && videoEnv.getVideoSource() != null && videoEnv.getVideoSource().getHeaders() != null) {
                // Built from the video source's headers; when the environment, source or headers
                // are missing, the error is logged and null is returned.
                return MediaStatInfo.fromMap(videoEnv.getVideoSource().getHeaders());
            } else {
                Logger4.error("CMediaStateFunction", "getMediaStatInfo 失败");
                return null;
            }
        }

        @Override
        @Nullable
        public String getBusiness() {
            if (videoEnv != null && videoEnv.getVideoSource() != null && videoEnv.getVideoSource().getHeaders() != null) {
                // Returns the header's value, which is null if the key is absent; an empty string
                // is returned only when the environment, source or headers are missing.
                return (String) videoEnv.getVideoSource().getHeaders().get("MEDIA_STAT_INFO_PLAY_SCENE_KEY");
            } else {
                Logger4.error("CMediaStateFunction", "getBusiness 失败");
            }
            return "";
        }

        @Override
        public String getAudioStreamType() {
            // Delegates to MediaStatUtil, which receives this provider itself.
            return MediaStatUtil.extractStatInfo(this);
        }
    }

    /**
     * State changes are ignored here because the stat events come from the PlayerCallBack
     * listeners.
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        // 无需处理
    }
}
