package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.videoview.AliDisplayView;

/**
 * Stand-in for the Aliyun player engine's player interface (the engine, a decoder and renderer, is
 * not rebuilt): its states, in play order, the listeners it calls and the members its callers use.
 */
public interface IPlayer {
    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    enum SeekMode { Accurate, Inaccurate }

    enum Option { RenderFPS, DownloadBitrate, VideoBitrate, AudioBitrate }

    enum PropertyKey { RESPONSE_INFO, CONNECT_INFO }

    enum AlphaRenderMode {
        RENDER_MODE_ALPHA_NONE, RENDER_MODE_ALPHA_AT_RIGHT, RENDER_MODE_ALPHA_AT_LEFT,
        RENDER_MODE_ALPHA_AT_TOP, RENDER_MODE_ALPHA_AT_BOTTOM
    }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }

    interface OnSnapShotListener { void onSnapShot(Bitmap bitmap, int width, int height); }

    interface OnReportEventListener { void onEventParam(java.util.Map<String, String> params); }

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    long getDuration();

    void redraw();

    void clearScreen();

    void surfaceChanged();

    void setSurface(Surface surface);

    void setDisplay(android.view.SurfaceHolder holder);

    void setDisplayView(AliDisplayView view);

    void snapshot();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig config);

    void enableHardwareDecoder(boolean enable);

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    void setLoop(boolean loop);

    boolean isLoop();

    void setMute(boolean mute);

    boolean isMute();

    void setAutoPlay(boolean autoPlay);

    void setSpeed(float speed);

    float getSpeed();

    int getVideoRotation();

    void setVideoBackgroundColor(int color);

    void setAlphaRenderMode(AlphaRenderMode mode);

    void setUserData(String userData);

    Object getOption(Option option);

    String getPropertyString(PropertyKey key);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnSnapShotListener(OnSnapShotListener l);

    void setOnReportEventListener(OnReportEventListener l);
}
