/*
 * Keeps the settings of a video view in public fields and sends almost every call through a
 * runtime dispatch hook first. Each hooked method reads the static $ipChange and asks
 * AndroidInstantRuntime.support whether it handles that method's string id. If it does, the call
 * goes to ipc$dispatch with this and the boxed arguments, and that result is returned or cast;
 * otherwise the local body runs. Local setters only store their argument in a field, local getters
 * mostly return fixed defaults (null, 0, false), and commands such as start, pause or seekTo have
 * no local body. handleTouchEvent, isLooping and setMutedWithAudioFocus skip the hook and pass
 * this view to AudioFocusUtil.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.OnReportEventListener;

import java.util.Map;

/**
 * No constructor is declared, so a new instance has Java defaults in every field (null, false)
 * except the four numeric fields set to -1 below.
 */
public class VideoViewImpl implements IVideoView {
    /**
     * Static, so one hook serves every instance. Each method copies it into a local before calling
     * support, so the check and the dispatch use the same reference even if the static is replaced
     * between them.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts at -1 and changes only through setSpeed. The local path of getSpeed returns 0.0f
     * without reading this field.
     */
    public float speed = -1;
    /**
     * Starts at -1 until timeOutConfig stores a value. A call such as timeOutConfig(-1) leaves it
     * looking the same as never configured.
     */
    public int timeOutMillis = -1;
    /**
     * Starts at -1 until retryConfig stores a value; no range is enforced, so retryConfig(-5)
     * stores -5.
     */
    public int retryCount = -1;
    /**
     * Starts at -1 until setVideoBackgroundColor stores a value. Because -1 is also a valid int
     * argument, setting it explicitly cannot be told apart from the initial state.
     */
    public int videoBackgroundColor = -1;
    public AlphaRenderMode alphaRenderMode;
    public boolean dualScreenEnabled;
    public boolean floatingScreenEnabled;
    public boolean logEnabled;
    public boolean gyroEnabled;
    public boolean looping;
    public boolean muted;
    public boolean hardwareDecoderEnabled;
    /**
     * Written only by setLogCallback, together with logCallback; setPlayerLogLevel does not touch
     * it.
     */
    public MediaLogLevel logLevel;
    /**
     * Null until setMode is called. getMode substitutes VideoParams.defaultScaleMode while it is
     * null.
     */
    public IVideoView.ScaleMode scaleMode;
    public MediaCacheConfig cacheConfig;
    public String videoUrl;
    /**
     * Holds the caller's map reference as passed to setVideoUrl, so later changes the caller makes
     * to that map show through here.
     */
    public Map<String, Object> videoHeaders;
    public String business;
    public String referer;
    public String userAgent;
    public boolean surfaceReuseInterrupted;
    /**
     * One slot per listener type. Each setter replaces the previous listener, and passing null
     * clears the slot. None of the methods in this class invoke these listeners.
     */
    public IVideoView.OnPreparedListener preparedListener;
    public IVideoView.OnVideoSizeChangedListener videoSizeChangedListener;
    public IVideoView.OnStartListener startListener;
    public IVideoView.OnPauseListener pauseListener;
    public IVideoView.OnSeekCompleteListener seekCompleteListener;
    public IVideoView.OnCompletionListener completionListener;
    public IVideoView.OnErrorListener errorListener;
    public IVideoView.OnHlsKeyInfoListener hlsKeyInfoListener;
    public IVideoView.OnMediaInfoListener mediaInfoListener;
    public IVideoView.OnLoadingListener loadingListener;
    public IVideoView.OnRenderingListener renderingListener;
    public IVideoView.OnBufferUpdateListener bufferUpdateListener;
    public IVideoView.OnTimeShiftUpdaterListener timeShiftUpdaterListener;
    public IVideoView.OnVideoSourceChangedListener videoSourceChangedListener;
    public IVideoView.OnLogCallback logCallback;
    public OnReportEventListener reportEventListener;
    /**
     * Holds the caller's Matrix reference, not a copy, so changes the caller makes to that Matrix
     * afterwards are seen through this field.
     */
    public Matrix transformMatrix;

