/*
 * Declares the control surface of a video player component: the Android View to show, rendering
 * and logging settings, source and cache setup, playback control, position and seeking, and state
 * queries. Nested enums carry numeric codes for scale and alpha modes. Each playback event has its
 * own nested listener interface and setter, and IVideoViewListener gathers most of them so one
 * object can serve them all. Snapshots and HLS key bytes also pass through callbacks rather than
 * return values.
 */
package com.calteno.open.mediacore.interfaces;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;

import java.util.List;
import java.util.Map;

import unnamed.MediaCacheConfig;
import unnamed.MediaEventInfo;

public interface IVideoView {
    /**
     * getValue returns a code (0, 1, 2) stored in each constant, so the number stays the same even
     * if the constants are reordered.
     */
    enum ScaleMode {
        SCALE_ASPECT_FIT(0),  //视频适应显示尺寸，保持长宽比，黑边填充
        SCALE_ASPECT_FILL(1), //视频适应显示尺寸，保持长宽比，裁减填充
        SCALE_TO_FILL(2);    //视频适应显示尺寸，不保持长宽比，拉伸填充

        private int mValue;

        ScaleMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Unlike the other two enums, this one has no explicit code, so anything needing a number from
     * it would depend on declaration order.
     */
    enum SurfaceType {
        ALIDISPLAY_VIEW_TYPE,
        TEXTURE_VIEW_TYPE,
    }

    /**
     * Codes run from 0 for no alpha channel to 4 for alpha at the bottom. They are read through
     * getValue, and a mode is chosen through setAlphaRenderMode.
     */
    enum AlphaRenderMode {
        RENDER_MODE_ALPHA_NONE(0),
        RENDER_MODE_ALPHA_AT_RIGHT(1),
        RENDER_MODE_ALPHA_AT_LEFT(2),
        RENDER_MODE_ALPHA_AT_TOP(3),
        RENDER_MODE_ALPHA_AT_BOTTOM(4);

        private int mValue;

        AlphaRenderMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    interface OnVideoSourceChangedListener {
        void OnVideoSourceChanged();
    }

    interface OnLogCallback {
        void onLogCallBack(MediaLogLevel level, String log);
    }

    View getVideoView();

    void setVideoBackgroundColor(@ColorInt int color);

    void setPlayerNeedPlayHDR(boolean isNeed);

    void setPlayerLogLevel(MediaLogLevel logLevel);

    /**
     * The callback receives each message as a MediaLogLevel paired with its text.
     */
    void setLogCallback(MediaLogLevel logLevel, OnLogCallback logCallback);

    void enableLog(boolean shouldEnable);

    void enableHardwareDecoder(boolean shouldEnable);

    void setCheckRenderStartWithPixel(boolean shouldEnable);

    String getPropertyKey(MediaPropertyKey property);

    void interruptReuseSurface(boolean interrupted);

    boolean isVrPlayer();

    void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener);

    void setGyroEnabled(boolean enable);

    boolean isGyroEnabled();

    /**
     * Marked deprecated; isPlaying and isPreparing are the state queries without that mark.
     */
    @Deprecated
    boolean isStarted();

    boolean isPlaying();

    boolean isPreparing();

    boolean isMute();

    int getVideoRotation();

    /**
     * extraInfo is declared non-null, so a caller with no extra data passes an empty map rather
     * than null.
     */
    void setVideoUrl(String url, @NonNull Map<String, Object> extraInfo);

    String getVideoUrl();

    void setVideoReferer(String referer);

    void setVideoUserAgent(String userAgent);

    void setCacheConfig(@NonNull MediaCacheConfig config);

    void setMode(ScaleMode mode);

    /**
     * Declared non-null, so callers can switch over the result without a null check.
     */
    @NonNull
    ScaleMode getMode();

    void start();

    void pause();

    void stop();

    void stopWithoutReset();

    void replay();

    void setLooping(boolean looping);

    boolean isLooping();

