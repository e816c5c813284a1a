/*
 * Runs offscreen GL rendering on a dedicated looper thread. The constructor starts that thread and
 * blocks until its Handler exists, and later GL work is posted to the handler so the EGL context
 * stays current on one thread. setRenderer creates the EGL context and a width×height offscreen
 * surface if they are missing, then drives the renderer through its lifecycle and draws one frame.
 * render posts more frames, getBitmap reads the framebuffer back into mBitmap for a callback, and
 * saveBitmapToFile writes that bitmap as JPEG. destroy tears down the renderer, surface and
 * context and stops the looper.
 */
package com.melsatra.insta360.sdk.render.offscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * 离屏渲染：在android gl 线程完成离屏渲染的整个过程
 */

public class OffscreenSurface {
    static final String TAG = "OSSurface";
    protected Bitmap mBitmap;
    private EglCore mEglCore;
    protected int mWidth;
    protected int mHeight;
    /**
     * EGL_NO_SURFACE means "not created yet"; init, updateSharedContext and releaseGL all test
     * against it.
     */
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    private boolean mReleased;
    /**
     * Read and set only inside tasks on the GL thread, so a later renderer reuses the existing
     * context and surface.
     */
    private boolean mInitialized = false;

    private Thread mThread;
    private Handler mHandler;
    private Insta360PanoRenderer mRenderer;

    private EGLContext mSharedContext;

    public OffscreenSurface(EGLContext context, int width, int height) {
        mWidth = width;
        mHeight = height;
        // A null context falls back to EGL_NO_CONTEXT, so the EGL context is then created without
        // sharing.
        mSharedContext = context != null ? context : EGL10.EGL_NO_CONTEXT;
        // The constructor must not return before mHandler is assigned, because post, setRenderer,
        // render and destroy dereference it at once.
        final CountDownLatch latch = new CountDownLatch(1);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GL thread start");
                Thread.currentThread().setName(TAG);
                Looper.prepare();
                mHandler = new Handler(Looper.myLooper());
                latch.countDown();
                // loop() blocks until the looper quits; releaseGL after it frees GL objects on the
                // same thread that made them current.
                Looper.loop();
                releaseGL();
                Log.i(TAG, "GL thread end");
            }
        });
        mThread.start();
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread, not posted. An existing context is torn down with its renderer
     * and surface, so the surface is rebuilt for the new context before makeCurrent.
     */
    public void updateSharedContext(EGLContext sharedContext) {
        Log.i(TAG, "create or recreate egl context");
        if (mEglCore != null) {
            releaseGL();
        }
        mEglCore = new EglCore(sharedContext, false);
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            Log.i(TAG, "create  egl surface");
            mEglSurface = mEglCore.createOffscreenSurface(mWidth, mHeight);
        }
        mEglCore.makeCurrent(mEglSurface, mEglSurface);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void setRenderer(Insta360PanoRenderer render) {
        mRenderer = render;
        // Renderer callbacks run on the GL thread in the order resume, surface created, size
        // changed, then a first frame drawn into the offscreen surface.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mInitialized) {
                    init();
                    mInitialized = true;
                }
                mRenderer.onResume();
                mRenderer.onRenderSurfaceCreated(mEglCore.getEGLConfig(), mEglCore.getGL(), -1, -1);
                mRenderer.onRenderSurfaceSizeChanged(mEglCore.getGL(), mWidth, mHeight);
                mRenderer.onRenderFrame(mEglCore.getGL());
            }
        });
    }

    /**
     * makeCurrent binds the context to the calling thread, so this is only called from tasks on
     * the GL thread.
     */
    private void init() {
        if (mEglCore == null) {
            Log.i(TAG, "create egl context");
            mEglCore = new EglCore(mSharedContext, false);
        }
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            Log.i(TAG, "create  egl surface");
            mEglSurface = mEglCore.createOffscreenSurface(mWidth, mHeight);
        }
        mEglCore.makeCurrent(mEglSurface, mEglSurface);
    }

    public void destroy() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseGL();
                release();
            }
        });
    }


    /**
     * The renderer is notified before the surface and context are destroyed. Each field is reset
     * after use, so a second call finds nothing left to free except a bitmap, which is checked
     * with isRecycled.
     */
    private void releaseGL() {
        if (mRenderer != null) {
            mRenderer.onPause();
            mRenderer.onDestroy();
            mRenderer.onRenderSurfaceDestroyed(null);
            mRenderer = null;
        }
        if (mEglSurface != EGL10.EGL_NO_SURFACE) {
            mEglCore.destroyEglSurface(mEglSurface);
            mEglSurface = EGL10.EGL_NO_SURFACE;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    private void release() {
        // Quitting is posted, so any tasks already queued still run first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Looper myLooper = Looper.myLooper();
                if (myLooper != null) {
                    myLooper.quit();
                }
            }
        });
        try {
            // join on the GL thread itself would never return; when destroy runs this on that
            // thread, the join is skipped.
            if (Thread.currentThread() != mThread) {
                mThread.join();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mReleased = true;
    }

    /**
     * The drawn frame is only visible to callers through a later getBitmap.
     */
    public void render() {
        if (mRenderer == null) {
            Log.e(TAG, "getBitmap: Renderer was not set.");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRenderer.onRenderFrame(mEglCore.getGL());
            }
        });

    }

    /**
     * The callback runs on the GL thread with a new bitmap; without a renderer it is called at
     * once on the caller's thread with null.
     */
    public void getBitmap(final Callback callback) {
        if (mRenderer == null) {
            Log.e(TAG, "getBitmap: Renderer was not set.");
            callback.result(null);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                convertToBitmap();
                callback.result(mBitmap);
            }
        });
    }

    public void saveBitmapToFile(String filename) {
        // Runs on the caller's thread and writes the bitmap from the last getBitmap at JPEG
        // quality 90; nothing is written when there is no bitmap or the name is empty.
        if (mBitmap != null && !TextUtils.isEmpty(filename)) {
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(filename));
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Must run on the GL thread after a frame; reads width×height RGBA pixels packed four bytes
     * per int.
     */
    private void convertToBitmap() {
        int[] pixelMirroredArray = new int[mWidth * mHeight];
        IntBuffer pixelBuffer = IntBuffer.allocate(mWidth * mHeight);
        mEglCore.getGL().glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);
        // Example with height 4: source row 0 lands in row 3, so index j maps to 3*width+j.
        int[] pixelArray = pixelBuffer.array();
        // GL rows start at the bottom; flip vertically for the bitmap
        for (int i = 0; i < mHeight; i++)
            for (int j = 0; j < mWidth; j++)
                pixelMirroredArray[(mHeight - i - 1) * mWidth + j] = pixelArray[i * mWidth + j];
        // copyPixelsFromBuffer copies bytes unchanged, and ARGB_8888 keeps its bytes in RGBA order
        // in memory, so no channel swap is done.
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mBitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixelMirroredArray));

    }

    public interface Callback {
        void result(Bitmap bitmap);
    }

}
