/*
 * Wraps a native live-stream pusher that is addressed by a long handle. The constructor creates
 * the native instance only if the library loaded. init and start each call native code and then
 * block the calling thread until nativeCallback reports the matching state code. Encode and stat
 * calls pass through only while the stream is both inited and started; stop clears started, and
 * release frees the handle. nativeCallback also posts every report to the main looper. There,
 * callbackMsg maps the code to an LLVOLiveStreamState and calls the listener.
 */
package com.renvino.media.live;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvino.media.SoLoader;
import com.renvino.media.codec.configure.LLVOLiveConfig;
import com.renvino.media.codec.configure.LLVOMediaConfig;
import com.renvino.media.codec.configure.LLVOMediaDesc;

import java.util.HashMap;

public class LLVOLiveStream {

    /**
     * nativeCallback copies mainType into msg.what, so the handler acts only on reports whose
     * mainType equals 1.
     */
    private static final int CALLBACK_MSG = 1;

    /**
     * Codes the native side sends as resultCode. init waits for 0, start waits for 1, and
     * callbackMsg maps all four to listener states.
     */
    private static final int INIT_STATE = 0;
    private static final int START_STATE = 1;
    private static final int PUSHING_STATE = 2;
    private static final int STOP_STATE = 3;

    /**
     * These flags are set only from native results and gate every encode, start, stop and stat
     * call.
     */
    private boolean mInited;
    private boolean mStarted;
    private LLVOMediaDesc mSrcDesc;
    private LLVOMediaConfig mDstConfig;
    public String mOutputPath;
    /**
     * A value of 0 means there is no native instance, either because the library was invalid or
     * because release ran; isValid checks this.
     */
    private long mNativeHandler;
    /**
     * There is one lock per blocking phase. The volatile flags record whether the matching report
     * has arrived and are written under that lock.
     */
    private Object mInitWaitLock = new Object();
    private Object mStartWaitLock = new Object();
    private volatile boolean mInitReported;
    private volatile boolean mStartReported;
    private LLVOLiveStreamListener mListener;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whatever thread
     * nativeCallback runs on.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case CALLBACK_MSG:
                    callbackMsg(msg);
                    break;
            }
        }
    };

    /**
     * Captured on each texture encode and cleared again once restored after that encode.
     */
    private EGLDisplay mSaveDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLSurface mSaveDrawSurface = EGL14.EGL_NO_SURFACE;
    private EGLSurface mSaveReadSurface = EGL14.EGL_NO_SURFACE;
    private EGLContext mSaveContext = EGL14.EGL_NO_CONTEXT;

    /**
     * A code outside 0 to 3 keeps the STREAM_INIT_STATE default. For example, arg1 = 2 gives
     * STREAM_PUSHING_STATE and arg1 = 7 gives STREAM_INIT_STATE.
     */
    private void callbackMsg(Message msg) {
        LLVOLiveStreamState state = LLVOLiveStreamState.STREAM_INIT_STATE;
        switch (msg.arg1) {
            case INIT_STATE:
                state = LLVOLiveStreamState.STREAM_INIT_STATE;
                break;
            case START_STATE:
                state = LLVOLiveStreamState.STREAM_START_STATE;
                break;
            case PUSHING_STATE:
                state = LLVOLiveStreamState.STREAM_PUSHING_STATE;
                break;
            case STOP_STATE:
                state = LLVOLiveStreamState.STREAM_STOP_STATE;
                break;
        }
        if (mListener != null) {
            mListener.onPushState(state, msg.arg2, (String) msg.obj);
        }
    }

    /**
     * If the library is not valid, the handle stays 0 and every call guarded by isValid does
     * nothing.
     */
    public LLVOLiveStream() {
        SoLoader.tryLoadResources();
        if (SoLoader.isValid()) {
            mNativeHandler = _nativeCreateInstance();
        }
    }

    private boolean isValid() {
        return SoLoader.isValid() && mNativeHandler != 0;
    }

    public void encodeAudioBuffer(byte[] audioBuf, int audioBufLen, long audioBufTimeUs) {
        // mDstConfig is assigned in init, and the audio-off check comes before the state checks.
        if (mDstConfig.isVideoOnly) {
            return;
        }
        if (mInited && mStarted && isValid()) {
            _nativeEncodeAudioBuffer(mNativeHandler, audioBuf, audioBufLen, audioBufTimeUs);
        }
    }

    public void encodeVideoBuffer(byte[] bgrBuf, int bgrBufLen, long bgrBufTimeUs) {
        if (mDstConfig.isAudioOnly) {
            return;
        }
        if (mInited && mStarted && isValid()) {
            _nativeEncodeVideoBuffer(mNativeHandler, bgrBuf, bgrBufLen, bgrBufTimeUs);
        }
    }

    /**
     * Saves the EGL display, both surfaces and the context current on this thread, runs the native
     * encode, then makes the saved state current again.
     */
    public void encodeVideoTexture(int textureId, long textureTimeUs) {
        if (mDstConfig.isAudioOnly) {
            return;
        }
        if (mInited && mStarted && isValid()) {
            // Each value is captured only while it still holds its empty sentinel.
            if (mSaveDisplay == EGL14.EGL_NO_DISPLAY) {
                mSaveDisplay = EGL14.eglGetCurrentDisplay();
            }
            if (mSaveDrawSurface == EGL14.EGL_NO_SURFACE) {
                mSaveDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            }
            if (mSaveReadSurface == EGL14.EGL_NO_SURFACE) {
                mSaveReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            }
            if (mSaveContext == EGL14.EGL_NO_CONTEXT) {
                mSaveContext = EGL14.eglGetCurrentContext();
            }
            _nativeEncodeVideoTexture(mNativeHandler, textureId, textureTimeUs);
            // restore the caller's EGL state after native encoding
            if (mSaveDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(mSaveDisplay, mSaveDrawSurface, mSaveReadSurface, mSaveContext);
            }
            // Resetting to the sentinels makes the next frame capture whatever is current at that
            // time.
            mSaveDisplay = EGL14.EGL_NO_DISPLAY;
            mSaveDrawSurface = EGL14.EGL_NO_SURFACE;
            mSaveReadSurface = EGL14.EGL_NO_SURFACE;
            mSaveContext = EGL14.EGL_NO_CONTEXT;
        }
    }

    /**
     * Returns 0 until start succeeds. stop and release both clear mStarted, so it returns 0 after
     * them as well.
     */
    public long getDuration() {
        if (!mStarted) {
            return 0;
        }
        long duration = _nativeGetDuration(mNativeHandler);
        return duration;
    }

    public boolean init(LLVOMediaDesc srcDesc, LLVOMediaConfig dstConfig,
                        LLVOLiveConfig config, String publishUrl) {
        mSrcDesc = srcDesc;
        mDstConfig = dstConfig;
        if (isValid()) {
            // Reset before the native call, so a report left from an earlier init is not taken as
            // this one. Because the loop checks the flag first, a report that lands before the
            // wait begins is not lost.
            mInitReported = false;
            mInited = _nativeInit(mNativeHandler, srcDesc, dstConfig, config, publishUrl);
            // An interrupt ends the wait, keeps the thread's interrupt status, and init returns false.
            if (mInited) {
                // block until nativeCallback reports the init state
                synchronized (mInitWaitLock) {
                    try {
                        while (!mInitReported) {
                            mInitWaitLock.wait();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            return mInited;
        }
        return false;
    }

    /**
     * resultCode doubles as the state code. Example: nativeCallback(1, 2, 0) wakes neither waiter
     * and posts what = 1, arg1 = 2, which reaches the listener as STREAM_PUSHING_STATE with code
     * 0.
     */
    public void nativeCallback(int mainType,
                               int resultCode, int notifyCode) {
        if (resultCode == INIT_STATE) {
            // Setting the flag and notifying under the waiter's lock means init either sees the
            // flag before it waits or is woken by this notify.
            synchronized (mInitWaitLock) {
                mInitReported = true;
                mInitWaitLock.notifyAll();
            }
        } else if (resultCode == START_STATE) {
            synchronized (mStartWaitLock) {
                mStartReported = true;
                mStartWaitLock.notifyAll();
            }
        }
        Message msg = Message.obtain();
        msg.what = mainType;
        msg.arg1 = resultCode;
        msg.arg2 = notifyCode;
        msg.obj = "";
        mMainHandler.sendMessage(msg);
    }

    public void release() {
        // Clears mStarted so encode and upload calls stop, then clears mInited and the handle.
        if (isValid()) {
            mStarted = false;
            _nativeRelease(mNativeHandler);
            mInited = false;
            // With the handle at 0, isValid is false, so later calls, including a second release,
            // do nothing.
            mNativeHandler = 0;
        }
    }

    public void setAudioHandle(long handle) {
        // Guarded by isValid, like the other native calls.
        if (isValid()) {
            _nativeSetNativeAudioHandle(mNativeHandler, handle);
        }
    }

    /**
     * Allowed only after a successful init; returns whatever the native side reports.
     */
    public boolean setEGLContext(EGLContext context) {
        if (mInited && isValid()) {
            return _nativeSetEGLContext(mNativeHandler, context);
        }
        return false;
    }

    public void setListener(LLVOLiveStreamListener listener) {
        this.mListener = listener;
    }

    public void setRate(float newRate) {
        if (isValid()) {
            _nativeSetRate(mNativeHandler, newRate);
        }
    }

    public boolean start() {
        // Requires a successful init first. As in init, an interrupted wait returns false.
        if (mInited && isValid()) {
            // Reset before the native start for the same reason as mInitReported in init.
            mStartReported = false;
            mStarted = _nativeStart(mNativeHandler);
            if (mStarted) {
                // block until nativeCallback reports the start state
                synchronized (mStartWaitLock) {
                    try {
                        while (!mStartReported) {
                            mStartWaitLock.wait();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            return mStarted;
        }
        return false;
    }

    public boolean stop() {
        if (mInited && isValid()) {
            // mStarted is cleared before the native stop, whatever its result. mInited stays true,
            // so start can run again without a new init.
            mStarted = false;
            return _nativeStop(mNativeHandler);
        }
        return false;
    }

    public void uploadStat(HashMap<String, String> statMap) {
        if (mInited && mStarted && isValid()) {
            _nativeUploadStat(mNativeHandler, statMap);
        }
    }

    /**
     * Every native method except this one takes the handle it returned as its first argument.
     */
    private native long _nativeCreateInstance();

    private native boolean _nativeInit(long handler,
                                       LLVOMediaDesc srcDesc,
                                       LLVOMediaConfig dstConfig,
                                       LLVOLiveConfig config, String publishUrl);

    private native void _nativeEncodeAudioBuffer(long handler,
                                                 byte[] audioBuf, int audioBufLen, long audioBufTimeUs);

    private native void _nativeEncodeVideoBuffer(long handler,
                                                 byte[] bgrBuf, int bgrBufLen, long bgrBufTimeUs);

    private native void _nativeEncodeVideoTexture(long handler,
                                                  int textureId, long textureTimeUs);

    private native boolean _nativeSetEGLContext(long handler, EGLContext eglContext);

    private native long _nativeGetDuration(long handler);

    private native void _nativeSetRate(long handler, float newRate);

    private native boolean _nativeStart(long handler);

    private native boolean _nativeStop(long handler);

    private native void _nativeRelease(long handler);

    private native void _nativeSetNativeAudioHandle(long handler, long audioHandle);

    private native void _nativeUploadStat(long handler, HashMap<String, String> statMap);
}
