/*
 * Java front end for a native encoder that accepts audio buffers, video buffers or GL textures.
 * Calls go in the order init, start, encode calls, stop, then release. Each encode call is dropped
 * unless init and start succeeded, the library is loaded, the handle is live, and the config's
 * audio-only or video-only flag does not exclude that stream. Progress, completion and error
 * reports arrive through nativeCallback and are replayed on the main thread to the
 * MediaRecorderListener.
 */
package com.renvino.media.codec;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvino.media.SoLoader;
import com.renvino.media.codec.configure.LLVOMediaConfig;
import com.renvino.media.codec.configure.LLVOMediaDesc;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LLVOEncoder {
    private static final int CALLBACK_COMPLETED = 2;
    private static final int CALLBACK_ERROR = 3;
    private static final int CALLBACK_PROGRESS = 1;
    private static final int PROCESS_VOLUME_MIN = 10;
    private static final int PROCESS_VOLUME_RANGE = 25;
    private static final int PROGRESS_QUEUE_MAXSIZE = 50;
    private static final int VOLUME_STRENGTH_MIN = 5;
    private double mAverageVolume = 0.0d;
    private long mCalculateTime = 0;
    private boolean mCompleted;
    private int mCurrentProgress;
    private LLVOMediaConfig mDstConfig;
    private boolean mInited;
    private long mLastDuration;
    /**
     * Dispatches by message code: 1 is progress, 2 is completion and 3 is error. Completion is
     * reported at most once per init or start, because mCompleted is set on the first report and
     * reset only by those two methods. Success means arg1 equals 1, and the long in obj is divided
     * by 1000, so 2500000 becomes 2500.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            boolean z = true;
            if (msg.what == 1) {
                if (LLVOEncoder.this.mListener != null) {
                    LLVOEncoder.this.mListener.onProcessState(msg.arg1, msg.arg2);
                }
            } else if (msg.what == 2) {
                if (LLVOEncoder.this.mListener != null && !LLVOEncoder.this.mCompleted) {
                    LLVOEncoder.this.mCompleted = true;
                    MediaRecorderListener listener = LLVOEncoder.this.mListener;
                    if (msg.arg1 != 1) {
                        z = false;
                    }
                    listener.onCompleted(z, LLVOEncoder.this.mOutputPath, ((Long) msg.obj).longValue() / 1000);
                }
            } else if (msg.what == 3 && LLVOEncoder.this.mListener != null) {
                LLVOEncoder.this.mListener.onError(msg.arg1);
            }
        }
    };
    private long mNativeHandler;
    private int mProgressInterval;
    private ConcurrentLinkedQueue<Integer> mProgressQueue = new ConcurrentLinkedQueue<>();
    private MediaRecorderListener mListener;
    private double mPeakVolume = 0.0d;
    public String mOutputPath;
    private LLVOMediaDesc mSrcDesc;
    private EGLContext mSaveContext;
    private EGLDisplay mSaveDisplay;
    private EGLSurface mSaveDrawSurface;
    private EGLSurface mSaveReadSurface;
    private boolean mStarted;
    private int mVolumeCount;

    private native long _nativeCreateInstance();

    private native void _nativeEncodeAudioBuffer(long j, byte[] bArr, int i, long j2);

    private native void _nativeEncodeVideoBuffer(long j, byte[] bArr, int i, long j2);

    private native void _nativeEncodeVideoTexture(long j, int i, long j2);

    private native long _nativeGetDuration(long j);

    private native boolean _nativeInit(long j, LLVOMediaDesc mediaDesc, LLVOMediaConfig mediaConfig, String str);

    private native void _nativeRelease(long j);

    private native boolean _nativeSetEGLContext(long j, EGLContext eglContext);

    private native void _nativeSetNativeAudioHandle(long j, long j2);

    private native void _nativeSetRate(long j, float f);

    private native boolean _nativeStart(long j);

    private native boolean _nativeStop(long j);

    public LLVOEncoder() {
        this.mSaveDisplay = EGL14.EGL_NO_DISPLAY;
        this.mSaveReadSurface = EGL14.EGL_NO_SURFACE;
        this.mSaveDrawSurface = EGL14.EGL_NO_SURFACE;
        this.mSaveContext = EGL14.EGL_NO_CONTEXT;
        this.mVolumeCount = 1;
        SoLoader.tryLoadResources();
        if (SoLoader.isValid()) {
            this.mNativeHandler = _nativeCreateInstance();
        }
    }

    private boolean isValid() {
        return SoLoader.isValid() && this.mNativeHandler != 0;
    }

    public void encodeAudioBuffer(byte[] buffer, int size, long timestamp) {
        LLVOMediaConfig config = this.mDstConfig;
        // Audio is dropped when the output config is video-only.
        if (!config.isVideoOnly && this.mInited && this.mStarted && isValid()) {
            _nativeEncodeAudioBuffer(this.mNativeHandler, buffer, size, timestamp);
        }
    }

    public void encodeVideoBuffer(byte[] buffer, int size, long timestamp) {
        LLVOMediaConfig config = this.mDstConfig;
        if (!config.isAudioOnly && this.mInited && this.mStarted && isValid()) {
            _nativeEncodeVideoBuffer(this.mNativeHandler, buffer, size, timestamp);
        }
    }

    public void encodeVideoTexture(int texture, long timestamp) {
        LLVOMediaConfig config = this.mDstConfig;
        if (!config.isAudioOnly && this.mInited && this.mStarted && isValid()) {
            // On the first call, captures the current display, draw surface (12377), read surface
            // (12378) and context; later calls keep that first snapshot.
            if (this.mSaveDisplay == EGL14.EGL_NO_DISPLAY) {
                this.mSaveDisplay = EGL14.eglGetCurrentDisplay();
            }
            if (this.mSaveDrawSurface == EGL14.EGL_NO_SURFACE) {
                this.mSaveDrawSurface = EGL14.eglGetCurrentSurface(12377);
            }
            if (this.mSaveReadSurface == EGL14.EGL_NO_SURFACE) {
                this.mSaveReadSurface = EGL14.eglGetCurrentSurface(12378);
            }
            if (this.mSaveContext == EGL14.EGL_NO_CONTEXT) {
                this.mSaveContext = EGL14.eglGetCurrentContext();
            }
            _nativeEncodeVideoTexture(this.mNativeHandler, texture, timestamp);
            // The native call may switch the current EGL context, so the captured one is made
            // current again. If no display was current at capture time, nothing is restored.
            if (this.mSaveDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(this.mSaveDisplay, this.mSaveDrawSurface, this.mSaveReadSurface, this.mSaveContext);
            }
        }
    }

    /**
     * While stopped, returns the value cached from the last query made while running, or 0 if
     * there was none, without calling native code.
     */
    public long getDuration() {
        if (!this.mStarted) {
            return this.mLastDuration;
        }
        this.mLastDuration = _nativeGetDuration(this.mNativeHandler);
        return this.mLastDuration;
    }

    /**
     * Stores the description and config even when the library or handle is invalid; in that case
     * it returns false without calling native code.
     */
    public boolean init(LLVOMediaDesc inputFile, LLVOMediaConfig outputConfig, String outputPath) {
        this.mSrcDesc = inputFile;
        this.mDstConfig = outputConfig;
        if (!isValid()) {
            return false;
        }
        this.mCompleted = false;
        this.mProgressInterval = outputConfig.progressInterval;
        this.mInited = _nativeInit(this.mNativeHandler, inputFile, outputConfig, outputPath);
        return this.mInited;
    }

    /**
     * Copies the arguments into a pooled Message and posts it, so the listener runs on the main
     * looper whatever thread calls this.
     */
    public void nativeCallback(int what, int arg1, int arg2, long arg3) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = Long.valueOf(arg3);
        this.mMainHandler.sendMessage(msg);
    }

    public void release() {
        // Frees the native instance once. Clearing mStarted first makes later encode calls
        // no-ops.
        if (isValid()) {
            this.mStarted = false;
            this.mInited = false;
            _nativeRelease(this.mNativeHandler);
            // Zeroing the handle makes isValid false, so later calls skip native code.
            this.mNativeHandler = 0;
        }
    }

    public void setAudioHandle(long handle) {
        if (isValid()) {
            _nativeSetNativeAudioHandle(this.mNativeHandler, handle);
        }
    }

    /**
     * Accepted only after a successful init; otherwise returns false.
     */
    public boolean setEGLContext(EGLContext context) {
        if (this.mInited && isValid()) {
            return _nativeSetEGLContext(this.mNativeHandler, context);
        }
        return false;
    }

    public void setListener(MediaRecorderListener listener) {
        this.mListener = listener;
    }

    public void setRate(float rate) {
        if (isValid()) {
            _nativeSetRate(this.mNativeHandler, rate);
        }
    }

    public boolean start() {
        if (!this.mInited || !isValid()) {
            return false;
        }
        // Resets the completion guard so a new run can report completion again.
        this.mCompleted = false;
        this.mStarted = _nativeStart(this.mNativeHandler);
        return this.mStarted;
    }

    public boolean stop() {
        if (!this.mInited || !isValid()) {
            return false;
        }
        // mStarted is cleared before the native stop, so encode calls made afterwards return early
        // even if the native stop fails.
        this.mStarted = false;
        return _nativeStop(this.mNativeHandler);
    }
}
