/*
 * Java front for a native encoder instance: the constructor calls nativeCreate, and each public
 * method forwards its arguments to a matching native call. Video frames go in as a GL texture id,
 * an OES flag and the native EGL context handle taken from ARTexture, and audio goes in as byte
 * ranges with timestamps. Native code reports back through notifyEvent, which posts error and
 * completion callbacks onto the Handler given at construction.
 */
package com.melsatra.arcompose;

import android.os.Handler;
import android.util.Log;

public class TextureEncoder {

    public interface Callbacks {
        void onError(int code);
        void onComplete();
    }

    private static final String TAG = "TextureEncoder";

    /**
     * Event codes native code passes as the first notifyEvent argument.
     */
    private static final int TEXTUREENCODER_NOTIFICATION_ERROR = 1;
    private static final int TEXTUREENCODER_NOTIFICATION_COMPLETE = 2;

    static {
        // Loads the native libraries once, when the class is initialized, before any native method
        // can run.
        NativeLibsLoader.load();
    }

    private long mNativeInstance;
    private Callbacks mCallbacks;
    private Handler mHandler;

    /**
     * Set by release so that finalize can detect an encoder that was never released.
     */
    private boolean mReleased;

    public TextureEncoder(Callbacks callbacks, Handler handler) {
        mCallbacks = callbacks;
        mHandler = handler;
        nativeCreate();
    }

    public void setOutput(int fps, int width, int height, int bitrate, boolean isSphere, String outputPath) {
        nativeSetOutput(fps, width, height, bitrate, isSphere, outputPath);
    }

    public void setAudioInfo(int channelCnt, int sampleRate, byte[] csd0, int offset, int size) {
        nativeSetAudioInfo(channelCnt, sampleRate, csd0, offset, size);
    }

    public void postAudioPacket(byte[] data, int offset, int size, long ptsUs) {
        nativePostAudioPacket(data, offset, size, ptsUs);
    }

    /**
     * Returns the native status code unchanged.
     */
    public int prepare() {
        return nativePrepare();
    }

    public void start() {
        nativeStart();
    }

    public void stop() {
        nativeStop();
    }

    public void release() {
        nativeRelease();
        mReleased = true;
    }

    public void postFrame(final ARTexture texture) {
        // isOes is true only for GLES2_OES textures; the GLES2_2D FBO textures from SurfaceSpirit
        // pass false.
        nativePostFrame(texture.textureId, texture.type == ARTexture.Type.GLES2_OES, texture.nativeEglContext);
    }

    // called by jni
    private void notifyEvent(int what, final int arg1, int arg2) {
        // arg1 carries the error code and arg2 is ignored. Callbacks run on the Handler's thread,
        // not the native caller's thread, and unknown codes are only logged.
        switch (what) {
            case TEXTUREENCODER_NOTIFICATION_ERROR: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallbacks.onError(arg1);
                    }
                });
                break;
            }
            case TEXTUREENCODER_NOTIFICATION_COMPLETE: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallbacks.onComplete();
                    }
                });
                break;
            }
            default: {
                Log.e(TAG, "unknown message from jni: " + what);
                break;
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases a forgotten encoder during finalization and logs it as an error.
        if (!mReleased) {
            Log.e(TAG, "TextureEncoder finalizing: found it's not released. MUST manually release it");
            release();
        }
        super.finalize();
    }

    private native void nativeCreate();
    private native void nativeSetOutput(int fps, int width, int height, int bitrate, boolean isSphere, String outputPath);
    private native void nativeSetAudioInfo(int channelCnt, int sampleRate, byte[] csd0, int offset, int size);
    public native void nativePostAudioPacket(byte[] data, int offset, int size, long ptsUs);
    private native int nativePrepare();
    private native void nativeStart();
    private native void nativeStop();
    private native void nativeRelease();
    private native void nativePostFrame(int textureId, boolean isOes, long eglContextHandle);
}
