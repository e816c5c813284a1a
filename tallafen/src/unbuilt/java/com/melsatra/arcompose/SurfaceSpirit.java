/*
 * Runs a dedicated GL thread that owns an EGL context, an external OES texture and a
 * SurfaceTexture, whose Surface is handed out for producers to draw frames into. The constructor
 * blocks until initGL has finished on that thread. Each frame is drawn by a renderer into an FBO,
 * and the FBO's 2D texture is then passed to the callbacks. GL state is touched only on that
 * thread: frame handling, renderer rebuilds posted by updatePanoOffset, and releaseGL once release
 * quits the looper.
 */
package com.melsatra.arcompose;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;

public class SurfaceSpirit {

    public interface Callbacks {
        void onTextureUpdate(SurfaceSpirit sender, ARTexture arTexture);
    }

    public static final String TAG = "SurfaceSpirit";

    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * Target enum for external textures, which GLES20 does not define.
     */
    private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    private int mWidth;
    private int mHeight;

    /**
     * Output size, set by recreateRenderer: with a pano offset and input height 960 it is
     * 1920x960, otherwise it matches the input size.
     */
    private int mDstWidth;
    private int mDstHeight;

    private String mPanoOffset;
    private Callbacks mCallbacks;
    private Handler mCallbacksHandler;
    private Handler mGLHandler;
    private Thread mGLThread;

    private EglCore mEglCore;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    private int mTextureId = -1;
    private SurfaceTexture mSurfaceTexture;
    private Surface mInputSurface;
    private FboTarget mFboTarget;
    private Renderer mRenderer;

    /**
     * Captured in initGL while the context is current, then attached to every ARTexture sent out.
     */
    private long mEGLContextNativeHandle;

    /**
     * Set by release so that finalize does not quit and join a second time.
     */
    private boolean mReleased;

