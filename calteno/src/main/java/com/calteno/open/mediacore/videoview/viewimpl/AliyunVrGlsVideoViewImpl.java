/*
 * A panoramic video view that has the Aliyun player decode into an OpenGL texture, which a VR
 * sphere renderer draws inside a GLSurfaceView. initView builds the GLSurfaceView, the renderer
 * callbacks and the renderer. When the renderer creates its GL surface, setSurface wraps that
 * texture in a SurfaceTexture and Surface and hands them to the player. On each frame,
 * doTextureUpdate pulls the newest decoded image and its transform matrix. Video-size events from
 * the player resize the texture buffer and the surface layout. Pause, stop and completion turn the
 * gyro off, and release tears down the renderer and its helpers.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.render.AliyunVRRender;
import com.aliyun.render.TouchHelper;
import com.aliyun.render.constant.AliyunVRMode;
import com.aliyun.render.constant.AliyunVRStatus;
import com.aliyun.render.listeners.VRRenderListener;
import com.aliyun.render.utils.StatusHelper;
import com.aliyun.vr.VRSensorAngleChangeListener;
import com.aliyun.vr.VRTouchAngleChangeListener;
import com.calteno.open.mediacore.interfaces.IVideoView;

import java.util.Map;

import unnamed.ErrorStrategySwitch;
import unnamed.Logger4;
import unnamed.PlayerResources;
import unnamed.ResourceUtils;

/**
 * 全景视频播放View，用于播放VR类型视频
 * 支持用陀螺仪旋转全景视频角度；支持切换显示屏（双屏，单屏）
 */
public class AliyunVrGlsVideoViewImpl extends AbstractVrAliyunVideoView {

    private static final String TAG = "VRNewAliyunVideoViewImpl";

    /**
     * Size of this view from the last onLayout that changed it. It stays 0 until the first layout,
     * and resetSurfaceLayout ignores zero sizes.
     */
    private int mLastLayoutWidth, mLastLayoutHeight;

    private String mPlayerTraceId;
    /**
     * Video size from the player's last onVideoSizeChanged. 0 means it is not yet known, so layout
     * and buffer sizing fall back or wait.
     */
    private int mDefaultBufferWidth = 0, mDefaultBufferHeight = 0;
    private StatusHelper mStatusHelper;
    private boolean imageMode;
    private AliyunVRRender mVRRender;
    private TouchHelper mTouchHelper;
    private GLSurfaceView mGLSurfaceView;
    /**
     * One instance is created on the first setVideoUrl and reused afterwards, with only its uri
     * replaced.
     */
    public UrlSource mUrlSource;

    private VRRenderListener mVRRenderListener;
    private AliyunVRRender.OnTextureSizeChangedCallback onTextureSizeChangedCallback;
    private VRTouchAngleChangeListener mVRTouchAngleChangeListener;
    private VRSensorAngleChangeListener mVRSensorAngleChangeListener;
    private IVideoView.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * The trace id is kept for buildPlayer, which passes it to the player factory.
     */
    public AliyunVrGlsVideoViewImpl(Context context, String playerTraceId) {
        super(context);
        this.mPlayerTraceId = playerTraceId;
    }