    void setMuted(boolean muted);

    void setSpeed(float speed);

    float getSpeed();

    void recordRetryStart();

    /**
     * Both seek calls take positions as long, while getCurrentPosition and getDuration report int.
     */
    void seekTo(long position);

    void accurateSeekTo(long position);

    boolean canSeekForward();

    boolean canSeekBackward();

    int getCurrentPosition();

    int getPlayerFps();

    int getDuration();

    void setBusiness(String business);

    void setTransform(Matrix transform);

    String getVersion();

    String getType();

    void timeOutConfig(int timeout);

    void retryConfig(int count);

    /**
     * 处理触摸事件
     */
    boolean handleTouchEvent(MotionEvent ev);

    void release();


    void setMutedWithAudioFocus(boolean muted);

    void setAlphaRenderMode(AlphaRenderMode alphaRenderMode);

    interface OnStartListener {
        void onStart();
    }

    interface OnPauseListener {
        void onPause();
    }

    interface OnStopListener {
        void onStop();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnBufferUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * The two negative constants are error codes declared for onError's errorCode; onError hands a
     * boolean back to the player.
     */
    interface OnErrorListener {
        int ERROR_NO_NET_WORK = -1;
        int ERROR_INTERRUPT_START = -2;

        boolean onError(int errorCode, String msg);
    }

    /**
     * Receives the captured Bitmap with its width and height, because requestSnapShot itself
     * returns nothing.
     */
    interface SnapShotCallback {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnLoadingListener {
        void onLoadingBegin();

        void onLoadingProgress(float percent, float kbps);

        void onLoadingEnd();
    }

    interface OnTimeShiftUpdaterListener {
        void onUpdater(long startTime, long currentTime, long endTime);
    }

    interface OnRenderingListener {
        void onVideoRenderingStart();

        void onAudioRenderingStart();
    }

    /**
     * getHlsKey runs the other way from the other callbacks: the player asks for key bytes for a
     * URL. onHlsKeyInfoInit then reports that URL with an int error code.
     */
    interface OnHlsKeyInfoListener {
        byte[] getHlsKey(String url);

        void onHlsKeyInfoInit(String url, int errorCode);
    }

    /**
     * Three callbacks receive lists of URLs, while the last two hand over IVideoView instances,
     * the last player and the current home player.
     */
    interface OnSubPlayerChangeCallBack {
        void onAddSubPlayer(List<String> urls);

        void onChangePlayerIndex(List<String> urls);

        void onRemovePlayer(List<String> urls);

        void onLastSubPlayer(IVideoView lastPlayer);

        void onHomePlayerChange(IVideoView currentHomePlayer);
    }

    interface OnMediaInfoListener {
        void onInfo(MediaEventInfo eventInfo);
    }

    boolean isDualScreenEnabled();

    void setDualScreenEnabled(boolean isDualScreenEnabled);

    void setFloatingScreen(boolean isFloat);

    boolean isFloatingScreen();

    void setOnStartListener(OnStartListener listener);

    void setOnPauseListener(OnPauseListener listener);

    void setOnLoadingListener(OnLoadingListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnRenderingListener(OnRenderingListener listener);

    void setOnBufferUpdateListener(OnBufferUpdateListener listener);

    void setOnHlsKeyGenerateListener(OnHlsKeyInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * Only one listener is passed per setter here, as with every other setter in this interface.
     */
    void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener liveDataBuilder);

    /**
     * The Rect is passed in with the request, and the image comes back only through the
     * SnapShotCallback.
     */
    void requestSnapShot(Rect rect, SnapShotCallback callback);

    void setOnInfoListener(OnMediaInfoListener listener);

    void clearScreen();

    long getCurrentLiveTime();

    /**
     * Marked Nullable, so null is an accepted argument, unlike the other listener setters, which
     * carry no nullness annotation.
     */
    void setOnReportEventListener(@Nullable OnReportEventListener reportEventListener);
}