    public SurfaceSpirit(int width, int height, String panoOffset, Callbacks callbacks, Handler handler) {
        mWidth = width;
        mHeight = height;
        mPanoOffset = panoOffset;
        mCallbacks = callbacks;
        mCallbacksHandler = handler;

        // countDown sits in finally so the constructor returns even if initGL throws. In that case
        // the thread then ends without entering the loop or running releaseGL.
        final CountDownLatch latch = new CountDownLatch(1); // wait for thread init
        mGLThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GL thread start");
                Thread.currentThread().setName("SurfaceSpirit");
                Looper.prepare();
                mGLHandler = new Handler(Looper.myLooper());
                try {
                    initGL();
                } finally {
                    latch.countDown();
                }
                // Blocks until release quits the looper; releaseGL then runs on the same thread,
                // where the context is still current.
                Looper.loop();
                releaseGL();
                Log.i(TAG, "GL thread end");
            }
        });
        mGLThread.start();

        try {
            // If interrupted, the stack trace is printed and the constructor returns without
            // waiting for init.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid once the constructor returns, because initGL has already run recreateRenderer; a pano
     * offset update changes it later.
     */
    public int getOutputWidth() {
        return mDstWidth;
    }

    public int getOutputHeight() {
        return mDstHeight;
    }

    public void release() {
        // The quit is posted, so work already queued, such as a renderer rebuild, runs first.
        // Looper.myLooper in the runnable is the GL thread's looper.
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
        });
        try {
            // Returns once releaseGL has finished and the thread has ended.
            mGLThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mReleased = true;
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mReleased) {
            release();
        }
        super.finalize();
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    /**
     * Stored on the caller's thread, but read on the GL thread when the posted rebuild runs.
     */
    public void updatePanoOffset(String panoOffset) {
        mPanoOffset = panoOffset;
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                recreateRenderer();
            }
        });
    }

    /**
     * Frees the old renderer and FBO before building new ones at the new output size. A nonzero
     * init result throws a RuntimeException on the GL thread.
     */
    private void recreateRenderer() {
        if (mRenderer != null) {
            mRenderer.deInit();
            mRenderer = null;
        }
        if (mFboTarget != null) {
            mFboTarget.release();
            mFboTarget = null;
        }

        if (mPanoOffset != null) {
            mDstWidth = 2 * mHeight;
            mDstHeight = mHeight;
            mRenderer = new NativeFisheyeRenderer(mPanoOffset, mDstHeight, true, true);
        } else {
            mDstWidth = mWidth;
            mDstHeight = mHeight;
            mRenderer = new DefaultTexRenderer(TextureType.GL2_OES, mDstWidth, mDstHeight, false);
        }
        if (mRenderer.init() != 0) {
            throw new RuntimeException("Renderer init failed");
        }
        mFboTarget = new FboTarget(mDstWidth, mDstHeight);
        mFboTarget.bind(); // must bind, renderer must know the fbo exist
        // The renderer draws into this FBO rather than the default framebuffer.
        mRenderer.setTargetFb(mFboTarget.getFramebuffer());
        Log.i(TAG, "renderer created");
    }

    private void initGL() {
        mEglCore = new EglCore(EGL10.EGL_NO_CONTEXT, false);
        // we must have a surface, to generate texture
        mEglSurface = mEglCore.createOffscreenSurface(1, 1);
        // The context must be current before any GLES call below.
        mEglCore.makeCurrent(mEglSurface, mEglSurface);

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];

        // Linear filtering with edge clamping on the external texture that the SurfaceTexture
        // fills.
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The SurfaceTexture is created on a thread with a prepared Looper, so frame notifications
        // are delivered to the GL thread.
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                onFrameUpdated(surfaceTexture);
            }
        });

        mInputSurface = new Surface(mSurfaceTexture);

        mEGLContextNativeHandle = JniUtils.getCurrentEglContextNativeHandle();

        recreateRenderer();
    }

    /**
     * Frees the renderer and FBO first, then the surfaces and texture, and the EGL surface and
     * context last, since the GL deletes need the context still current.
     */
    private void releaseGL() {
        if (mRenderer != null) {
            mRenderer.deInit();
            mRenderer = null;
        }
        if (mFboTarget != null) {
            mFboTarget.release();
            mFboTarget = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        int[] textures = {mTextureId};
        GLES20.glDeleteTextures(1, textures, 0);
        mTextureId = -1;

        mEglCore.destroyEglSurface(mEglSurface);
        mEglSurface = EGL10.EGL_NO_SURFACE;

        mEglCore.release();
        mEglCore = null;
    }

    private void onFrameUpdated(SurfaceTexture surfaceTexture) {
        // the surfaceTexture may not be mine
        if (mSurfaceTexture != surfaceTexture) {
            return;
        }

        // Binds the FBO so the render below writes into its texture.
        mFboTarget.bind();

        // Latches the newest frame into the OES texture; the transform matrix read next belongs to
        // that frame.
        mSurfaceTexture.updateTexImage();

        float[] mtx = new float[16];
        mSurfaceTexture.getTransformMatrix(mtx);
        mRenderer.render(mTextureId, mtx);
        // make sure rendering has finished before handing out the texture
        GLES20.glFinish();

        // The FBO's 2D texture is reused each frame until a renderer rebuild replaces the FBO. It
        // is labeled with the identity matrix, while the SurfaceTexture matrix went to the
        // renderer.
        final ARTexture output = new ARTexture(mFboTarget.getTexture(), ARTexture.Type.GLES2_2D,
                ARTexture.IDENTITY_MATRIX, mEglCore.getEGLContext(), mEGLContextNativeHandle);

        // With a Handler the callback is posted to its thread; without one it runs synchronously
        // on the GL thread.
        if (mCallbacksHandler != null) {
            mCallbacksHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallbacks.onTextureUpdate(SurfaceSpirit.this, output);
                }
            });
        } else {
            mCallbacks.onTextureUpdate(this, output);
        }
    }
}