    @Override
    public void setOnVideoSourceChangedListener(IVideoView.OnVideoSourceChangedListener videoSourceChangedListener) {
        IpChange ipChange = $ipChange;
        // The early return keeps the field store off the dispatch path. The other setters get the
        // same effect with an if/else.
        if (AndroidInstantRuntime.support(ipChange, "33127")) {
            // The argument array always puts this first, followed by the method's parameters in
            // declaration order.
            ipChange.ipc$dispatch("33127", new Object[]{this, videoSourceChangedListener});
            return;
        }
        this.videoSourceChangedListener = videoSourceChangedListener;
    }

    @Override
    public void setOnPreparedListener(IVideoView.OnPreparedListener onPreparedListener) {
        IpChange ipChange = $ipChange;
        // When the hook handles the id, the listener is not stored locally, so preparedListener
        // keeps its previous value.
        if (AndroidInstantRuntime.support(ipChange, "33078")) {
            ipChange.ipc$dispatch("33078", new Object[]{this, onPreparedListener});
        } else {
            this.preparedListener = onPreparedListener;
        }
    }

    @Override
    public void setOnBufferUpdateListener(IVideoView.OnBufferUpdateListener onBufferUpdateListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33040")) {
            ipChange.ipc$dispatch("33040", new Object[]{this, onBufferUpdateListener});
        } else {
            this.bufferUpdateListener = onBufferUpdateListener;
        }
    }

    @Override
    public void setOnErrorListener(IVideoView.OnErrorListener onErrorListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33053")) {
            ipChange.ipc$dispatch("33053", new Object[]{this, onErrorListener});
        } else {
            this.errorListener = onErrorListener;
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoView.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33118")) {
            ipChange.ipc$dispatch("33118", new Object[]{this, onVideoSizeChangedListener});
        } else {
            this.videoSizeChangedListener = onVideoSizeChangedListener;
        }
    }

    @Override
    public void setOnCompletionListener(IVideoView.OnCompletionListener onCompletionListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33047")) {
            ipChange.ipc$dispatch("33047", new Object[]{this, onCompletionListener});
        } else {
            this.completionListener = onCompletionListener;
        }
    }

    @Override
    public void setOnSeekCompleteListener(IVideoView.OnSeekCompleteListener onSeekCompleteListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33093")) {
            ipChange.ipc$dispatch("33093", new Object[]{this, onSeekCompleteListener});
        } else {
            this.seekCompleteListener = onSeekCompleteListener;
        }
    }

    @Override
    public void setOnStartListener(IVideoView.OnStartListener onStartListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33101")) {
            ipChange.ipc$dispatch("33101", new Object[]{this, onStartListener});
        } else {
            this.startListener = onStartListener;
        }
    }

    @Override
    public void setOnPauseListener(IVideoView.OnPauseListener onPauseListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33074")) {
            ipChange.ipc$dispatch("33074", new Object[]{this, onPauseListener});
        } else {
            this.pauseListener = onPauseListener;
        }
    }

    /**
     * The method name and the field differ: info listeners land in mediaInfoListener.
     */
    @Override
    public void setOnInfoListener(IVideoView.OnMediaInfoListener onMediaInfoListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33063")) {
            ipChange.ipc$dispatch("33063", new Object[]{this, onMediaInfoListener});
        } else {
            this.mediaInfoListener = onMediaInfoListener;
        }
    }

    /**
     * Stores into hlsKeyInfoListener, although the method name speaks of key generation.
     */
    @Override
    public void setOnHlsKeyGenerateListener(IVideoView.OnHlsKeyInfoListener onHlsKeyInfoListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33059")) {
            ipChange.ipc$dispatch("33059", new Object[]{this, onHlsKeyInfoListener});
        } else {
            this.hlsKeyInfoListener = onHlsKeyInfoListener;
        }
    }

    @Override
    public void setOnTimeShiftUpdaterListener(IVideoView.OnTimeShiftUpdaterListener onTimeShiftUpdaterListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33112")) {
            ipChange.ipc$dispatch("33112", new Object[]{this, onTimeShiftUpdaterListener});
        } else {
            this.timeShiftUpdaterListener = onTimeShiftUpdaterListener;
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setOnLoadingListener(IVideoView.OnLoadingListener onLoadingListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33069")) {
            ipChange.ipc$dispatch("33069", new Object[]{this, onLoadingListener});
        } else {
            this.loadingListener = onLoadingListener;
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setOnRenderingListener(IVideoView.OnRenderingListener onRenderingListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33080")) {
            ipChange.ipc$dispatch("33080", new Object[]{this, onRenderingListener});
        } else {
            this.renderingListener = onRenderingListener;
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    @NonNull
    public IVideoView.ScaleMode getMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32735")) {
            // The dispatch result is cast to ScaleMode. Any other returned type fails with
            // ClassCastException here.
            return (IVideoView.ScaleMode) ipChange.ipc$dispatch("32735", new Object[]{this});
        }
        IVideoView.ScaleMode scaleMode2 = this.scaleMode;
        // Example: a new view, or one after setMode(null), has scaleMode == null, so this returns
        // VideoParams.defaultScaleMode. After setMode(m), it returns m.
        if (scaleMode2 == null) {
            return VideoParams.defaultScaleMode;
        }
        return scaleMode2;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public String getVideoUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32795")) {
            return (String) ipChange.ipc$dispatch("32795", new Object[]{this});
        }
        // The local path returns null regardless of what setVideoUrl stored in videoUrl.
        return null;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setVideoUrl(String str, @NonNull Map<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33184")) {
            ipChange.ipc$dispatch("33184", new Object[]{this, str, map});
            return;
        }
        // The URL and headers are replaced together, so a second call discards the headers from
        // the first call even when the new map is empty.
        this.videoUrl = str;
        this.videoHeaders = map;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public View getVideoView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32806")) {
            return (View) ipChange.ipc$dispatch("32806", new Object[]{this});
        }
        // No View is created locally; callers get null unless the hook handles the call.
        return null;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public int getDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32725")) {
            // The dispatch result is unboxed. A null result throws NullPointerException at
            // intValue, and a non-Integer result throws ClassCastException.
            return ((Integer) ipChange.ipc$dispatch("32725", new Object[]{this})).intValue();
        }
        return 0;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public long getCurrentLiveTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32715")) {
            // The result must be a Long: a boxed Integer from the dispatch would fail this cast
            // even though the value fits.
            return ((Long) ipChange.ipc$dispatch("32715", new Object[]{this})).longValue();
        }
        return 0;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public int getCurrentPosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32721")) {
            return ((Integer) ipChange.ipc$dispatch("32721", new Object[]{this})).intValue();
        }
        return 0;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public float getSpeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32764")) {
            return ((Float) ipChange.ipc$dispatch("32764", new Object[]{this})).floatValue();
        }
        // Local path: always 0.0f, whatever setSpeed stored.
        return 0.0f;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setSpeed(float f) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33147")) {
            // The float is boxed with Float.valueOf because ipc$dispatch takes an Object array.
            // The same applies to the int, long and boolean arguments elsewhere.
            ipChange.ipc$dispatch("33147", new Object[]{this, Float.valueOf(f)});
            return;
        }
        this.speed = f;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setTransform(Matrix matrix) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33155")) {
            ipChange.ipc$dispatch("33155", new Object[]{this, matrix});
            return;
        }
        this.transformMatrix = matrix;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setVideoUserAgent(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33198")) {
            ipChange.ipc$dispatch("33198", new Object[]{this, str});
            return;
        }
        this.userAgent = str;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setVideoReferer(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33178")) {
            ipChange.ipc$dispatch("33178", new Object[]{this, str});
            return;
        }
        this.referer = str;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setVideoBackgroundColor(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33167")) {
            ipChange.ipc$dispatch("33167", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        // Stored as given with no validation or conversion.
        this.videoBackgroundColor = i;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setMode(IVideoView.ScaleMode scaleMode2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33019")) {
            ipChange.ipc$dispatch("33019", new Object[]{this, scaleMode2});
            return;
        }
        // Null is accepted and makes getMode fall back to the default scale mode.
        this.scaleMode = scaleMode2;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setAlphaRenderMode(IVideoView.AlphaRenderMode alphaRenderMode2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32933")) {
            ipChange.ipc$dispatch("32933", new Object[]{this, alphaRenderMode2});
            return;
        }
        // The parameter is typed IVideoView.AlphaRenderMode and assigned straight into the field.
        this.alphaRenderMode = alphaRenderMode2;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32774")) {
            return (String) ipChange.ipc$dispatch("32774", new Object[]{this});
        }
        // Local path: null.
        return null;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isVrPlayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32874")) {
            return ((Boolean) ipChange.ipc$dispatch("32874", new Object[]{this})).booleanValue();
        }
        // Local path: false.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setGyroEnabled(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32993")) {
            ipChange.ipc$dispatch("32993", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Stored only. isGyroEnabled's local path returns false without reading this field.
        this.gyroEnabled = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isGyroEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32840")) {
            return ((Boolean) ipChange.ipc$dispatch("32840", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setMuted(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33031")) {
            ipChange.ipc$dispatch("33031", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Stored only. isMute's local path returns false without reading muted.
        this.muted = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isMute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32846")) {
            return ((Boolean) ipChange.ipc$dispatch("32846", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setCacheConfig(@NonNull MediaCacheConfig mediaCacheConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32949")) {
            ipChange.ipc$dispatch("32949", new Object[]{this, mediaCacheConfig});
            return;
        }
        // The parameter is annotated @NonNull but not checked; null would be stored as is.
        this.cacheConfig = mediaCacheConfig;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setLooping(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33008")) {
            ipChange.ipc$dispatch("33008", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // isLooping does not read this field directly; it passes this view to AudioFocusUtil.
        this.looping = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void enableHardwareDecoder(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32686")) {
            ipChange.ipc$dispatch("32686", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.hardwareDecoderEnabled = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setCheckRenderStartWithPixel(boolean z) {
        IpChange ipChange = $ipChange;
        // No local body and no return needed: when the hook does not handle the id, the flag is
        // discarded.
        if (AndroidInstantRuntime.support(ipChange, "32957")) {
            ipChange.ipc$dispatch("32957", new Object[]{this, Boolean.valueOf(z)});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setLogCallback(MediaLogLevel mediaLogLevel, IVideoView.OnLogCallback onLogCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32999")) {
            ipChange.ipc$dispatch("32999", new Object[]{this, mediaLogLevel, onLogCallback});
            return;
        }
        // The level and callback are replaced together, so passing a null callback also overwrites
        // the stored level.
        this.logLevel = mediaLogLevel;
        this.logCallback = onLogCallback;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void enableLog(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32709")) {
            ipChange.ipc$dispatch("32709", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Stored only; nothing in this class reads logEnabled.
        this.logEnabled = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setDualScreenEnabled(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32970")) {
            ipChange.ipc$dispatch("32970", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.dualScreenEnabled = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isDualScreenEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32829")) {
            return ((Boolean) ipChange.ipc$dispatch("32829", new Object[]{this})).booleanValue();
        }
        // Local path: false, independent of the dualScreenEnabled field set above.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setFloatingScreen(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32985")) {
            ipChange.ipc$dispatch("32985", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.floatingScreenEnabled = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isFloatingScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32833")) {
            return ((Boolean) ipChange.ipc$dispatch("32833", new Object[]{this})).booleanValue();
        }
        // Local path: false, independent of floatingScreenEnabled.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setBusiness(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32943")) {
            ipChange.ipc$dispatch("32943", new Object[]{this, str});
            return;
        }
        this.business = str;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void requestSnapShot(Rect rect, IVideoView.SnapShotCallback snapShotCallback) {
        IpChange ipChange = $ipChange;
        // Without the hook, the callback is never invoked, so a caller waiting on it gets no
        // snapshot and no error.
        if (AndroidInstantRuntime.support(ipChange, "32905")) {
            ipChange.ipc$dispatch("32905", new Object[]{this, rect, snapShotCallback});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void recordRetryStart() {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "32888")) {
            ipChange.ipc$dispatch("32888", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void retryConfig(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32918")) {
            ipChange.ipc$dispatch("32918", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.retryCount = i;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void timeOutConfig(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33235")) {
            ipChange.ipc$dispatch("33235", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        // Stored as given; timeOutConfig(0) stores 0 with no lower bound applied.
        this.timeOutMillis = i;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void clearScreen() {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "32681")) {
            ipChange.ipc$dispatch("32681", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void interruptReuseSurface(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32815")) {
            ipChange.ipc$dispatch("32815", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // Stored only; no surface is touched here.
        this.surfaceReuseInterrupted = z;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void start() {
        IpChange ipChange = $ipChange;
        // Local path does nothing: no playback starts, and no start or prepared listener is
        // called.
        if (AndroidInstantRuntime.support(ipChange, "33210")) {
            ipChange.ipc$dispatch("33210", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void replay() {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "32902")) {
            ipChange.ipc$dispatch("32902", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void stop() {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "33215")) {
            ipChange.ipc$dispatch("33215", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void stopWithoutReset() {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "33221")) {
            ipChange.ipc$dispatch("33221", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void pause() {
        IpChange ipChange = $ipChange;
        // Local path does nothing, and pauseListener is not called.
        if (AndroidInstantRuntime.support(ipChange, "32886")) {
            ipChange.ipc$dispatch("32886", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void seekTo(long j) {
        IpChange ipChange = $ipChange;
        // The position is boxed with Long.valueOf for dispatch; locally the seek is dropped and
        // seekCompleteListener is not called.
        if (AndroidInstantRuntime.support(ipChange, "32922")) {
            ipChange.ipc$dispatch("32922", new Object[]{this, Long.valueOf(j)});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void accurateSeekTo(long j) {
        IpChange ipChange = $ipChange;
        // Local path does nothing.
        if (AndroidInstantRuntime.support(ipChange, "32655")) {
            ipChange.ipc$dispatch("32655", new Object[]{this, Long.valueOf(j)});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean canSeekBackward() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32662")) {
            return ((Boolean) ipChange.ipc$dispatch("32662", new Object[]{this})).booleanValue();
        }
        // Local path: false.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean canSeekForward() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32672")) {
            return ((Boolean) ipChange.ipc$dispatch("32672", new Object[]{this})).booleanValue();
        }
        // Local path: false.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isPlaying() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32852")) {
            return ((Boolean) ipChange.ipc$dispatch("32852", new Object[]{this})).booleanValue();
        }
        // Local path: false, even after start() was called.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isPreparing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32856")) {
            return ((Boolean) ipChange.ipc$dispatch("32856", new Object[]{this})).booleanValue();
        }
        // Local path: false.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isStarted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32871")) {
            return ((Boolean) ipChange.ipc$dispatch("32871", new Object[]{this})).booleanValue();
        }
        // Local path: false.
        return false;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32894")) {
            // Local path does nothing; fields and listeners keep their values after this call.
            ipChange.ipc$dispatch("32894", new Object[]{this});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public String getVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32784")) {
            return (String) ipChange.ipc$dispatch("32784", new Object[]{this});
        }
        // Local path: null.
        return null;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public int getVideoRotation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32790")) {
            return ((Integer) ipChange.ipc$dispatch("32790", new Object[]{this})).intValue();
        }
        // Local path: 0.
        return 0;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public int getPlayerFps() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32746")) {
            return ((Integer) ipChange.ipc$dispatch("32746", new Object[]{this})).intValue();
        }
        // Local path: 0.
        return 0;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        // Not guarded by the hook: the result is whatever AudioFocusUtil returns for this view and
        // event.
        return AudioFocusUtil.handleTouchEvent(this, motionEvent);
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setPlayerLogLevel(MediaLogLevel mediaLogLevel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33132")) {
            // Local path does nothing; the logLevel field stays as setLogCallback left it.
            ipChange.ipc$dispatch("33132", new Object[]{this, mediaLogLevel});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setPlayerNeedPlayHDR(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33139")) {
            // Local path does nothing.
            ipChange.ipc$dispatch("33139", new Object[]{this, Boolean.valueOf(z)});
        }
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public boolean isLooping() {
        // Not guarded by the hook: the answer comes from AudioFocusUtil for this view.
        return AudioFocusUtil.isLooping(this);
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setOnReportEventListener(@Nullable OnReportEventListener onReportEventListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33087")) {
            ipChange.ipc$dispatch("33087", new Object[]{this, onReportEventListener});
            return;
        }
        // Nullable by contract; null clears the stored report listener.
        this.reportEventListener = onReportEventListener;
    }

    @Override
    public String getPropertyKey(MediaPropertyKey mediaPropertyKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32753")) {
            // Local path: null for every key.
            return (String) ipChange.ipc$dispatch("32753", new Object[]{this, mediaPropertyKey});
        }
        return null;
    }

    @Override // com.calteno.open.mediacore.interfaces.IVideoView
    public void setMutedWithAudioFocus(boolean z) {
        // Not guarded by the hook. Control passes to AudioFocusUtil with this view instead of
        // going through setMuted.
        AudioFocusUtil.setMutedWithAudioFocus(this, z);
    }
}
