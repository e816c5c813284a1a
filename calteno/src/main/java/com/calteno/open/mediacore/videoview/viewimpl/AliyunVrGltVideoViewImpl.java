/*
 * Plays VR video by drawing the AliPlayer output through an AliyunVRRender onto a GLTextureView
 * that fills this layout. initView creates the GL view, then the three listeners, then the
 * renderer, which needs those listeners to exist. When the renderer reports a texture id,
 * setSurface wraps it in a SurfaceTexture and Surface and hands that to the player. Each new frame
 * calls requestRender, and the renderer's doTextureUpdate callback latches the frame through
 * updateTexture. The video size reported by the player is stored and reused as the buffer size of
 * the SurfaceTexture, which is shared with the superclass along with mAliPlayer, mSurface and
 * mPlayState.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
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
import com.calteno.open.mediacore.videoview.gltexture.GLTextureView;

import java.util.Map;

import unnamed.ErrorStrategySwitch;
import unnamed.Logger4;

/**
 *
 * 使用 GLTextureView 渲染VR视频画面
 */
public class AliyunVrGltVideoViewImpl extends AbstractVrAliyunVideoView {

    private static final String TAG = "VRNewAliyunVideoViewImpl";
    private GLTextureView mGLTextureView;

    private AliyunVRRender mVRRender;
    private StatusHelper mStatusHelper;
    private TouchHelper mTouchHelper;
    private VRRenderListener mVRRenderListener;
    private VRSensorAngleChangeListener mVRSensorAngleChangeListener;
    private VRTouchAngleChangeListener mVRTouchAngleChangeListener;

    /**
     * Reused across setVideoUrl calls so that only its URI changes, and read back by getVideoUrl;
     * it is null before the first URL is set with a player present, and after release.
     */
    public UrlSource mUrlSource;
    /**
     * Last video size reported by the player; 0 means no size is known yet, and
     * setDefaultBufferSize then falls back to the size the renderer asks for.
     */
    private int mDefaultBufferWidth = 0;
    private int mDefaultBufferHeight = 0;
    private IVideoView.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * Passed to AliPlayerFactory when buildPlayer creates the player.
     */
    private String mPlayerTraceId;

    public AliyunVrGltVideoViewImpl(Context context, String playerTraceId) {
        super(context);
        mPlayerTraceId = playerTraceId;
    }

