/*
 * Wraps a playback engine view, created by the subclass, in a FrameLayout, stacks custom
 * background, center and foreground layers above it, and forwards playback commands and settings
 * to the engine. start, pause and seekTo are gated by the PlayStatus held in mStateManager, and
 * most commands are reported to VideoPlayerReporter. Engine events come back through the single
 * mVideoViewListener, which updates mPlayerData, switches states and calls the subclass hooks.
 * Most setters write both to mVideoView and to mVideoConfigSnapshot, so a gray-scale switch can
 * build a vr_aliplayer engine, replay the snapshot onto it and resume at the old position. An
 * optional interrupter, taken from the strategy, can cancel start, replay, source changes and
 * error handling.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoInterrupter;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.IVideoViewListener;
import com.calteno.open.mediacore.interfaces.OnReportEventListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.mediacore.videoview.VrGrayScaleHelper;
import com.calteno.open.mediacore.videoview.viewimpl.AbstractVrAliyunVideoView;

import java.util.Map;

import unnamed.AudioFocusUtil;
import unnamed.VideoViewFactory;
import unnamed.PlayerResources;
import unnamed.VideoViewImpl;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.PlaybackState;
import unnamed.ResHelper;
import unnamed.VideoPlayerReporter;
import unnamed.MediaCacheConfig;
import unnamed.MediaEventInfo;
import unnamed.VideoParams;
import unnamed.ViewUtils3;

/**
 * 播放器的抽象类，用来提供处理公共逻辑.
 */