    private void initGLSurfaceView(Context context) {
        mGLSurfaceView = new GLSurfaceView(context);
        // The GLES version must be set before setRenderer, which initVRRender calls later in this
        // method.
        mGLSurfaceView.setEGLContextClientVersion(2);
        mGLSurfaceView.setBackgroundColor(ResourceUtils.getColor(PlayerResources.common_player_bg_color));
        // The view is added with FrameLayout.LayoutParams, which resetSurfaceLayout relies on when
        // it casts getLayoutParams.
        addView(mGLSurfaceView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches before the renderer exists, or after release, return false so they are
                // not consumed.
                return mTouchHelper != null && mTouchHelper.handleTouchEvent(motionEvent);
            }
        });

        // The three listeners must exist before initVRRender, which passes them into the renderer
        // and the TouchHelper. Creating them afterwards would hand those objects null.
        initVRRenderListener();
        initVRSensorAngleChangeListener();
        initVRTouchAngleChangeListener();
        initVRRender();


    }

    private void initVRRender() {
        mStatusHelper = new StatusHelper(getContext());
        mVRRender = AliyunVRRender.newInstance();
        // setImageMode and setRenderSizeType are set before init, so they are in place when the
        // renderer initialises with the sensor listener.
        mVRRender.setStatusHelper(mStatusHelper)
                .setRenderListener(mVRRenderListener)
                .setImageMode(imageMode)
                .setRenderSizeType(5)
                .init(mVRSensorAngleChangeListener);
        // GLSurfaceView only allows setRenderMode after a renderer is set, so these two calls keep
        // this order.
        mGLSurfaceView.setRenderer(mVRRender);
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mGLSurfaceView.setClickable(false);
        // Keeping the EGL context across onPause lets pauseGLSurfaceView and resumeGLSurfaceView
        // cycle without losing the texture the player decodes into.
        mGLSurfaceView.setPreserveEGLContextOnPause(true);
        // The defaults are a single screen driven by device motion. setDualScreenEnabled changes
        // the display mode later.
        mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.SINGLE_SCREEN);
        mStatusHelper.setAliyunVRInteractiveMode(AliyunVRMode.MOTION);
        mTouchHelper = new TouchHelper(mStatusHelper, mVRRender, mVRTouchAngleChangeListener);
        mStatusHelper.setAliyunVRStatus(AliyunVRStatus.IDLE);
    }

    private void initVRRenderListener() {
        if (mVRRenderListener == null) {
            mVRRenderListener = new VRRenderListener() {

                @Override
                public void onRenderSurfaceCreated(int textId) {
                    Logger4.info(TAG, mVRRender.hashCode() + "onRenderSurfaceCreated ---" + textId);
                    //渲染surface创建时, 设置到播放器
                    setSurface(textId);
                }

                @Override
                public void setDefaultBufferSize(int width, int height) {
                    Logger4.info(TAG, mVRRender.hashCode() + "setDefaultBufferSize ---" + width + " height = " + height);

                    if (mSurfaceTexture != null) {
                        // When the switch is on and the player has already reported a video size,
                        // that size takes precedence over the one the renderer asks for. Otherwise
                        // the renderer's request is used.
                        if (ErrorStrategySwitch.isEnabled() && mDefaultBufferWidth != 0 && mDefaultBufferHeight != 0) {
                            mSurfaceTexture.setDefaultBufferSize(mDefaultBufferWidth, mDefaultBufferHeight);
                        } else {
                            mSurfaceTexture.setDefaultBufferSize(width, height);
                        }
                    }
                }

                @Override
                public void doTextureUpdate(float[] texMatrix) {
                    AliyunVrGlsVideoViewImpl.this.doTextureUpdate(texMatrix);
                }

                @Override
                public void setOnTextureSizeChangedCallback(AliyunVRRender.OnTextureSizeChangedCallback callback) {
                    AliyunVrGlsVideoViewImpl.this.setOnTextureSizeChangedCallback(callback);
                }
            };

        }
    }


    private void initVRSensorAngleChangeListener() {
        if (mVRSensorAngleChangeListener == null) {
            mVRSensorAngleChangeListener = new VRSensorAngleChangeListener() {
                @Override
                public void onSensorAngleChanged(int i) {

                }
            };
        }
    }

    private void initVRTouchAngleChangeListener() {
        if (mVRTouchAngleChangeListener == null) {
            mVRTouchAngleChangeListener = new VRTouchAngleChangeListener() {
                @Override
                public void onTouchAngleChanged(int i) {

                }
            };
        }
    }


    private void releaseVRRender() {
        Logger4.debug(TAG, "releaseVRRender");
        if (mVRRender != null) {
            // Detaching the listener stops the renderer from calling back into this view after
            // release.
            mVRRender.setRenderListener(null);
            if (mVRRender.getSpherePlugin() != null && mVRRender.getSpherePlugin().getSensorEventHandler() != null) {
                mVRRender.getSpherePlugin().getSensorEventHandler().releaseResources();
            }
        }
        mVRRender = null;
        // Clearing the listener lets a later initVRRenderListener build a new one instead of
        // reusing this one.
        mVRRenderListener = null;
    }


    // Scales the surface so that it covers the view while keeping the video's aspect ratio
    private void resetSurfaceLayout(int viewWidth, int viewHeight, int surfaceWidth, int surfaceHeight) {
        // The method returns early until the layout size and the video size are both known.
        // onLayout and onVideoSizeChanged each call it, so whichever arrives second performs the
        // resize.
        if (mGLSurfaceView == null
                || mGLSurfaceView.getParent() != this
                || viewWidth <= 0
                || viewHeight <= 0
                || surfaceWidth <= 0
                || surfaceHeight <= 0)
            return;

        int width;
        int height;
        // This is a "cover" fit: the side that would fall short is matched to the view and the
        // other overflows, centred. For example, a 1000x500 video (ratio 2) in a 1000x1000 view
        // gives 2000x1000. A 500x1000 video (ratio 0.5) in the same view takes the else branch and
        // gives 1000x2000.
        if ((float) surfaceWidth / surfaceHeight > (float) viewWidth / viewHeight) {
            width = (int) (viewHeight * ((float) surfaceWidth / surfaceHeight));
            height = viewHeight;
        } else {
            height = (int) (viewWidth / ((float) surfaceWidth / surfaceHeight));
            width = viewWidth;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGLSurfaceView.getLayoutParams();
        // Params are only reapplied when they change. requestLayout triggers onLayout again, but
        // onLayout only re-enters here when this view's own size changed, so no loop forms.
        if (width != layoutParams.width || height != layoutParams.height) {
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.CENTER;
            mGLSurfaceView.setLayoutParams(layoutParams);
            requestLayout();
            Logger4.debug(TAG, "resetSurfaceLayout: viewSize="
                    + viewWidth + "x" + viewHeight
                    + " videoSize=" + surfaceWidth + "x" + surfaceHeight
                    + " surfaceViewSize=" + layoutParams.width + "x" + layoutParams.height);
        }

    }

    @Override
    public void accurateSeekTo(long position) {
        Logger4.debug(TAG, "accurateSeekTo " + position);
        if (mAliPlayer != null) {
            // Accurate mode seeks to the exact position, unlike seekTo, which uses the player's
            // default seek mode.
            mAliPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
        }
    }

    public void doTextureUpdate(float[] texMatrix) {
        try {
            if (mSurfaceTexture != null) {
                // A SurfaceTexture released by setSurface or teardown must not be updated.
                // isReleased exists only from API 26, so older devices rely on the catch below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mSurfaceTexture.isReleased()) {
                    return;
                }
                // The renderer supplies texMatrix. If an exception is swallowed here, the matrix
                // keeps whatever values it already held for this frame.
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(texMatrix);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getVideoUrl() {
        return mUrlSource != null ? mUrlSource.getUri() : null;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        return mTouchHelper != null && mTouchHelper.handleTouchEvent(motionEvent);
    }

    @Override
    public void initView(Context context) {
        initGLSurfaceView(context);
    }

    @Override
    public boolean isDualScreenEnabled() {
        // The mode is null-checked before comparing, so a missing helper or an unset mode both
        // report single screen.
        return mStatusHelper != null && mStatusHelper.getAliyunVRDisPlayMode() != null
                && mStatusHelper.getAliyunVRDisPlayMode() == AliyunVRMode.DUAL_SCREEN;
    }

    @Override
    public void onCompletion() {
        setGyroEnabled(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = r - l;
        int height = b - t;
        // The surface is re-fitted only when this view's size actually changes, not on every
        // layout pass.
        if (mLastLayoutWidth != width || mLastLayoutHeight != height) {
            mLastLayoutWidth = width;
            mLastLayoutHeight = height;
            resetSurfaceLayout(width, height, mDefaultBufferWidth, mDefaultBufferHeight);
        }
    }

    @Override
    public void onVideoRenderingStart() {
        if (mGLSurfaceView != null) {
            // The background colour set in initGLSurfaceView is cleared to transparent once frames
            // start, so it no longer covers the video.
            mGLSurfaceView.setBackgroundColor(0);
        }
    }

    @Override
    public void pause() {
        super.pause();
        setGyroEnabled(false);
    }

    @Override
    public void pauseGLSurfaceView() {
        if (mGLSurfaceView != null) {
            Logger4.debug(TAG, "pauseGLSurfaceView");
            mGLSurfaceView.onPause();
        }
    }

    @Override
    public void release() {
        // The superclass is released first. After that, the view drops the renderer, pauses the
        // GLSurfaceView and clears every helper, so later calls hit their null guards and do
        // nothing.
        super.release();
        mUrlSource = null;
        mOnVideoSizeChangedListener = null;
        releaseVRRender();
        if (mGLSurfaceView != null) {
            pauseGLSurfaceView();
        }
        mGLSurfaceView = null;
        mTouchHelper = null;
        mStatusHelper = null;
    }

    @Override
    public void resumeGLSurfaceView() {
        if (mGLSurfaceView != null) {
            Logger4.debug(TAG, "resumeGLSurfaceView");
            mGLSurfaceView.onResume();
        }
    }

    @Override
    public void seekTo(long position) {
        Logger4.debug(TAG, "seekTo " + position);
        if (mAliPlayer != null) {
            mAliPlayer.seekTo(position);
        }
    }

    @Override
    public void setDualScreenEnabled(boolean enabled) {
        if (mStatusHelper == null) {
            return;
        }
        if (enabled) {
            mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.DUAL_SCREEN);
        } else {
            mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.SINGLE_SCREEN);
        }
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        // The flag is only recorded when a renderer exists, so calls after release leave
        // mIsGyroSensorEnable unchanged.
        if (mVRRender != null) {
            mIsGyroSensorEnable = enabled;
            mVRRender.isSensorEnable(enabled);
        }
    }

    @Override
    public void setMode(IVideoView.ScaleMode mode) {
        if (mAliPlayer ==null)
            return;
        // SCALE_TO_FILL is applied regardless of the mode argument, then the player redraws.
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        mAliPlayer.redraw();
    }

    @Override
    public void setOnErrorListener(IVideoView.OnErrorListener errorListener) {
        // If no player exists yet, the listener is dropped rather than stored, so this must be
        // called after the player is built.
        if (mAliPlayer ==null)
            return;
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger4.debug(TAG, "onError, code = " + errorInfo.getCode() + " extra = " + errorInfo.getExtra() + " msg = " + errorInfo.getMsg());
                // The play state is set and GL rendering paused before the caller is told. The
                // player's error code enum is reduced to its int value for the callback.
                mPlayState = 7;
                pauseGLSurfaceView();
                if (errorListener != null) {
                    errorListener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            }
        });
    }

    @Override
    public void setOnRenderingListener(IVideoView.OnRenderingListener listener) {

        super.setOnRenderingListener(listener);
    }

    public void setOnTextureSizeChangedCallback(AliyunVRRender.OnTextureSizeChangedCallback onTextureSizeChangedCallback) {
        // The renderer hands this callback over through the render listener, and it is stored
        // here.
        this.onTextureSizeChangedCallback = onTextureSizeChangedCallback;
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoView.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.mOnVideoSizeChangedListener = onVideoSizeChangedListener;
    }


    /**
     * Runs when the renderer creates its GL surface. It wraps the renderer's texture id so the
     * player decodes straight into the texture the sphere samples from. The previous Surface and
     * SurfaceTexture are released first.
     */
    public void setSurface(int textId) {
        Logger4.debug(TAG, "setSurface");
        // The old Surface and SurfaceTexture are released, and new ones are built from the
        // renderer's texture id.
        if (mSurface != null) mSurface.release();
        if (mSurfaceTexture != null) mSurfaceTexture.release();
        mSurfaceTexture = new SurfaceTexture(textId);
        mSurface = new Surface(mSurfaceTexture);
        updateSurface();
    }

    @Override
    public void setVideoUrl(String url, @NonNull Map<String, Object> extras) {
        Logger4.debug(TAG, "setVideoUrl: " + url);
        // The play state is reset before the player check, so with no player it stays at -1 and
        // nothing else happens.
        mPlayState = -1;
        if (mAliPlayer == null)
            return;

        if (mUrlSource == null) {
            mUrlSource = new UrlSource();
        }
        mUrlSource.setUri(url);
        mAliPlayer.setDataSource(mUrlSource);
        mPlayState = 1;
        if (mOnVideoSourceChangedListener != null) {
            mOnVideoSourceChangedListener.OnVideoSourceChanged();
        }
        // Each call installs a fresh size listener on the player, replacing the previous one.
        mAliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                Logger4.debug(TAG, "onVideoSizeChanged--" + width + " , height =" + height);
                // The size is stored for onLayout and for the renderer's setDefaultBufferSize
                // callback, then applied immediately to the layout and the texture buffer.
                mDefaultBufferWidth = width;
                mDefaultBufferHeight = height;
                resetSurfaceLayout(mLastLayoutWidth, mLastLayoutHeight, width, height);
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.setDefaultBufferSize(width, height);
                }
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }

        });
    }

    @Override
    public void start() {
        // GL rendering is resumed before playback starts, because pauseGLSurfaceView may have
        // stopped it after an error or a release.
        resumeGLSurfaceView();
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        setGyroEnabled(false);
    }



    public void updateSurface() {
        Logger4.debug(TAG, "updateSurface");
        // The player gets the surface only when both exist and the surface is valid. If the player
        // is built after the GL surface, this does nothing until it runs again.
        if (mAliPlayer != null && mSurface != null && mSurface.isValid()) {
            mAliPlayer.setSurface(mSurface);
            // After the surface is swapped, the player is told it changed so it picks up the new
            // target.
            mAliPlayer.surfaceChanged();
        }
    }

    @Override
    public AliPlayer buildPlayer() {
        // The application context is used, so the player does not hold on to the view's context.
        return AliPlayerFactory.createAliPlayer(getContext().getApplicationContext(), mPlayerTraceId);
    }

    @Override
    public String getType() {
        return "vr_aliplayer";
    }

    @Override
    public void setOnTimeShiftUpdaterListener(IVideoView.OnTimeShiftUpdaterListener onTimeShiftUpdaterListener) {
    }
}
