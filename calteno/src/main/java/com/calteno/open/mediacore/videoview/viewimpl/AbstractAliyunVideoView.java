/*
 * Wraps an Aliyun IPlayer, built by the subclass's buildPlayer, in a FrameLayout that implements
 * the app's IVideoView. The constructor runs its setup in a fixed order: it creates a random
 * user-data id, builds and configures the player, creates the TextureView, then registers the HLS
 * key adapter under that id. Player callbacks update the shared fields mPlayState,
 * mCurrentPosition, mDuration and mAutoStartAfterPrepared and are passed on to the app's
 * listeners. Video draws into a Surface that this view owns and may reuse, or into an
 * AliDisplayView when HDR is requested, and setPlayerNeedPlayHDR swaps between the two. start()
 * calls prepare when the player is not yet prepared and lets onPrepared begin playback, and
 * release() frees the player on a thread pool along with the surfaces, the scratch bitmap and the
 * key registration.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.HlsKeyGenerator;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.videoview.AliDisplayView;
import com.cicada.player.utils.Logger;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.OnReportEventListener;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppContextHolder3;
import unnamed.AudioFocusUtil;
import unnamed.ErrorStrategySwitch;
import unnamed.HlsKeyManager;
import unnamed.Logger4;
import unnamed.MediaCacheConfig;
import unnamed.MediaEventInfo;
import unnamed.PlayerUtils;
import unnamed.ThreadManager;
import unnamed.TrackerLogger2;
import unnamed.VideoParams;
import unnamed.ViewUtils3;

public abstract class AbstractAliyunVideoView<T extends IPlayer> extends FrameLayout implements IVideoView {
    /**
     * Bounds used to clamp the buffered percentage computed in the BufferedPosition info branch.
     */
    private static final int PERCENT_MIN = 0;
    private static final int PERCENT_MAX = 100;
    private static final String TAG = "AliyunVideoViewImpl";
    /**
     * JSON key read by parseIP, also used as a quick substring test before the connect-info string
     * is parsed.
     */
    private static final String KEY_IP = "ip";

    private OnCompletionListener mOnCompletionListener;
    private OnBufferUpdateListener mBufferUpdateListener;
    private OnStartListener mOnStartListener;
    private OnPauseListener mOnPauseListener;
    private OnMediaInfoListener mOnMediaInfoListener;
    private OnRenderingListener mOnRenderingListener;
    public OnVideoSourceChangedListener mOnVideoSourceChangedListener;
    private SnapShotCallback mSnapShotCallback;
    private OnHlsKeyInfoListener mHlsKeyGenerateListener;
    @Nullable
    private HlsKeyGenerator.OnKeyGenerateListener mKeyGenerateListener;

    public boolean mIsGyroSensorEnable;
    public boolean mEnableVRTouch;
    private boolean mIsFloatingScreen;
    @Nullable
    public T mAliPlayer;
    /**
     * Last player state recorded; -1 before any state arrives and after release. The state
     * listener compares each incoming state with it so that start, pause and completion fire once
     * per transition. reset, stop, onPrepared and the error callback also write it directly.
     */
    public int mPlayState = -1;
    /**
     * Set only from CurrentPosition info events, truncated to int, and zeroed by reset, stop and
     * release.
     */
    private int mCurrentPosition;
    /**
     * Tracks calls to start() rather than the player's real state, and is cleared by pause, stop,
     * reset and release.
     */
    private boolean mIsStarted;
    /**
     * When true, onPrepared starts playback instead of reporting a pause. start() and reset() set
     * it, pause, stop and release clear it, and onPrepared consumes it.
     */
    public boolean mAutoStartAfterPrepared = false;
    /**
     * Raised when a surface texture becomes available, so the next frame update triggers exactly
     * one redraw before it is lowered again.
     */
    public boolean mAvailable = true;
    /**
     * Cached duration; 0 means not yet known. getDuration fills it lazily and stop() clears it.
     */
    private int mDuration = 0;

    @Nullable
    public TextureView mTextureView;
    @Nullable
    public Surface mSurface;
    @Nullable
    public SurfaceTexture mSurfaceTexture;

    /**
     * When true, the first-frame callback on a TextureView waits until a sampled pixel is
     * non-transparent.
     */
    public boolean mCheckRenderStartWithPixel = false;

    /**
     * Starts true so no render callback can fire before a prepare. onPrepared clears it and
     * doRenderStartCallback sets it again, which gives one callback per prepare.
     */
    public boolean mHasFirstFrameNotified = true;

    @Nullable
    public AliDisplayView mAliDisplayView;

    /**
     * True disables surface reuse. It starts true, and both surface-available and
     * surface-destroyed set it false, so reuse becomes active only after the first surface
     * callback.
     */
    private boolean mInterruptReuse = true;

    @NonNull
    private String mUserData = "";

    @Nullable
    private Bitmap mTmpBitmap;

    private SurfaceType mSurfaceType = SurfaceType.TEXTURE_VIEW_TYPE;

    /**
     * Only calls super: no player, TextureView or HLS key listener is created here, so mAliPlayer
     * stays null and the null-guarded methods do nothing.
     */
    public AbstractAliyunVideoView(Context context, boolean isPreview) {
        super(context);
    }

    public AbstractAliyunVideoView(Context context) {
        super(context);
        Logger4.log(TAG, "AliyunVideoViewImpl create");

        // The id must exist first, because initAliyunPlayer hands it to the player and
        // initHlsKeyGenerateListener registers under it.
        initPlayerUserData();
        initAliyunPlayer();
        initView(context);
        initHlsKeyGenerateListener();
    }

    @Override
    public abstract void accurateSeekTo(long progress);

    /**
     * Called once from initAliyunPlayer, which uses the result without a null check, so it must
     * return a player.
     */
    public abstract T buildPlayer();

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public void clearScreen() {
        if (mAliPlayer != null) {
            mAliPlayer.clearScreen();
        }
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
        if (mAliPlayer != null) {
            mAliPlayer.enableHardwareDecoder(enable);
        }
    }

    /**
     * Toggles console logging on the Logger instance for this view's context; nothing happens when
     * no player exists.
     */
    @Override
    public void enableLog(boolean isOpen) {
        if (mAliPlayer != null) {
            Logger.getInstance(getContext()).enableConsoleLog(isOpen);
        }
    }

    private void callbackPause() {
        if (mOnPauseListener != null) {
            mOnPauseListener.onPause();
        }
    }

    /**
     * Detaches the player callbacks before the player is released on another thread, so late
     * events cannot reach this view; it asserts that it runs on the main thread.
     */
    private void clearListeners() {
        AssertUtil.assertMainThread();

        if (mAliPlayer != null) {
            mAliPlayer.setOnStateChangedListener(null);
            mAliPlayer.setOnInfoListener(null);
            mAliPlayer.setOnSeekCompleteListener(null);
            mAliPlayer.setOnCompletionListener(null);
            mAliPlayer.setOnSnapShotListener(null);
            mAliPlayer.setOnPreparedListener(null);
            mAliPlayer.setOnErrorListener(null);
            mAliPlayer.setOnLoadingStatusListener(null);
            mAliPlayer.setOnVideoSizeChangedListener(null);
        }
    }

    @Override
    public long getCurrentLiveTime() {
        return mCurrentPosition;
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Asks the player only while no positive duration is cached. For example, a player that
     * reports 0 while preparing makes this return 0 and ask again next time. Once it reports
     * 60000, that value is cached and returned without further queries until stop() resets it.
     */
    @Override
    public int getDuration() {
        if (mAliPlayer != null && mDuration <= 0) {
            if (mAliPlayer.getDuration() >= 0) {
                int duration = (int) mAliPlayer.getDuration();
                if (duration > 0) {
                    mDuration = duration;
                }
            }
        }
        return mDuration;
    }

    @NonNull
    @Override
    public ScaleMode getMode() {
        IPlayer.ScaleMode scaleMode = null;
        if (mAliPlayer != null) {
            scaleMode = mAliPlayer.getScaleMode();
        }
        if (scaleMode == null) {
            return VideoParams.defaultScaleMode;
        }

        switch (scaleMode) {
            case SCALE_ASPECT_FILL:
                return ScaleMode.SCALE_ASPECT_FILL;
            case SCALE_TO_FILL:
                return ScaleMode.SCALE_TO_FILL;
            default:
                return VideoParams.defaultScaleMode;
        }
    }

    @Override
    public int getPlayerFps() {
        Float fps = 0f;
        try {
            if (mAliPlayer != null) {
                fps = (Float) mAliPlayer.getOption(IPlayer.Option.RenderFPS);
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        return (int) (fps == null ? 0 : fps);
    }

    @Nullable
    @Override
    public String getPropertyKey(MediaPropertyKey propertyKey) {
        switch (propertyKey) {
            case IP:
                if (mAliPlayer != null) {
                    return parseIP(mAliPlayer.getPropertyString(IPlayer.PropertyKey.CONNECT_INFO));
                }
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public float getSpeed() {
        if (mAliPlayer != null) {
            Logger4.log(TAG, "getSpeed:" + mAliPlayer.getSpeed());
            return mAliPlayer.getSpeed();
        }
        return 1f;
    }

    // Reads the TextureView held inside AliDisplayView by reflection
    @Nullable
    public TextureView getTextureView() {
        // Walks from the display-view helper to its mDisPlayView field, then to a TextureView
        // field on that object. Any reflection exception is reported through AssertUtil.failWith
        // and leaves the result null. Only setTransform uses it, in display-view mode.
        TextureView mTexture = null;
        try {
            Field disPlayViewField = mAliDisplayView.getDisplayViewHelper().getClass().getDeclaredField("mDisPlayView");
            disPlayViewField.setAccessible(true);
            Object mDisPlayView = disPlayViewField.get(mAliDisplayView.getDisplayViewHelper());
            Field textureViewField = mDisPlayView.getClass().getDeclaredField("l");
            textureViewField.setAccessible(true);
            mTexture = (TextureView) textureViewField.get(mDisPlayView);
        } catch (Exception e) {
            AssertUtil.failWith("反射设置DisPlayView画布错误");
        }
        return mTexture;
    }

    @Override
    public String getType() {
        return "aliplayer";
    }

    @Override
    public String getVersion() {
        return AliPlayerFactory.getSdkVersion();
    }

    @Override
    public int getVideoRotation() {
        if (mAliPlayer == null) return 0;
        return mAliPlayer.getVideoRotation();
    }

    @Override
    public abstract String getVideoUrl();

    @Override
    public View getVideoView() {
        return this;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Sets the player defaults (aspect-fit scaling, software decoding, its own config written
     * back), applies the static global settings and the user data, then attaches the state, info
     * and snapshot listeners. All other player listeners are attached by the setters below, which
     * return early without a player, so those setters must be called after construction.
     */
    public void initAliyunPlayer() {
        Logger4.log(TAG, "initAliyunPlayer");

        mAliPlayer = buildPlayer();
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mAliPlayer.enableHardwareDecoder(false);
        PlayerConfig config = mAliPlayer.getConfig();
        mAliPlayer.setConfig(config);
        // Static settings on AliPlayerGlobalSettings, applied again each time a view builds a
        // player.
        AliPlayerGlobalSettings.setUseHttp2(false);
        AliPlayerGlobalSettings.setOption(6, 0);
        AliPlayerGlobalSettings.setOption(9, 1);
        mAliPlayer.setUserData(mUserData);
        // Fires start, pause or completion only when the new state differs from the recorded
        // mPlayState. For example, two started events in a row produce one onStart. States idle
        // through prepared, stopped and error only update the record.
        mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Logger4.log(TAG, "onStateChanged " + newState);

                switch (newState) {
                    case IPlayer.idle:
                    case IPlayer.initalized:
                    case IPlayer.prepared:
                        break;
                    case IPlayer.started:
                        if (mPlayState != IPlayer.started) {
                            Logger4.log(TAG, "onStart");
                            if (mOnStartListener != null) {
                                mOnStartListener.onStart();
                            }
                        }
                        break;
                    case IPlayer.paused:
                        if (mPlayState != IPlayer.paused) {
                            Logger4.log(TAG, "onPause");
                            if (mOnPauseListener != null) {
                                mOnPauseListener.onPause();
                            }
                        }
                        break;
                    case IPlayer.stopped:
                        break;
                    case IPlayer.completion:
                        if (mPlayState != IPlayer.completion) {
                            Logger4.log(TAG, "onCompletion");
                            // The subclass hook runs before the app's completion listener.
                            onCompletion();
                            if (mOnCompletionListener != null) {
                                mOnCompletionListener.onCompletion();
                            }
                        }
                        break;
                    case IPlayer.error:
                        break;
                    default:
                        break;
                }
                // Recorded after dispatch so that the comparisons above still see the previous
                // state.
                mPlayState = newState;
            }
        });

        mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                switch (infoBean.getCode()) {
                    // Percent = buffered position * 100 / duration, clamped to 0..100. For
                    // example, 30000 of 60000 gives 50, and 61000 of 60000 gives 101, which is
                    // clamped to 100. It is skipped while the duration is unknown, so there is no
                    // division by zero.
                    case BufferedPosition:
                        if (mBufferUpdateListener != null && getDuration() > 0) {
                            int bufferedValue = (int) (infoBean.getExtraValue() * 100 / getDuration());
                            bufferedValue = Math.min(bufferedValue, PERCENT_MAX);
                            bufferedValue = Math.max(PERCENT_MIN, bufferedValue);
                            mBufferUpdateListener.onBufferingUpdate(bufferedValue);
                        }
                        break;
                    case CurrentPosition:
                        mCurrentPosition = (int) infoBean.getExtraValue();
                        break;
                    case AutoPlayStart:
                        Logger4.log(TAG, "AutoPlayStart " + infoBean.getExtraValue());
                        break;
                    case LoopingStart:
                        Logger4.log(TAG, "LoopingStart " + infoBean.getExtraValue());
                        break;
                    default:
                        break;
                }
                // Every info event, including those handled above, is converted and forwarded
                // after the switch.
                if (mOnMediaInfoListener != null) {
                    mOnMediaInfoListener.onInfo(MediaEventInfo.fromInfoBean(infoBean));
                }
            }
        });
        // Delivers the snapshot to whichever callback requestSnapShot stored last.
        mAliPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
                if (mSnapShotCallback != null) {
                    mSnapShotCallback.onSnapShot(bitmap, width, height);
                }
            }
        });
    }

    public void initPlayerUserData() {
        mUserData = PlayerUtils.generateRandomId();
    }

    /**
     * Creates a full-size TextureView and its surface listener. It runs at construction and when
     * setPlayerNeedPlayHDR switches back from display-view mode.
     */
    public void initView(Context context) {
        mSurfaceType = SurfaceType.TEXTURE_VIEW_TYPE;
        mTextureView = new TextureView(getContext());
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                Logger4.log(TAG, "onSurfaceTextureAvailable, width = [" + width + "], height = [" + height + "]");

                // With reuse active and a texture already kept, the kept texture is put back into
                // the view and the existing mSurface stays. Otherwise the newly offered texture is
                // adopted and wrapped in a new Surface.
                if (isSurfaceReuseEnabled()) {
                    if (mSurfaceTexture == null) {
                        mSurfaceTexture = surfaceTexture;
                        mSurface = new Surface(mSurfaceTexture);
                    } else {
                        if (mTextureView != null) {
                            mTextureView.setSurfaceTexture(mSurfaceTexture);
                        }
                    }
                } else {
                    mSurfaceTexture = surfaceTexture;
                    mSurface = new Surface(mSurfaceTexture);
                }

                // Lets the first onSurfaceTextureUpdated trigger one redraw.
                mAvailable = true;

                // Clears any interruption, so later destroy and available cycles reuse the
                // texture.
                interruptReuseSurface(false);
                if (mAliPlayer != null) {
                    // Points the player at the current Surface and redraws the last frame into it.
                    mAliPlayer.setSurface(mSurface);
                    mAliPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Logger4.log(TAG, "onSurfaceTextureDestroyed");

                // Returning false tells TextureView not to release the texture, so it is kept for
                // reuse. Without reuse the Surface is released, the texture is dropped, and true
                // lets TextureView release it.
                boolean result = isSurfaceReuseEnabled();
                if (!result && mSurface != null) {
                    mSurface.release();
                    mSurfaceTexture = null;
                }
                // On API 25 and below, the player's surface is detached only when
                // ErrorStrategySwitch.isSurfaceResetEnabled() is true; on newer versions it is
                // always detached.
                if (isLowVersionWhenBackGroundCallBackOnSurfaceTextureDestroyed()) {
                    if (mAliPlayer != null && ErrorStrategySwitch.isSurfaceResetEnabled()) {
                        mAliPlayer.setSurface(null);
                    }
                } else {
                    if (mAliPlayer != null) {
                        mAliPlayer.setSurface(null);
                    }
                }
                interruptReuseSurface(false);
                return !result;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Logger4.log(TAG, "onSurfaceTextureSizeChanged, width = [" + width + "], height = [" + height + "]");

                if (mAliPlayer != null) {
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                // The single redraw after availability happens here. renderCallback runs on every
                // frame and returns at once after the first-frame notice.
                if (mAliPlayer != null && mAvailable) {
                    mAliPlayer.redraw();
                    mAvailable = false;
                }

                renderCallback();
            }
        });
    }

    /**
     * Creates the AliDisplayView once, preferring a TextureView inside it. It clears
     * mSurfaceFromUser before giving the view to the player and forwards only size changes, as
     * surfaceChanged.
     */
    public void initViewSurfaceView(Context context) {
        mSurfaceType = SurfaceType.ALIDISPLAY_VIEW_TYPE;
        if (mAliDisplayView == null) {
            mAliDisplayView = new AliDisplayView(context);
            mAliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView);
            setSurfaceFromUser();
            if (mAliPlayer != null) {
                mAliPlayer.setDisplayView(mAliDisplayView);
            }
            mAliDisplayView.setOnViewStatusListener(new AliDisplayView.OnViewStatusListener() {
                @Override
                public void onViewCreated(AliDisplayView.DisplayViewType type) {

                }

                @Override
                public void onSurfaceSizeChanged() {
                    if (mAliPlayer != null) {
                        mAliPlayer.surfaceChanged();
                    }
                }

                @Override
                public void onSurfaceCreated() {

                }

                @Override
                public void onSurfaceDestroy() {

                }
            });
        }
        // Detaching first avoids the IllegalStateException that addView throws for a child that
        // already has a parent.
        ViewUtils3.removeViewFromParent(mAliDisplayView);
        addView(mAliDisplayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void interruptReuseSurface(boolean value) {
        mInterruptReuse = value;
    }

    @Override
    public boolean isDualScreenEnabled() {
        AssertUtil.failWith("not support!");
        return false;
    }

    @Override
    public boolean isFloatingScreen() {
        return mIsFloatingScreen;
    }

    @Override
    public boolean isGyroEnabled() {
        return mIsGyroSensorEnable;
    }

    @Override
    public boolean isLooping() {
        if (mAliPlayer != null) {
            return mAliPlayer.isLoop();
        }
        // Without a player, the looping flag comes from AudioFocusUtil.
        return AudioFocusUtil.isLooping(this);
    }

    @Override
    public boolean isMute() {
        if (mAliPlayer != null) {
            return mAliPlayer.isMute();
        }
        return false;
    }

    /**
     * The prepared state also counts as playing.
     */
    @Override
    public boolean isPlaying() {
        return mPlayState == IPlayer.started || mPlayState == IPlayer.prepared;
    }

    /**
     * Only idle and initalized count; -1 (no state yet) and stopped do not.
     */
    @Override
    public boolean isPreparing() {
        return mPlayState == IPlayer.idle || mPlayState == IPlayer.initalized;
    }

    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * Reuse needs API 16 or higher and no pending interruption.
     */
    public boolean isSurfaceReuseEnabled() {
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                && (!mInterruptReuse);
    }

    @Override
    public void pause() {
        Logger4.log(TAG, "pause");

        mIsStarted = false;
        mAutoStartAfterPrepared = false;
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
    }

    @Override
    public void release() {
        Logger4.log(TAG, "release");

        mIsStarted = false;
        mAutoStartAfterPrepared = false;
        if (mAliPlayer != null) {
            // releasePlayer takes its own copy of the player, so nulling the field on the next
            // line does not affect the pending release.
            releasePlayer();
            mAliPlayer = null;
        }
        mTextureView = null;
        mAliDisplayView = null;
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = null;
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        mSurfaceTexture = null;
        mCurrentPosition = 0;
        mPlayState = -1;
        if (mTmpBitmap != null) {
            try {
                if (!mTmpBitmap.isRecycled()) {
                    mTmpBitmap.recycle();
                }
            } catch (Throwable throwable) {
            }
            mTmpBitmap = null;
        }
        releaseHlsGenerateListener();
    }

    /**
     * Notifies the first rendered frame once. With pixel checking enabled on a TextureView,
     * the callback only fires after a non-transparent pixel has been drawn.
     */
    public void renderCallback() {
        // The flag makes this a no-op until onPrepared re-arms it.
        if (mHasFirstFrameNotified) return;

        // Display-view mode has no TextureView to sample, so it notifies at once.
        if (mSurfaceType == SurfaceType.ALIDISPLAY_VIEW_TYPE) {
            doRenderStartCallback();
            return;
        }

        if (mCheckRenderStartWithPixel) {
            try {
                boolean isNotTransparent = false;
                // If the TextureView is gone or unavailable, nothing is sampled and the method
                // returns, so the check repeats on a later frame.
                boolean liveNotNull = mTextureView != null && mTextureView.isAvailable();
                if (liveNotNull) {
                    long st = System.currentTimeMillis();
                    // TextureView.getBitmap(Bitmap) scales the current frame into the 2x2 bitmap,
                    // so only four sampled pixels are tested.
                    Bitmap bitmap = ensureBitmap();
                    mTextureView.getBitmap(bitmap);
                    isNotTransparent = isNotTransparentBitmap(bitmap);
                    Logger4.log(TAG, "check render start by pixel cost:"
                            + (System.currentTimeMillis() - st) + ", hasContent:" + isNotTransparent);
                }
                // Nothing visible yet: the next onSurfaceTextureUpdated or rendering-start event
                // tries again.
                if (!isNotTransparent) {
                    return;
                }
            } catch (Throwable throwable) {
            }
        }

        // Reached when pixel checking is off, when a visible pixel was found, or when the check
        // threw and the exception was dropped.
        doRenderStartCallback();
    }

    @Override
    public void requestSnapShot(Rect rect, SnapShotCallback callback) {
        this.mSnapShotCallback = callback;
        if (mAliPlayer != null) {
            if (callback != null) {
                mAliPlayer.snapshot();
            }
        }
    }

    /**
     * Sets idle and arms auto-start, so the next prepare begins playback immediately.
     */
    public void reset() {
        mIsStarted = false;
        mPlayState = IPlayer.idle;
        mAutoStartAfterPrepared = true;
        if (mAliPlayer != null) {
            mAliPlayer.reset();
        }
        mCurrentPosition = 0;
    }

    @Override
    public void retryConfig(int retryCount) {
        if (mAliPlayer != null) {
            PlayerConfig config = mAliPlayer.getConfig();
            if (config != null) {
                config.mNetworkRetryCount = retryCount;
                mAliPlayer.setConfig(config);
            }
        }
        Logger4.log(TAG, "retryCount= " + retryCount);
    }

    @Override
    public abstract void seekTo(long position);

    @Override
    public void setAlphaRenderMode(AlphaRenderMode alphaRenderMode) {
        if (mAliPlayer != null) {
            if (mTextureView != null) {
                mTextureView.setOpaque(alphaRenderMode == AlphaRenderMode.RENDER_MODE_ALPHA_NONE);
            }
            IPlayer.AlphaRenderMode mode;
            switch (alphaRenderMode) {
                case RENDER_MODE_ALPHA_AT_RIGHT:
                    mode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_RIGHT;
                    break;
                case RENDER_MODE_ALPHA_AT_LEFT:
                    mode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_LEFT;
                    break;
                case RENDER_MODE_ALPHA_AT_TOP:
                    mode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_TOP;
                    break;
                case RENDER_MODE_ALPHA_AT_BOTTOM:
                    mode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_AT_BOTTOM;
                    break;
                default:
                    mode = IPlayer.AlphaRenderMode.RENDER_MODE_ALPHA_NONE;
                    break;
            }
            mAliPlayer.setAlphaRenderMode(mode);
        }
    }

    @Override
    public void setBusiness(String business) {
        reset();
    }

    @Override
    public void setCacheConfig(@NonNull MediaCacheConfig config) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setCacheConfig(config.buildCacheConfig());
    }

    @Override
    public void setCheckRenderStartWithPixel(boolean check) {
        mCheckRenderStartWithPixel = check;
        Logger4.log(TAG, "set checking render start with pixel :" + mCheckRenderStartWithPixel);
    }

    @Override
    public void setDualScreenEnabled(boolean value) {
        AssertUtil.failWith("not support!");
    }

    @Override
    public void setFloatingScreen(boolean isFloatingScreen) {
        mIsFloatingScreen = isFloatingScreen;
    }

    @Override
    public void setGyroEnabled(boolean isGyroEnabled) {
        mIsGyroSensorEnable = isGyroEnabled;
    }

    @Override
    public void setLogCallback(MediaLogLevel level, OnLogCallback logCallback) {
        if (mAliPlayer != null) {
            Logger.getInstance(getContext()).setLogCallback(new Logger.OnLogCallback() {
                @Override
                public void onLog(Logger.LogLevel logLevel, String s) {
                    if (logCallback != null) {
                        logCallback.onLogCallBack(MediaLogLevel.getMediaLogLevel(logLevel), s);
                    }
                }
            });
        }
    }

    @Override
    public void setLooping(boolean loop) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer != null) {
            aliPlayer.setLoop(loop);
        }
    }

    @Override
    public void setMode(ScaleMode scaleMode) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        if (scaleMode == ScaleMode.SCALE_ASPECT_FILL) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        } else if (scaleMode == ScaleMode.SCALE_ASPECT_FIT) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        } else if (scaleMode == ScaleMode.SCALE_TO_FILL) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        }
        mAliPlayer.redraw();
    }

    @Override
    public void setMuted(boolean muted) {
        Logger4.log(TAG, "setMuted: " + muted);

        if (mAliPlayer != null) {
            mAliPlayer.setMute(muted);
        }
    }

    @Override
    public void setMutedWithAudioFocus(boolean muted) {
        AudioFocusUtil.setMuted(this, muted);
    }

    @Override
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        this.mBufferUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                mAliPlayer.stop();
                mPlayState = IPlayer.error;
                Logger4.log(TAG, "onError, code = " + errorInfo.getCode() + " extra = " + errorInfo.getExtra() + " msg = " + errorInfo.getMsg());
                if (listener != null) {
                    listener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            }
        });
    }

    @Override
    public void setOnHlsKeyGenerateListener(OnHlsKeyInfoListener mOnHlsKeyGenerateListener) {
        this.mHlsKeyGenerateListener = mOnHlsKeyGenerateListener;
    }

    @Override
    public void setOnInfoListener(OnMediaInfoListener listener) {
        this.mOnMediaInfoListener = listener;
    }

    @Override
    public void setOnLoadingListener(final OnLoadingListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                Logger4.log(TAG, "onLoadingBegin");
                if (mPlayState != IPlayer.error && listener != null) {
                    listener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingEnd() {
                Logger4.log(TAG, "onLoadingEnd");
                if (mPlayState != IPlayer.error && listener != null) {
                    listener.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float size) {
                if (listener != null) {
                    listener.onLoadingProgress(percent, size);
                }
            }
        });
    }

    @Override
    public void setOnPauseListener(OnPauseListener listener) {
        this.mOnPauseListener = listener;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger4.log(TAG, "onPrepared");

                if (listener != null) {
                    listener.onPrepared();
                }
                if (mAutoStartAfterPrepared) {
                    mAutoStartAfterPrepared = false;
                    mAliPlayer.start();
                    Logger4.log(TAG, "start");
                } else {
                    mPlayState = IPlayer.paused;
                    callbackPause();
                }
                // Arms the one-time first-frame notice for this prepare.
                mHasFirstFrameNotified = false;
            }
        });
    }

    @Override
    public void setOnRenderingListener(OnRenderingListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        this.mOnRenderingListener = listener;
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger4.log(TAG, "onVideoRenderingStart");
                renderCallback();
            }
        });
    }

    @Override
    public void setOnReportEventListener(final OnReportEventListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer != null) {
            aliPlayer.setOnReportEventListener(new IPlayer.OnReportEventListener() {
                @Override
                public void onEventParam(Map<String, String> eventParam) {
                    if (listener != null) {
                        listener.onEventParam(eventParam);
                    }
                }
            });
        }
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                Logger4.log(TAG, "onSeekComplete");

                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public void setOnStartListener(OnStartListener listener) {
        this.mOnStartListener = listener;
    }

    @Override
    public abstract void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener);

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        T aliPlayer = this.mAliPlayer;
        if (aliPlayer == null) return;
        aliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                Logger4.log(TAG, "onVideoSizeChanged, width = [" + width + "], height = [" + height + "]");

                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    @Override
    public void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener) {
        this.mOnVideoSourceChangedListener = listener;
    }

    @Override
    public void setPlayerLogLevel(MediaLogLevel logLevel) {
        if (logLevel != null) {
            Logger.getInstance(AppContextHolder3.getInstance().getApplicationContext()).
                    setLogLevel(MediaLogLevel.getLogLevel(logLevel));
        }
    }

    // Switches between TextureView and AliDisplayView rendering depending on HDR need
    @Override
    public void setPlayerNeedPlayHDR(boolean mIsNeedHdr) {
        if (!ErrorStrategySwitch.isHdrSupported()) return;
        TrackerLogger2.info("video_player", "c_video_player")
                .message("setPlayerNeedPlayHDR - " + mIsNeedHdr)
                .commit();

        SurfaceType surfaceType = mIsNeedHdr ?
                SurfaceType.ALIDISPLAY_VIEW_TYPE : SurfaceType.TEXTURE_VIEW_TYPE;
        if (surfaceType == mSurfaceType) return;
        if (surfaceType == SurfaceType.ALIDISPLAY_VIEW_TYPE) {
            // These surfaces are released outright rather than kept, because the TextureView path
            // is being removed.
            if (mTextureView != null) {
                ViewUtils3.removeViewFromParent(mTextureView);
                mTextureView = null;
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                    mSurfaceTexture = null;
                }
            }
            initViewSurfaceView(getContext());
        } else {
            // The player is detached from the old display view before the reference is dropped.
            if (mAliDisplayView != null) {
                ViewUtils3.removeViewFromParent(mAliDisplayView);
                if (mAliPlayer != null) {
                    mAliPlayer.setDisplayView(null);
                }
                mAliDisplayView = null;
            }
            // The new TextureView hands its Surface to the player in onSurfaceTextureAvailable.
            initView(getContext());
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mAliPlayer != null) {
            Logger4.log(TAG, "setSpeed:" + speed);
            mAliPlayer.setSpeed(speed);
        }
    }

    // Clears the core player's mSurfaceFromUser flag by reflection
    public void setSurfaceFromUser() {
        // Looks for mCorePlayer two superclasses above the player's runtime class, then for
        // mSurfaceFromUser two superclasses above the core player's class, and sets it false. A
        // different class depth raises NoSuchFieldException, which is reported through
        // AssertUtil.failWith.
        try {
            Field mCorePlayerField = mAliPlayer.getClass().getSuperclass().getSuperclass().getDeclaredField("mCorePlayer");
            mCorePlayerField.setAccessible(true);
            Object mCorePlayer = mCorePlayerField.get(mAliPlayer);
            Field mSurfaceFromUserField = mCorePlayer.getClass().getSuperclass().getSuperclass().getDeclaredField("mSurfaceFromUser");
            mSurfaceFromUserField.setAccessible(true);
            mSurfaceFromUserField.set(mCorePlayer, false);
        } catch (Exception e) {
            AssertUtil.failWith("反射设置mSurfaceFromUser错误");
        }
    }

    @Override
    public void setTransform(Matrix matrix) {
        if (mSurfaceType == SurfaceType.TEXTURE_VIEW_TYPE) {
            if (mTextureView != null) {
                mTextureView.setTransform(matrix);
                mTextureView.invalidate();
            }
        } else {
            TextureView textureView = getTextureView();
            if (textureView != null) {
                textureView.setTransform(matrix);
                textureView.invalidate();
            }
        }
    }

    @Override
    public void setVideoBackgroundColor(@ColorInt int color) {
        if (mAliPlayer != null) {
            mAliPlayer.setVideoBackgroundColor(color);
        }
    }

    @Override
    public abstract void setVideoUrl(String url, @NonNull Map<String, Object> params);

    @Override
    public void setVideoReferer(String referer) {
        Logger4.log(TAG, "setVideoReferer: " + referer);
        if (mAliPlayer != null) {
            PlayerConfig config = mAliPlayer.getConfig();
            config.mReferrer = referer;
            mAliPlayer.setConfig(config);
        }
    }

    @Override
    public void setVideoUserAgent(String userAgent) {
        Logger4.log(TAG, "setVideoUserAgent: " + userAgent);
        if (mAliPlayer != null) {
            PlayerConfig config = mAliPlayer.getConfig();
            config.mUserAgent = userAgent;
            mAliPlayer.setConfig(config);
        }
    }

    @Override
    public void start() {
        mIsStarted = true;
        if (mPlayState >= IPlayer.prepared && mPlayState != IPlayer.stopped) {
            if (mAliPlayer != null) {
                mAliPlayer.start();
            }
            Logger4.log(TAG, "start");
        } else {
            PlayerUtils.configurePlayerBuffer(mAliPlayer, getVideoUrl());
            mAutoStartAfterPrepared = true;
            Logger4.log(TAG, "start -- mAutostart 赋值true");
            if (mAliPlayer != null) {
                mAliPlayer.prepare();
            }

            Logger4.log(TAG, "prepare");
        }
    }

    @Override
    public void stop() {
        Logger4.log(TAG, "stop");

        mIsStarted = false;
        mAutoStartAfterPrepared = false;
        mDuration = 0;
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mPlayState = IPlayer.stopped;
        }
        mCurrentPosition = 0;
    }

    @Override
    public void stopWithoutReset() {

    }

    @Override
    public void timeOutConfig(int retryTime) {
        if (mAliPlayer != null) {
            PlayerConfig config = mAliPlayer.getConfig();
            if (config != null) {
                config.mNetworkTimeout = retryTime;
                mAliPlayer.setConfig(config);
            }
        }
        Logger4.log(TAG, "timeOutConfig: timeOutMillis= " + retryTime);
    }

    /**
     * Empty hook, called from the state listener on completion before the app's completion
     * listener.
     */
    public void onCompletion() {

    }

    /**
     * Empty hook, called last in doRenderStartCallback.
     */
    public void onVideoRenderingStart() {

    }

    @Override
    public void recordRetryStart() {

    }

    @Override
    public void replay() {

    }

    /**
     * Creates the 2x2 ARGB_8888 bitmap once and clears it to transparent on reuse, so pixels from
     * an earlier check cannot count as content.
     */
    private Bitmap ensureBitmap() {
        if (mTmpBitmap == null) {
            mTmpBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        } else {
            mTmpBitmap.eraseColor(Color.TRANSPARENT);
        }
        return mTmpBitmap;
    }

    /**
     * Builds the adapter once and registers it with HlsKeyManager under mUserData. Keys come from
     * the app's listener, or an empty array when none is set. Only the URL's hash code is logged.
     */
    private void initHlsKeyGenerateListener() {
        if (mKeyGenerateListener == null) {
            mKeyGenerateListener = new HlsKeyGenerator.OnKeyGenerateListener() {
                @Override
                public byte[] getHlsKey(String keyGenUrl, String player) {
                    Logger4.log(TAG, "getHlsKey, keyGenUrl = " + keyGenUrl.hashCode());
                    if (mHlsKeyGenerateListener != null) {
                        return mHlsKeyGenerateListener.getHlsKey(keyGenUrl);
                    }
                    return new byte[0];
                }

                @Override
                public void onHlsKeyInfoInit(String keyGenUrl, int time, String player) {
                    Logger4.log(TAG, "onHlsKeyInfoInit, keyGenUrl = " + keyGenUrl.hashCode() + " time = " + time);
                    if (mHlsKeyGenerateListener != null) {
                        mHlsKeyGenerateListener.onHlsKeyInfoInit(keyGenUrl, time);
                    }
                }
            };
        }
        HlsKeyManager.getInstance().addListener(mUserData, mKeyGenerateListener);
    }


    /**
     * Every pixel is read, which is four reads for the 2x2 bitmap; the first non-zero ARGB value
     * ends the scan.
     */
    private boolean isNotTransparentBitmap(@NonNull Bitmap bitmap) {
        //遍历像素看看是否有不透明的，这种条件下，如果是透明的，那么出来的像素点基本都是透明的
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                //ALPHA,RGB只要有一个不等于0，表示有可见像素，说明视频渲染过了
                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The substring check avoids parsing strings without the key. A null string or bad JSON is
     * caught and gives null, and org.json's optString gives an empty string when the value is
     * absent.
     */
    private String parseIP(String info) {
        try {
            if (info.contains(KEY_IP)) {
                JSONObject jsonObject = new JSONObject(info);
                return jsonObject.optString(KEY_IP);
            }
        } catch (Throwable e) {

        }
        return null;
    }

    private void releaseHlsGenerateListener() {
        // Uses the same mUserData key under which initHlsKeyGenerateListener registered.
        HlsKeyManager.getInstance().removeListener(mUserData);
        mKeyGenerateListener = null;
    }

    /**
     * Listeners are cleared on the calling thread first. The player captured in the local is then
     * released on ThreadManager's pool, which keeps it valid after release() nulls the field.
     */
    private void releasePlayer() {
        clearListeners();
        final T mAliPlayer = this.mAliPlayer;
        if (mAliPlayer != null) {
            ThreadManager.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    mAliPlayer.release();
                }
            });
        }
    }

    private boolean isLowVersionWhenBackGroundCallBackOnSurfaceTextureDestroyed() {
        // True on API 25 and below.
        return android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1;
    }

    /**
     * The flag is set before the listeners run, so later frames do not notify again. The app
     * listener runs before the subclass hook.
     */
    private void doRenderStartCallback() {
        mHasFirstFrameNotified = true;
        if (mOnRenderingListener != null) {
            mOnRenderingListener.onVideoRenderingStart();
        }

        onVideoRenderingStart();
    }
}