public abstract class AbstractMediaPlayer extends FrameLayout
    implements IPlayerEnv, IVideoView, VrGrayScaleHelper.OnGrayScaleSwitchListener {

    private static final String TAG = AbstractMediaPlayer.class.getSimpleName();

    /**
     * The engine that commands are forwarded to. It is set to null by destroy and replaced by
     * grayScaleSwitch, so almost every method checks it for null before use.
     */
    public IVideoView mVideoView = null;
    /**
     * Records the settings forwarded to mVideoView, such as speed, mute, URL, mode and listeners,
     * so grayScaleSwitch can replay them onto a new engine. The same object is kept across the
     * switch and is set to null by destroy.
     */
    public VideoViewImpl mVideoConfigSnapshot = null;

    /**
     * 数据封装类.
     */
    public PlaybackState mPlayerData;
    /**
     * 业务参数封装类.
     */
    public VideoParams mMediaSource;
    /**
     * Holds the current PlayStatus and PlayExtendStatus. Transitions in this class are made with
     * switchState, and getState is read to decide whether pause, seek and start may go ahead.
     */
    public IStateManager mStateManager = null;
    /**
     * Queried with an integer code before several steps. A true answer aborts that step, and a
     * null interrupter skips every such check.
     */
    public IVideoInterrupter mIVideoInterrupter = null;
    public IStrategyManager mStrategy = null;

    private Context mContext;

    /**
     * Set by retryStart and consumed by startVideo, which then asks the engine to record one retry
     * start.
     */
    private boolean mIsRetry = false;
    /**
     * Makes destroy run its body once; later calls return at once.
     */
    private boolean mDestroyed;
    /**
     * Set when setMediaSource accepts a source whose URL differs from the previous one. It makes
     * the next start go through startVideoView so the new URL is applied, and start clears it
     * afterwards.
     */
    private boolean hadSetNewMediaSource;
    private boolean mIsFloatingScreen;

    private IVideoView.OnHlsKeyInfoListener mHlsKeyGenerateListener;
    private IVideoView.OnMediaInfoListener mOnMediaInfoListener;

    /**
     * The one callback object for engine events. It is built before createVideo runs and is
     * rebound to each replacement engine in grayScaleSwitch.
     */
    public IVideoViewListener mVideoViewListener = null;

    /**
     * Wall-clock time of the last setVideoUrl call. onVideoRenderingStart reads it once to log
     * time to first frame and then resets it to 0.
     */
    private long mSetUrlTime;

    /**
     * 播放器背景色.
     */
    @ColorInt
    private Integer mVideoBackgroundColor;
    /**
     * Center layer: it holds the background layer and sits above the engine view, which
     * attachVideoView inserts at index 0.
     */
    private FrameLayout mContainerLayer;
    private FrameLayout mBackgroundLayer;
    private FrameLayout mForegroundLayer;
    /**
     * Not created by this class; only setExtraLayer assigns it, so getCustomLayer can return null
     * for Extra.
     */
    @Nullable
    private FrameLayout mExtraLayer;

    public AbstractMediaPlayer(Context context, IStateManager stateManager,
        IStrategyManager strategy, PlaybackState playerData) {
        super(context);
        this.mContext = context;
        this.mPlayerData = playerData;

        // Layers and the engine callback are built before createVideo. The callback reads
        // mStateManager only when an event fires, so assigning mStateManager afterwards is enough.
        initMediaPlayer();

        mStateManager = stateManager;

        // Registers for gray-scale changes so onGrayScaleSwitch runs; destroy removes the
        // registration.
        VrGrayScaleHelper.getInstance().addListener(this);
        // The subclass builds the engine from the path and frozen flag in the player data;
        // attachVideoView is not called here.
        mVideoView = createVideo(playerData.getPath(), playerData.isFrozen());
        mVideoConfigSnapshot = new VideoViewImpl();
        mStateManager.switchState(PlayerStateData.PlayStatus.Idle);

        this.mStrategy = strategy;
        // The strategy doubles as the interrupter. A null strategy leaves mIVideoInterrupter null,
        // so no interrupt checks apply.
        if (strategy != null) {
            setVideoInterrupter(strategy);
        }
    }

    /**
     * Allows pause only in Initialized, Prepare, Playing or Paused. For example, Idle, Stopped,
     * Completed or Error make pause a logged no-op.
     */
    private boolean canPause(IState state) {
        int stateVal = state.value();
        return stateVal == PlayerStateData.PlayStatus.Initialized.value()
            || stateVal == PlayerStateData.PlayStatus.Prepare.value()
            || stateVal == PlayerStateData.PlayStatus.Playing.value()
            || stateVal == PlayerStateData.PlayStatus.Paused.value();
    }

    private void clearListeners() {
        mStateManager.clear();
    }

    /**
     * Goes through pause, so the same state gate applies.
     */
    private void handlePauseOnPassive() {
        pause();
    }

    /**
     * Builds the layer tree: this view holds the container layer, which holds the background
     * layer, and above it the foreground layer. The engine view is added later at index 0, beneath
     * both.
     */
    private void initLayoutLayer() {
        mBackgroundLayer = new FrameLayout(mContext);

        mContainerLayer = new FrameLayout(mContext);
        mContainerLayer.addView(mBackgroundLayer,
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mContainerLayer,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mForegroundLayer = new FrameLayout(mContext);
        // Lets foreground children draw outside the bounds of this layer.
        mForegroundLayer.setClipChildren(false);
        addView(mForegroundLayer,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initMediaPlayer() {
        initLayoutLayer();
        initVideoViewListener();
    }

    /**
     * 初始化VideoView的回调.
     */
    private void initVideoViewListener() {

        // Each engine event is handled in one place: mPlayerData is updated, the state is
        // switched, subclass hooks are called and the event is reported.
        mVideoViewListener = new IVideoViewListener() {

            @Override
            public void onVideoSizeChanged(int width, int height) {
                // The size is stored before the subclass hook runs, so mPlayerData already holds
                // the new size when onVideoSizeChanged is called.
                mPlayerData.setVideoSize(width, height);
                AbstractMediaPlayer.this.onVideoSizeChanged(width, height);
                VideoPlayerReporter.getInstance()
                    .reportVideoSizeChanged(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onPrepared() {
                Logger4.i(TAG, "onPrepared ");
                // 切换播放状态
                mStateManager.switchState(PlayerStateData.PlayStatus.Prepare);
                // Duration comes from getDuration, which gives -1 when there is no engine.
                mPlayerData.setDuration(
                    AbstractMediaPlayer.this.getDuration());
                // These three calls act on the PlaybackState object, not on the engine.
                mPlayerData.setLooping(true);
                mPlayerData.setLocked(true);

                mPlayerData.stop();

                AbstractMediaPlayer.this.onVideoPrepared();

                VideoPlayerReporter.getInstance()
                    .reportPrepared(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onVideoRenderingStart() {
                Logger4.i(TAG, "RenderingStart");
                // mSetUrlTime is above 0 only until the first render after setVideoUrl. For
                // example, a URL set at 1000 ms and a first frame at 1850 ms logs t1 = 850; the
                // reset to 0 stops later render starts from logging.
                if (mSetUrlTime > 0) {
                    Logger4
                        .i("preload.HttpProxyCache", "t1 = " + (System.currentTimeMillis()
                            - mSetUrlTime));
                    mSetUrlTime = 0;
                }
                Logger4.i(TAG, "onVideoRenderingStart");
                mStateManager.switchState(PlayerStateData.PlayExtendStatus.RenderingStart);

                VideoPlayerReporter.getInstance()
                    .reportVideoRenderingStart(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onStart() {
                Logger4.i(TAG, "onVideoStart");
                // The screen stays on while playing; completion and error turn the flag off.
                setKeepScreenOn(true);
                mStateManager.switchState(PlayerStateData.PlayStatus.Playing);
                // Gyro is enabled only for an AbstractVrAliyunVideoView engine and is recorded in
                // the snapshot, so a rebuilt engine gets the same value.
                if (mVideoView instanceof AbstractVrAliyunVideoView) {
                    mVideoView.setGyroEnabled(true);
                    mVideoConfigSnapshot.setGyroEnabled(true);
                }

                VideoPlayerReporter.getInstance()
                    .reportStart(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onCompletion() {
                Logger4.i(TAG, "onVideoEnd");
                setKeepScreenOn(false);
                // This calls the player's own setGyroEnabled, not the engine's.
                setGyroEnabled(false);

                mStateManager.switchState(PlayerStateData.PlayStatus.Completed);

                VideoPlayerReporter.getInstance()
                    .reportCompletion(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onBufferingUpdate(final int percent) {
                mPlayerData.setBufferPercent(percent);
            }

            @Override
            public boolean onError(final int errorCode, final String msg) {
                // Error info is stored and reported before the interrupter is asked, so both
                // happen even when the interrupter takes over the error.
                mPlayerData.setErrorInfo(ErrorCodeUtil.buildErrorInfo(errorCode, msg));
                VideoPlayerReporter.getInstance()
                    .reportError(errorCode + "", getVideoUrl(), msg, AbstractMediaPlayer.this);

                // A true answer for code 4 returns before the screen flag, the states or the
                // subclass hook are touched.
                if (mIVideoInterrupter != null && mIVideoInterrupter
                    .interrupted(4)) {
                    return true;
                }
                setKeepScreenOn(false);
                PlayerStateData.PlayExtendStatus playExtendStatus = mStateManager
                    .getState(PlayerStateData.PlayExtendStatus.class);
                // An open Loading or Seeking extend state is closed first, so it is not left
                // pending once the status becomes Error.
                if (playExtendStatus == PlayerStateData.PlayExtendStatus.Loading) {
                    mStateManager.switchState(PlayerStateData.PlayExtendStatus.LoadingEnd);
                } else if (playExtendStatus == PlayerStateData.PlayExtendStatus.Seeking) {
                    mStateManager.switchState(PlayerStateData.PlayExtendStatus.SeekEnd);
                }
                // The subclass hook runs while the previous PlayStatus is still current; Error is
                // set right after it.
                AbstractMediaPlayer.this.onVideoError(errorCode, msg);
                mStateManager.switchState(PlayerStateData.PlayStatus.Error);
                // Returns true on both paths.
                return true;
            }

            @Override
            public void onPause() {
                Logger4.i(TAG, "onVideoPause");
                PlayerStateData.PlayStatus status = mStateManager
                    .getState(PlayerStateData.PlayStatus.class);
                // Switches to Paused only from a status other than Paused, Stopped, Error or Idle.
                // A pause event that arrives after stop or an error therefore leaves those states
                // as they are.
                if (status != PlayerStateData.PlayStatus.Paused) {
                    if (status != PlayerStateData.PlayStatus.Stopped
                        && status != PlayerStateData.PlayStatus.Error
                        && status != PlayerStateData.PlayStatus.Idle) {
                        mStateManager.switchState(PlayerStateData.PlayStatus.Paused);
                    }
                }
            }

            @Override
            public void onSeekComplete() {
                // Closes the Seeking state that seekTo and accurateSeekTo open.
                mStateManager.switchState(PlayerStateData.PlayExtendStatus.SeekEnd);
                VideoPlayerReporter.getInstance()
                    .reportSeekComplete(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onLoadingBegin() {
                mStateManager.switchState(PlayerStateData.PlayExtendStatus.Loading);

                VideoPlayerReporter.getInstance()
                    .reportLoadingBegin(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public void onLoadingProgress(float percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                mStateManager.switchState(PlayerStateData.PlayExtendStatus.LoadingEnd);

                VideoPlayerReporter.getInstance()
                    .reportLoadingEnd(getVideoUrl(), AbstractMediaPlayer.this);
            }

            @Override
            public byte[] getHlsKey(String url) {
                // Returns null when no key listener has been set.
                if (mHlsKeyGenerateListener != null) {
                    return mHlsKeyGenerateListener.getHlsKey(url);
                }
                return null;
            }

            @Override
            public void onHlsKeyInfoInit(String type, int result) {
                if (mHlsKeyGenerateListener != null) {
                    mHlsKeyGenerateListener.onHlsKeyInfoInit(type, result);
                }
            }

            @Override
            public void onInfo(MediaEventInfo tVMediaEventInfo) {
                // Engine info events reach only the listener given to setOnInfoListener, if any.
                if (mOnMediaInfoListener != null) {
                    mOnMediaInfoListener.onInfo(tVMediaEventInfo);
                }
            }

            @Override
            public void onAudioRenderingStart() {

            }

            @Override
            public void OnVideoSourceChanged() {

            }

        };
    }

    /**
     * Acts only after retryStart. The flag is cleared even without an engine, so each retryStart
     * records at most one retry.
     */
    private void recordRetryIfNeed() {
        if (!mIsRetry) {
            return;
        }
        if (mVideoView != null) {
            mVideoView.recordRetryStart();
        }
        mIsRetry = false;
    }

    /**
     * If start returns before reaching startVideo, the flag stays set until clearStatus or a later
     * startVideo.
     */
    private void retryStart() {
        mIsRetry = true;
        this.start();
    }

    /**
     * The engine is started and reported first; the retry record follows the start.
     */
    private void startVideo() {
        Logger4.log(TAG, "start video");
        if (mVideoView != null) {
            mVideoView.start();
            VideoPlayerReporter.getInstance().reportStartCore(getVideoUrl(), this);
        }
        recordRetryIfNeed();
    }

    /**
     * Returns without starting when the params are null, the URL is empty, or interrupter code 3
     * answers true.
     */
    private void startVideoView(VideoParams videoParams) {
        if (videoParams == null || StringUtils5.isEmpty(videoParams.getUrl())) {
            return;
        }
        if (mIVideoInterrupter != null
            && mIVideoInterrupter.interrupted(3)) {
            return;
        }

        if (!StringUtils5.isEmpty(videoParams.getUrl())) {
            // setVideoUrl reloads the engine only when the URL differs from the one it already
            // holds.
            this.setVideoUrl(videoParams.getUrl(), videoParams.getExtras());
        }

        startVideo();
    }

    /**
     * With an engine, the color goes to the engine, the snapshot and this container; without one,
     * only to this container.
     */
    private void updatePlayerBgColor(@ColorInt int color) {
        if (mVideoView != null) {
            mVideoView.setVideoBackgroundColor(color);
            mVideoConfigSnapshot.setVideoBackgroundColor(color);
        }
        setBackgroundColor(color);
    }

    @Override
    public void accurateSeekTo(long time) {
        // Same gate as seekTo: only the Error status blocks seeking.
        if (!canSeek(mStateManager.getState(PlayerStateData.PlayStatus.class))) {
            return;
        }

        if (mVideoView != null) {
            Logger4.i(TAG, "accurate seekTo position:" + time);
            // Seeking is set before the engine call, so the SeekEnd from onSeekComplete can close
            // it.
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.Seeking);
            mVideoView.accurateSeekTo(time);
            VideoPlayerReporter.getInstance()
                .reportAccurateSeekToCore(time, getVideoUrl(), this);
        }
    }

    public void addCustomView(CustomLayer customLayer, View view,
        LayoutParams layoutParams) {
        // An unknown layer, or Extra before setExtraLayer, returns null and the view is dropped
        // without notice. Null layout params use the layer's defaults.
        FrameLayout layer = getCustomLayer(customLayer);
        if (layer != null) {
            if (layoutParams == null) {
                layer.addView(view);
            } else {
                layer.addView(view, layoutParams);
            }
        }
    }

    public void addItemPlayer(String key, String url, Map<String, Object> extras) {
    }

    public void closeMultipleInstance() {
    }

    /**
     * 让子类实现创建的视频器的具体实现.
     *
     * @param path 播放地址
     * @return IVideoView
     */
    public abstract IVideoView createVideo(String path, boolean frozen);

    public void attachVideoView() {
        // The view is added only when it has no parent, so repeat calls do not add it twice.
        if (mVideoView != null
            && mVideoView.getVideoView().getParent() == null) {
            LayoutParams layoutParams = new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // Index 0 places the engine view under the container and foreground layers.
            addView(mVideoView.getVideoView(), 0,
                layoutParams);
            //背景色更新
            updatePlayerBgColor(mVideoBackgroundColor != null ? mVideoBackgroundColor
                : ResHelper.getColor(PlayerResources.common_player_bg_color));
        }
    }

    /**
     * Every status except Error permits a seek.
     */
    public boolean canSeek(IState state) {
        int stateVal = state.value();
        return stateVal != PlayerStateData.PlayStatus.Error.value();
    }

    @Override
    public boolean canSeekBackward() {
        return mVideoView != null
            && mVideoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mVideoView != null
            && mVideoView.canSeekForward();
    }

    /**
     * Clears the children of the background and foreground layers only; views added straight to
     * the Center or Extra layer stay.
     */
    public void clearCustomView() {
        clearCustomView(CustomLayer.Background);
        clearCustomView(CustomLayer.Foreground);
    }

    @Override
    public void clearScreen() {
        if (mVideoView != null) {
            mVideoView.clearScreen();
        }
    }

    @Override
    public View getVideoView() {
        // Returns this container, not the engine view; attachVideoView uses
        // mVideoView.getVideoView() for the engine view.
        return this;
    }

    public void clearStatus() {
        mIsRetry = false;
    }

    /**
     * Runs once, because mDestroyed guards it. Afterwards the engine and the snapshot are null, so
     * forwarding methods that check mVideoView do nothing. The gray-scale listener is removed
     * last.
     */
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mVideoView.release();
        mVideoView = null;
        mVideoConfigSnapshot = null;
        clearListeners();
        mDestroyed = true;

        VrGrayScaleHelper.getInstance().removeListener(this);
    }

    /**
     * 从当前容器移除视频.
     */
    public void detachVideoView(IVideoView videoView) {
        // Removes the given view's own view from its parent; mVideoView is left as it is.
        if (videoView != null) {
            ViewUtils3.removeViewFromParent(videoView.getVideoView());
        }
    }

    @Override
    public void enableHardwareDecoder(boolean enabled) {
        // Like most setters here, it forwards to the engine and mirrors the value into the
        // snapshot only when an engine exists.
        if (this.mVideoView != null) {
            this.mVideoView.enableHardwareDecoder(enabled);
            this.mVideoConfigSnapshot.enableHardwareDecoder(enabled);
        }
    }

    @Override
    public void enableLog(boolean enable) {
        if (this.mVideoView != null) {
            this.mVideoView.enableLog(enable);
            this.mVideoConfigSnapshot.enableLog(enable);
        }
    }

    @Override
    public long getCurrentLiveTime() {
        // Returns 0 when there is no engine.
        return mVideoView != null ? mVideoView.getCurrentLiveTime() : 0L;
    }

    @Override
    public int getCurrentPosition() {
        return mVideoView != null ? mVideoView.getCurrentPosition() : 0;
    }

    public FrameLayout getCustomLayer(CustomLayer customLayer) {
        FrameLayout layer = null;
        // Center maps to the container layer, which also holds the background layer. Extra can be
        // null.
        switch (customLayer) {
            case Background:
                layer = mBackgroundLayer;
                break;
            case Center:
                layer = mContainerLayer;
                break;
            case Foreground:
                layer = mForegroundLayer;
                break;
            case Extra:
                layer = mExtraLayer;
                break;
            default:
                break;
        }
        return layer;
    }

    @Override
    public int getDuration() {
        // -1 marks a missing engine; onPrepared stores this value in the player data.
        return mVideoView != null ? mVideoView.getDuration() : -1;
    }

    @Override
    public VideoParams getMediaSource() {
        return mMediaSource;
    }

    @NonNull
    @Override
    public ScaleMode getMode() {
        if (mVideoView == null) {
            // Without an engine, the default scale mode from VideoParams is returned.
            return VideoParams.defaultScaleMode;
        } else {
            return mVideoView.getMode();
        }
    }

    @Override
    public PlaybackState getPlayerData() {
        return mPlayerData;
    }

    @Override
    public int getPlayerFps() {
        return mVideoView != null ? mVideoView.getPlayerFps() : 0;
    }

    @Override
    public String getPropertyKey(MediaPropertyKey mediaPropertyKey) {
        return mVideoView != null ? mVideoView.getPropertyKey(mediaPropertyKey) : null;
    }

    @Override
    public float getSpeed() {
        // Without an engine, a speed of 1.0 is reported.
        if (mVideoView != null) {
            Logger4.log(TAG,
                "get play speed:" + mVideoView.getSpeed());
            return mVideoView.getSpeed();
        } else {
            Logger4.log(TAG, "get play speed is default 1.0");
            return 1.0f;
        }
    }

    @NonNull
    @Override
    public IStateManager getStateManager() {
        return mStateManager;
    }

    public IStrategyManager getStrategy() {
        return mStrategy;
    }

    @Nullable
    @Override
    public String getType() {
        return mVideoView != null ? mVideoView.getType() : null;
    }

    @Nullable
    @Override
    public String getVersion() {
        return mVideoView != null ? mVideoView.getVersion() : null;
    }

    @Override
    public int getVideoRotation() {
        return mVideoView == null ? 0 : mVideoView.getVideoRotation();
    }

    @Override
    public String getVideoUrl() {
        return mVideoView != null ? mVideoView.getVideoUrl() : null;
    }

    /**
     * Replaces the engine with a vr_aliplayer view and copies the snapshot onto it, applying each
     * optional value only when it is set. It then swaps the views, rebinds the shared listener and
     * resumes at the saved position. The snapshot object is kept, so it still describes the new
     * engine.
     */
    public void grayScaleSwitch(boolean isCurrentGray) {
        ScaleMode oldScaleMode;
        IVideoView aliVideoView = VideoViewFactory
            .createVideoViewOfType(getContext(), null, mPlayerData.getPath(),
                "vr_aliplayer");
        // A speed of 0 or less counts as unset, and the new engine keeps its own default speed.
        if (mVideoConfigSnapshot.speed > 0) {
            aliVideoView.setSpeed(mVideoConfigSnapshot.speed);
        }
        aliVideoView.setMuted(mVideoConfigSnapshot.muted);
        aliVideoView.setLooping(mVideoConfigSnapshot.looping);
        oldScaleMode = mVideoConfigSnapshot.scaleMode;
        if (oldScaleMode != null) {
            aliVideoView.setMode(oldScaleMode);
        }
        if (!StringUtils5.isBlank(mVideoConfigSnapshot.videoUrl)) {
            aliVideoView.setVideoUrl(mVideoConfigSnapshot.videoUrl, mVideoConfigSnapshot.videoHeaders);
        }
        if (!StringUtils5.isBlank(mVideoConfigSnapshot.userAgent)) {
            aliVideoView.setVideoUserAgent(mVideoConfigSnapshot.userAgent);
        }
        if (!StringUtils5.isBlank(mVideoConfigSnapshot.referer)) {
            aliVideoView.setVideoReferer(mVideoConfigSnapshot.referer);
        }
        if (mVideoConfigSnapshot.transformMatrix != null) {
            aliVideoView.setTransform(mVideoConfigSnapshot.transformMatrix);
        }
        aliVideoView.setGyroEnabled(mVideoConfigSnapshot.gyroEnabled);
        if (mVideoConfigSnapshot.cacheConfig != null) {
            aliVideoView.setCacheConfig(mVideoConfigSnapshot.cacheConfig);
        }
        if (mVideoConfigSnapshot.logCallback != null) {
            aliVideoView.setLogCallback(mVideoConfigSnapshot.logLevel, mVideoConfigSnapshot.logCallback);
        }
        if (mVideoConfigSnapshot.reportEventListener != null) {
            aliVideoView.setOnReportEventListener(mVideoConfigSnapshot.reportEventListener);
        }
        if (mVideoConfigSnapshot.timeShiftUpdaterListener != null) {
            aliVideoView.setOnTimeShiftUpdaterListener(mVideoConfigSnapshot.timeShiftUpdaterListener);
        }
        // The timeout and retry count are applied only when positive.
        if (mVideoConfigSnapshot.timeOutMillis > 0) {
            aliVideoView.timeOutConfig(mVideoConfigSnapshot.timeOutMillis);
        }
        if (mVideoConfigSnapshot.retryCount > 0) {
            aliVideoView.retryConfig(mVideoConfigSnapshot.retryCount);
        }

        aliVideoView.enableLog(mVideoConfigSnapshot.logEnabled);
        aliVideoView.interruptReuseSurface(mVideoConfigSnapshot.surfaceReuseInterrupted);

        // 如果播放完了，重新进入播放的时候，切换一下模式后不需要继续播放上一次的position
        int position = (mStateManager != null && mStateManager
            .getState(PlayerStateData.PlayStatus.class) == PlayerStateData.PlayStatus.Completed) ? 0
            : getCurrentPosition();
        //释放旧的播放器
        mVideoView.stop();
        // The old engine is stopped and released before its view is removed and the reference is
        // replaced.
        mVideoView.release();
        // 将旧的视图从父容器中移除
        ViewUtils3.removeViewFromParent(
            mVideoView.getVideoView());
        // The reference changes before the listener is bound and attachVideoView runs, so both act
        // on the new engine.
        mVideoView = aliVideoView;
        // 绑定监听器
        VideoViewFactory.bindListeners(mVideoView, mVideoViewListener);
        // 增加新的播放器
        attachVideoView();

        // The new engine is started and sought even when the old one was idle; the pause that
        // follows restores the not-playing case.
        mVideoView.start();
        mVideoView.seekTo(position);
        if (!isCurrentGray) {
            mVideoView.pause();
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return mVideoView != null && mVideoView.handleTouchEvent(event);
    }

    @Override
    public void interruptReuseSurface(boolean needCheck) {
        if (this.mVideoView != null) {
            this.mVideoView.interruptReuseSurface(needCheck);
            this.mVideoConfigSnapshot.interruptReuseSurface(needCheck);
        }
    }

    @Deprecated
    private void checkAutoRetryStatus() {
    }

    @Override
    public boolean isDualScreenEnabled() {
        return false;
    }

    @Override
    public boolean isFloatingScreen() {
        return mIsFloatingScreen;
    }

    @Override
    public boolean isGyroEnabled() {
        return false;
    }

    @Override
    public boolean isLooping() {
        // Without an engine, the answer comes from AudioFocusUtil.
        return mVideoView != null ? mVideoView.isLooping() : AudioFocusUtil.isLooping(this);
    }

    @Override
    public boolean isMute() {
        return mVideoView != null ? mVideoView.isMute() : false;
    }

    @Override
    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    @Override
    public boolean isPreparing() {
        return mVideoView != null && mVideoView.isPreparing();
    }

    @Override
    public boolean isStarted() {
        return mVideoView != null && mVideoView.isStarted();
    }

    @Override
    public boolean isVrPlayer() {
        return mVideoView != null && mVideoView.isVrPlayer();
    }

    @Override
    public void onGrayScaleSwitch(final boolean grayScale) {
        // Does nothing when the engine, the player data or the snapshot is missing, as after
        // destroy, or when the helper does not allow the switch.
        if (mVideoView == null ||
            mPlayerData == null ||
            mVideoConfigSnapshot == null ||
            !VrGrayScaleHelper.isGrayScaleAllowed(grayScale, mVideoView)) {
            VrGrayScaleHelper.getInstance().logRemote("need not switchVideoView");
            return;
        }
        // Captured before the switch, because grayScaleSwitch releases the engine these checks
        // read.
        boolean isCurrentGray = isPreparing() || isPlaying();
        try {
            VrGrayScaleHelper.getInstance()
                .logRemote(
                    "switchVideoView when " + (isCurrentGray ? "playing" : "not playing"));
            grayScaleSwitch(
                isCurrentGray);
            VrGrayScaleHelper.getInstance()
                .reportSwitch(grayScale, true, isCurrentGray, true);
        } catch (Exception e) {
            VrGrayScaleHelper.getInstance()
                .logRemote("switchVideoView  with exception " + e.getMessage());
            VrGrayScaleHelper.getInstance()
                .reportSwitch(grayScale, true, isCurrentGray, false);
        }
    }

    /**
     * Called from onError before the status switches to Error.
     */
    public abstract void onVideoError(int errorCode, String msg);

    /**
     * Empty by default; called after the status is Prepare and the duration is stored.
     */
    public void onVideoPrepared() {
    }

    /**
     * Called after the new size is stored in mPlayerData.
     */
    public abstract void onVideoSizeChanged(int width, int height);

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
        int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view size is stored only when the layout bounds changed.
        if (changed) {
            mPlayerData.setViewWidth(getWidth());
            mPlayerData.setViewHeight(getHeight());
        }
    }

    @Override
    public void pause() {
        // The log line calls state.value(), so getState must return a non-null status here.
        PlayerStateData.PlayStatus state = mStateManager
            .getState(PlayerStateData.PlayStatus.class);
        Logger4.log(TAG,
            "pause video, curState:" + state + ", stateVal:" + state.value()
                + ", videoView is " + (mVideoView == null ? "null" : "not null"));

        if (canPause(state) && mVideoView != null) {
            mVideoView.pause();
            VideoPlayerReporter.getInstance().reportPauseCore(getVideoUrl(), this);
        } else {
            Logger4.log(TAG, "can not pause video");
        }
    }

    @Override
    public void recordRetryStart() {
    }

    @Override
    public void release() {
        // The URL is read first because destroy sets the engine to null, and getVideoUrl would
        // then return null.
        String videoUrl = getVideoUrl();
        // Order: release the strategy, clear the custom layers, set Unknown and release the
        // engine, destroy, then report and unregister.
        releaseStrategy();
        clearCustomView();
        if (mVideoView != null) {
            mStateManager.switchState(PlayerStateData.PlayStatus.Unknown);
            mVideoView.release();
        }

        this.destroy();
        VideoPlayerReporter.getInstance().reportPlayerReleaseCore(videoUrl, this);
        VideoPlayerReporter.getInstance().unregisterVideoView(this);
    }

    public void releaseStrategy() {
        // Setting the field to null makes a second call a no-op.
        if (mStrategy != null) {
            mStrategy.release();
            mStrategy = null;
        }
    }

    public void removeCustomView(CustomLayer customLayer, View view) {
        FrameLayout layer = getCustomLayer(customLayer);
        if (layer != null) {
            layer.removeView(view);
        }
    }

    public void removeItemPlayer(String key) {
    }

    @Override
    public void replay() {
        // Interrupter code 5 cancels the replay.
        if (mIVideoInterrupter != null && mIVideoInterrupter
            .interrupted(5)) {
            return;
        }
        // seekTo does nothing in the Error status; start(true) then handles Error by stopping
        // first.
        seekTo(0);
        start(true);

        VideoPlayerReporter.getInstance().reportReplayCore(getVideoUrl(), this);
    }

    @Override
    public void requestSnapShot(Rect rect, IVideoView.SnapShotCallback callback) {
        if (mVideoView == null) {
            return;
        }
        mVideoView.requestSnapShot(rect, callback);
    }

    @Override
    public void retryConfig(int time) {
        if (mVideoView != null) {
            mVideoView.retryConfig(time);
            mVideoConfigSnapshot.retryConfig(time);
        }
    }

    @Override
    public void seekTo(long time) {
        // Only the Error status blocks the seek; the engine performs the seek and onSeekComplete
        // later closes the Seeking state.
        if (!canSeek(mStateManager.getState(PlayerStateData.PlayStatus.class))) {
            return;
        }

        if (mVideoView != null) {
            Logger4.i(TAG, "seekTo position:" + time);
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.Seeking);
            mVideoView.seekTo(time);
            VideoPlayerReporter.getInstance().reportSeekToCore(time, getVideoUrl(), this);
        }
    }

    @Override
    public void setAlphaRenderMode(AlphaRenderMode alphaRenderMode) {
        if (mVideoView != null) {
            mVideoView.setAlphaRenderMode(alphaRenderMode);
        }
    }

    @Override
    public void setBusiness(String business) {
        // The setters that call AssertUtil with "not support!" store nothing; callers learn of
        // events through the subclass hooks and the state manager.
        AssertUtil.d("not support!");
    }

    @Override
    public void setCacheConfig(@NonNull MediaCacheConfig mediaCacheConfig) {
        if (mVideoView == null) {
            return;
        }

        mVideoView.setCacheConfig(mediaCacheConfig);
        mVideoConfigSnapshot.setCacheConfig(mediaCacheConfig);
    }

    @Override
    public void setCheckRenderStartWithPixel(boolean enable) {
        if (mVideoView != null) {
            mVideoView.setCheckRenderStartWithPixel(enable);
        }
    }

    public void setExtraLayer(@Nullable FrameLayout mExtraLayer) {
        // Only stores the reference; the layer is not added to this view here.
        this.mExtraLayer = mExtraLayer;
    }

    @Override
    public void setFloatingScreen(boolean isFloatingScreen) {
        mIsFloatingScreen = isFloatingScreen;
    }

    @Override
    public void setLogCallback(MediaLogLevel level, OnLogCallback onLogCallback) {
        if (mVideoView != null) {
            mVideoView.setLogCallback(level, onLogCallback);
            mVideoConfigSnapshot.setLogCallback(level, onLogCallback);
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mVideoView != null) {
            mVideoView.setLooping(isLooping);
            mVideoConfigSnapshot.setLooping(isLooping);
        }
    }

    /**
     * 设置媒体数据.
     *
     * @param mediaSource 数据封装类
     */
    public void setMediaSource(VideoParams mediaSource) {
        if (mediaSource == null) {
            return;
        }
        // True only when a previous source exists and its URL equals the new one; the first call
        // always gives false.
        final boolean isUrlChanged =
            (mMediaSource != null && TextUtils.equals(mMediaSource.getUrl(),
                mediaSource.getUrl())) ? true : false;

        // The source is stored before the checks, so even a cancelled or same-URL call replaces
        // mMediaSource.
        mMediaSource = mediaSource;
        if (mIVideoInterrupter != null && mIVideoInterrupter
            .interrupted(6)) {
            return;
        }
        // For a same URL, the player keeps its state and the next start does not reload.
        if (isUrlChanged) {
            return;
        }

        // A new URL resets the retry flag, sets Idle and marks the source new, so the next start
        // loads it through startVideoView.
        hadSetNewMediaSource = true;
        checkAutoRetryStatus();
        clearStatus();
        mStateManager.switchState(PlayerStateData.PlayStatus.Idle);
        // 切换配置视频路径的新视频时需要先进行 interruptReuseSurface=true 设置，确保 surface 被重置，不被快速复用
        mVideoView.interruptReuseSurface(true);
        // Mirrored so a rebuilt engine also has surface reuse interrupted.
        mVideoConfigSnapshot.interruptReuseSurface(true);
    }

    @Override
    public void setMode(ScaleMode mode) {
        if (mVideoView != null) {
            mVideoView.setMode(mode);
            mVideoConfigSnapshot.setMode(mode);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (mVideoView != null) {
            mVideoView.setMuted(isMuted);
            mVideoConfigSnapshot.setMuted(isMuted);
        }
    }

    @Override
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnHlsKeyGenerateListener(OnHlsKeyInfoListener onHlsKeyInfoListener) {
        mHlsKeyGenerateListener = onHlsKeyInfoListener;
    }

    @Override
    public void setOnInfoListener(OnMediaInfoListener onMediaInfoListener) {
        mOnMediaInfoListener = onMediaInfoListener;
    }

    @Override
    public void setOnLoadingListener(OnLoadingListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnPauseListener(OnPauseListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnRenderingListener(OnRenderingListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnReportEventListener(OnReportEventListener onReportEventListener) {
        if (mVideoView == null) {
            return;
        }
        mVideoView.setOnReportEventListener(onReportEventListener);
        mVideoConfigSnapshot.setOnReportEventListener(onReportEventListener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnStartListener(OnStartListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener onTimeShiftUpdaterListener) {

    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener) {
        AssertUtil.d("not support!");
    }

    @Override
    public void setPlayerLogLevel(MediaLogLevel level) {
        if (mVideoView != null) {
            mVideoView.setPlayerLogLevel(level);
        }
    }

    @Override
    public void setPlayerNeedPlayHDR(boolean isNeedPlayHDR) {
        if (mVideoView != null) {
            mVideoView.setPlayerNeedPlayHDR(isNeedPlayHDR);
        }
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
    }

    @Override
    public void setDualScreenEnabled(boolean isDualScreenEnabled) {
    }

    @Override
    public void setMutedWithAudioFocus(boolean isMuted) {
        AudioFocusUtil.setMutedWithAudioFocus(this, isMuted);
    }

    @Override
    public void setSpeed(float speed) {
        if (mVideoView != null) {
            Logger4.log(TAG, "set play speed:" + speed);
            mVideoView.setSpeed(speed);
            mVideoConfigSnapshot.setSpeed(speed);
        }
    }

    @Override
    public void setTransform(Matrix matrix) {
        if (mVideoView != null) {
            mVideoView.setTransform(matrix);
            mVideoConfigSnapshot.setTransform(matrix);
        }
    }

    @Override
    public void setVideoBackgroundColor(@ColorInt int color) {
        // Stored so attachVideoView applies the same color to a replacement engine.
        mVideoBackgroundColor = color;
        updatePlayerBgColor(color);
    }

    public void setVideoInterrupter(IVideoInterrupter interrupter) {
        mIVideoInterrupter = interrupter;
    }

    @Override
    public void setVideoReferer(String referer) {
        if (mVideoView != null) {
            mVideoView.setVideoReferer(referer);
            mVideoConfigSnapshot.setVideoReferer(referer);
        }
    }

    @Override
    public void setVideoUrl(String url, @NonNull Map<String, Object> extras) {
        // The time is taken on every call, even when the URL does not change.
        mSetUrlTime = System.currentTimeMillis();
        // TextUtils.equals accepts null on either side; the engine reloads and the status becomes
        // Initialized only when the URL differs.
        if (mVideoView != null && !TextUtils
            .equals(url, mVideoView.getVideoUrl())) {
            mVideoView.setVideoUrl(url, extras);
            mVideoConfigSnapshot.setVideoUrl(url, extras);
            mStateManager.switchState(PlayerStateData.PlayStatus.Initialized);

            VideoPlayerReporter.getInstance().reportSetVideoUrlCore(url, this);
        }
        // An empty user agent or cover URL leaves the earlier value in place; the cover URL is
        // passed on as the referer.
        if (StringUtils5.isNotEmpty(mMediaSource.getUserAgent())) {
            setVideoUserAgent(mMediaSource.getUserAgent());
        }
        if (StringUtils5.isNotEmpty(mMediaSource.getCoverUrl())) {
            setVideoReferer(mMediaSource.getCoverUrl());
        }
        // These lines run on every call and use mMediaSource and mVideoView without a null check,
        // so both must be set beforehand.
        this.mVideoView.setMode(mMediaSource.getScaleMode());
        this.mVideoConfigSnapshot.setMode(mMediaSource.getScaleMode());
    }

    @Override
    public void setVideoUserAgent(String userAgent) {
        if (mVideoView != null) {
            mVideoView.setVideoUserAgent(userAgent);
            mVideoConfigSnapshot.setVideoUserAgent(userAgent);
        }
    }

    /**
     * 开始播放.
     */
    @Override
    public void start() {
        // Public starts pass false; replay passes true.
        start(false);
    }

    @Override
    public void stop() {
        Logger4.log(TAG, "stop");
        PlayerStateData.PlayExtendStatus extendStatus = mStateManager
            .getState(PlayerStateData.PlayExtendStatus.class);
        // Both Seeking and Loading are closed with LoadingEnd.
        if (extendStatus == PlayerStateData.PlayExtendStatus.Seeking
            || extendStatus == PlayerStateData.PlayExtendStatus.Loading) {
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.LoadingEnd);
        }
        if (mVideoView != null) {
            mStateManager.switchState(PlayerStateData.PlayStatus.Stopped);
            mVideoView.stop();
            // Only stop resets the player data and reports; stopWithoutReset keeps the data.
            mPlayerData.reset();

            VideoPlayerReporter.getInstance().reportStopCore(getVideoUrl(), this);
        }
    }

    /**
     * Same state handling as stop, but the player data is kept and nothing is reported.
     */
    @Override
    public void stopWithoutReset() {
        Logger4.log(TAG, "stopWithoutReset");
        PlayerStateData.PlayExtendStatus extendStatus = mStateManager
            .getState(PlayerStateData.PlayExtendStatus.class);
        if (extendStatus == PlayerStateData.PlayExtendStatus.Seeking
            || extendStatus == PlayerStateData.PlayExtendStatus.Loading) {
            mStateManager.switchState(PlayerStateData.PlayExtendStatus.LoadingEnd);
        }
        if (mVideoView != null) {
            mStateManager.switchState(PlayerStateData.PlayStatus.Stopped);
            mVideoView.stop();
        }
    }

    /**
     * Replaces the source without resetting the status, asking the interrupter or marking it new,
     * so the next start does not reload because of it.
     */
    public void syncMediaSource(VideoParams mediaSource) {
        if (mediaSource == null) {
            return;
        }
        this.mMediaSource = mediaSource;
    }

    /**
     * 设置超时配置.
     *
     * @param timeout 超时时间
     */
    @Override
    public void timeOutConfig(int timeout) {
        if (this.mVideoView != null) {
            this.mVideoView.timeOutConfig(timeout);
            this.mVideoConfigSnapshot.timeOutConfig(timeout);
        }
    }

    private void start(boolean fromRepeat) {
        // Interrupter code 7 and then code 0 can each cancel the start.
        if (mIVideoInterrupter != null
            && mIVideoInterrupter
            .interrupted(7)) {
            return;
        }
        if (mIVideoInterrupter != null
            && mIVideoInterrupter
            .interrupted(0)) {
            return;
        }

        if (mVideoView != null) {
            PlayerStateData.PlayStatus state = mStateManager
                .getState(PlayerStateData.PlayStatus.class);

            // stop switches to Stopped, but the decision below still uses the Error value read
            // before it, so startVideoView reloads the source.
            if (state == PlayerStateData.PlayStatus.Error) {
                stop();
            }

            boolean isStartAllow = (state == PlayerStateData.PlayStatus.Prepare
                || state == PlayerStateData.PlayStatus.Paused
                || state == PlayerStateData.PlayStatus.Completed
                || state == PlayerStateData.PlayStatus.Playing
                || state == PlayerStateData.PlayStatus.Initialized);
            // Idle, Stopped, Error or Unknown load the URL from mMediaSource through
            // startVideoView. The allowed statuses resume the engine with startVideo unless a new
            // source is pending.
            if (!isStartAllow) {
                startVideoView(mMediaSource);//照旧播放
            } else if (this.hadSetNewMediaSource) { //播放时调用需要检查下
                startVideoView(mMediaSource);//照旧播放
            } else {
                startVideo();
            }
            // Cleared after either path, even when startVideoView returned early for an empty URL
            // or an interrupter.
            this.hadSetNewMediaSource = false;
        }
    }

    private void clearCustomView(CustomLayer customLayer) {
        // An unset layer is skipped; otherwise all of its child views are removed.
        FrameLayout layer = getCustomLayer(customLayer);
        if (layer != null) {
            layer.removeAllViews();
        }
    }
}