    /**
     * The listeners must be built before initVRRender, because it passes the listener fields to
     * the renderer and the TouchHelper, which would otherwise receive null.
     */
    private void initGLSurfaceView(Context context) {
        mGLTextureView = new GLTextureView(context);

        // Requests an OpenGL ES 2 context for the renderer.
        mGLTextureView.setEGLContextClientVersion(2);
        mGLTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false while mTouchHelper is null, before initView or after release, so
                // the event is left for other handlers.
                return null != mTouchHelper && mTouchHelper.handleTouchEvent(event);
            }
        });
        addView(mGLTextureView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initVRRenderListener();
        initVRSensorAngleChangeListener();
        initVRTouchAngleChangeListener();
        initVRRender();
    }

    /**
     * The StatusHelper is created first because both the renderer and the TouchHelper are built
     * around it; the view starts in single-screen display, motion interaction and idle status.
     */
    private void initVRRender() {
        mStatusHelper = new StatusHelper(getContext());
        mVRRender = AliyunVRRender.newInstance();
        mVRRender.setStatusHelper(mStatusHelper)
            .setRenderListener(mVRRenderListener)
            .init(mVRSensorAngleChangeListener);
        mGLTextureView.setRenderer(mVRRender);
        mGLTextureView.setRenderMode(0);
        mGLTextureView.setClickable(false);
        mGLTextureView.setPreserveEGLContextOnPause(true);
        mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.SINGLE_SCREEN);
        mStatusHelper.setAliyunVRInteractiveMode(AliyunVRMode.MOTION);
        mTouchHelper = new TouchHelper(mStatusHelper, mVRRender, mVRTouchAngleChangeListener);
        mStatusHelper.setAliyunVRStatus(AliyunVRStatus.IDLE);
    }

    /**
     * 配置VR渲染信息通知接口：当sdk中需要更新纹理的时候通过该接口通知更新。当sdk中需要重新设置播放窗口surface大小时通过该接口通知重新设置
     */
    private void initVRRenderListener() {
        // The null check keeps an existing listener on a repeated init; releaseVRRender clears the
        // field, so the next init builds a fresh one.
        if (null == mVRRenderListener) {
            mVRRenderListener = new VRRenderListener() {
                @Override
                public void doTextureUpdate(float[] texMatrix) {
                    // Fills texMatrix with the transform of the newest frame so the renderer can
                    // sample the texture.
                    updateTexture(texMatrix);
                }

                @Override
                public void onRenderSurfaceCreated(int textureId) {
                    Logger4.info(TAG, mVRRender.hashCode() + "onRenderSurfaceCreated ---" + textureId);

                    // Every surface creation from the renderer replaces the SurfaceTexture and
                    // Surface and reattaches them to the player.
                    setSurface(textureId);
                }

                @Override
                public void setDefaultBufferSize(int width, int height) {
                    Logger4.info(TAG, mVRRender.hashCode() + "setDefaultBufferSize ---" + width + " height = " + height);

                    // Nothing is sized before setSurface has created a SurfaceTexture.
                    if (null == mSurfaceTexture) {return;}
                    // Example: the player reported 1920x1080 and the renderer asks for 1280x720;
                    // with the switch enabled the buffer stays 1920x1080, while if the switch is
                    // off or either stored value is 0 it becomes 1280x720.
                    if (ErrorStrategySwitch.isEnabled() && mDefaultBufferWidth != 0 && mDefaultBufferHeight != 0) {
                        // 若已记录视频宽高，则沿用原来的宽高
                        mSurfaceTexture.setDefaultBufferSize(mDefaultBufferWidth, mDefaultBufferHeight);
                    } else {
                        mSurfaceTexture.setDefaultBufferSize(width, height);
                    }
                }

                @Override
                public void setOnTextureSizeChangedCallback(AliyunVRRender.OnTextureSizeChangedCallback callback) {
                }
            };
        }
    }

    /**
     * 设置手机陀螺仪变化监听接口：当手机陀螺仪变化时回调该接口
     */
    private void initVRSensorAngleChangeListener() {
        if (null == mVRSensorAngleChangeListener) {
            mVRSensorAngleChangeListener = new VRSensorAngleChangeListener() {
                @Override
                public void onSensorAngleChanged(int i) {
                }
            };
        }
    }

    /**
     * 触摸屏幕角度变化监听接口：当触摸屏幕角度变化时回调该接口
     */
    private void initVRTouchAngleChangeListener() {
        if (null == mVRTouchAngleChangeListener) {
            mVRTouchAngleChangeListener = new VRTouchAngleChangeListener() {
                @Override
                public void onTouchAngleChanged(int i) {
                }
            };
        }
    }

    /**
     * Detaches the render listener first so renderer callbacks stop reaching this view, then
     * releases the sensor handler's resources when both the sphere plugin and its handler exist.
     */
    private void releaseVRRender() {
        Logger4.debug(TAG, "releaseVRRender");
        if (null != mVRRender) {
            mVRRender.setRenderListener(null);
            if (null != mVRRender.getSpherePlugin()) {
                if (null != mVRRender.getSpherePlugin().getSensorEventHandler()) {
                    mVRRender.getSpherePlugin().getSensorEventHandler().releaseResources();
                }
            }
        }
        mVRRender = null;
        mVRRenderListener = null;
    }

    /**
     * Releases the previous Surface and SurfaceTexture before binding new ones to texture_id; the
     * old frame listener is cleared before release so it can no longer trigger renders.
     */
    private void setSurface(int texture_id) {
        Logger4.debug(TAG, "setSurface");
        if (null != mSurface) {
            mSurface.release();
        }
        SurfaceTexture old = mSurfaceTexture;
        if (null != old) {
            old.setOnFrameAvailableListener(null);
            old.release();
        }
        mSurfaceTexture = new SurfaceTexture(texture_id);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // After release sets mGLTextureView to null, or while the view is not available,
                // frames arrive without a render request.
                if (null != mGLTextureView && mGLTextureView.isAvailable()) {
                    mGLTextureView.requestRender();
                }
            }
        });
        // The Surface wraps the new SurfaceTexture, so player output lands in the renderer's
        // texture.
        mSurface = new Surface(mSurfaceTexture);
        updateSurface();
    }

    /**
     * Attaches the Surface only when a player exists and the Surface is valid; surfaceChanged is
     * called after setSurface so the player picks up the new target.
     */
    private void updateSurface() {
        Logger4.debug(TAG, "updateSurface");
        if (null != mAliPlayer && null != mSurface && mSurface.isValid()) {
            mAliPlayer.setSurface(mSurface);
            mAliPlayer.surfaceChanged();
        }
    }

    @Override
    public void accurateSeekTo(long msec) {
        Logger4.debug(TAG, "accurateSeekTo " + msec);
        if (null != mAliPlayer) {
            mAliPlayer.seekTo(msec, IPlayer.SeekMode.Accurate);
        }
    }

    @Override
    public String getVideoUrl() {
        return null != mUrlSource ? mUrlSource.getUri() : null;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return null != mTouchHelper && mTouchHelper.handleTouchEvent(event);
    }

    @Override
    public void initView(Context context) {
        initGLSurfaceView(context);
    }

    @Override
    public boolean isDualScreenEnabled() {
        // Reports single screen (false) when the StatusHelper is absent, before initView or after
        // release, or has no display mode.
        if (null == mStatusHelper || null == mStatusHelper.getAliyunVRDisPlayMode()) {return false;}
        return AliyunVRMode.DUAL_SCREEN == mStatusHelper.getAliyunVRDisPlayMode();
    }

    @Override
    public void onCompletion() {
        // The gyro is switched off on completion, pause and stop alike.
        setGyroEnabled(false);
    }

    @Override
    public void pause() {
        super.pause();
        setGyroEnabled(false);
    }

    @Override
    public void pauseGLSurfaceView() {
    }

    @Override
    public void release() {
        // The superclass is released first; the renderer, view and helpers are then dropped, so
        // touch, gyro and display-mode calls afterwards fall into their null checks.
        super.release();
        mUrlSource = null;
        mOnVideoSizeChangedListener = null;
        releaseVRRender();
        mGLTextureView = null;
        mTouchHelper = null;
        mStatusHelper = null;
    }

    @Override
    public void resumeGLSurfaceView() {
    }

    @Override
    public void seekTo(long msec) {
        Logger4.debug(TAG, "seekTo " + msec);
        if (null != mAliPlayer) {
            mAliPlayer.seekTo(msec);
        }
    }

    @Override
    public void setDualScreenEnabled(boolean value) {
        if (null == mStatusHelper) {return;}
        if (value) {
            mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.DUAL_SCREEN);
        } else {
            mStatusHelper.setAliyunVRDisPlayMode(AliyunVRMode.SINGLE_SCREEN);
        }
    }

    @Override
    public void setGyroEnabled(boolean value) {
        // mIsGyroSensorEnable only changes while a renderer exists, so calls before initView or
        // after release leave it unchanged.
        if (null != mVRRender) {
            mIsGyroSensorEnable = value;
            mVRRender.isSensorEnable(value);
        }
    }

    @Override
    public void setMode(IVideoView.ScaleMode mode) {
        // Nothing happens before the player exists.
        if (null == mAliPlayer) {return;}
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);  // VR模式下设置为SCALE_TO_FILL
        mAliPlayer.redraw();  // 设置mode之后，触发重新渲染逻辑
    }

    @Override
    public void setOnErrorListener(final IVideoView.OnErrorListener errorListener) {
        // The listener is attached only if the player already exists when this is called.
        if (null == mAliPlayer) {return;}
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // 播放错误
                Logger4.debug(TAG, "onError, code = " + errorInfo.getCode() + " extra = " + errorInfo.getExtra() + " msg = " + errorInfo.getMsg());
                mPlayState = 7;
                if (null != errorListener) {
                    // The error code enum is passed on as its integer value, together with the
                    // extra string.
                    errorListener.onError(errorInfo.getCode().getValue(), errorInfo.getExtra());
                }
            }
        });
    }

    @Override
    public void setOnRenderingListener(IVideoView.OnRenderingListener listener) {
        super.setOnRenderingListener(listener);
    }

    @Override
    public void setOnTimeShiftUpdaterListener(IVideoView.OnTimeShiftUpdaterListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoView.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setVideoUrl(String url, @NonNull Map<String, Object> options) {
        Logger4.debug(TAG, "setVideoUrl: " + url);
        // mPlayState is reset to -1 and only moves to 1 once a player exists and has received the
        // source; without a player nothing else happens.
        mPlayState = -1;
        if (null != mAliPlayer) {
            if (mUrlSource == null) {
                mUrlSource = new UrlSource();
            }
            mUrlSource.setUri(url);
            mAliPlayer.setDataSource(mUrlSource);
            mPlayState = 1;

            if (null != mOnVideoSourceChangedListener) {
                mOnVideoSourceChangedListener.OnVideoSourceChanged();
            }

            // The size listener is installed on each URL change, replacing any earlier one on the
            // same player.
            mAliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    Logger4.debug(TAG, "onVideoSizeChanged--" + width + " , height =" + height);
                    // The stored size is later preferred by setDefaultBufferSize; the current
                    // SurfaceTexture is also resized at once so the new size applies without
                    // waiting for the renderer.
                    mDefaultBufferWidth = width;
                    mDefaultBufferHeight = height;
                    if (null != mSurfaceTexture) {
                        mSurfaceTexture.setDefaultBufferSize(width, height);
                    }

                    if (null != mOnVideoSizeChangedListener) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                    }
                }
            });
        }
    }

    @Override
    public void stop() {
        super.stop();
        setGyroEnabled(false);
    }

    /**
     * Called from the renderer's doTextureUpdate: updateTexImage latches the newest frame into the
     * texture, then its transform is written into the caller's array.
     */
    public void updateTexture(float[] texMatrix) {
        try {
            if (null == mSurfaceTexture) {return;}
            // 已释放的SurfaceTexture不再更新纹理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mSurfaceTexture.isReleased()) {return;}
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(texMatrix);
        } catch (Exception e) {
            // 忽略更新纹理时的异常
        }
    }

    @Override
    public AliPlayer buildPlayer() {
        // Builds the player with the application context rather than this view's context, tagged
        // with the trace id given to the constructor.
        return AliPlayerFactory.createAliPlayer(getContext().getApplicationContext(), mPlayerTraceId);
    }

    @Override
    public String getType() {
        // Fixed type string for this VR AliPlayer implementation.
        return "vr_aliplayer";
    }
}
