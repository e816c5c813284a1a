/*
 * Runs OpenGL work for textures keyed by string on a pool of HandlerThread workers. Each key is
 * hashed to one worker, so every load and release for that key runs on one thread in posting
 * order. loadAsset reuses or creates the EGL surface behind a Flutter SurfaceTexture entry,
 * uploads the bitmap into a temporary texture, draws it, swaps and reports the entry id. It then
 * records the surface in the shared resourceWrappers map. release later removes that record,
 * releasing the surface on the worker and the Flutter entry on the main thread. The static
 * textureKeys list and counter track surfaces made and not yet released.
 */
package com.uc.flutterllvo.gl;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.uc.flutterllvo.snapshot.SnapshotWrapper;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import unnamed.EglContext;
import unnamed.GlTextureRenderer;
import unnamed.TextureSurface;

public class AlbumGLManager {
    /**
     * Shared by every instance and guarded by its own monitor; a second loadAsset with the same
     * key redraws into the stored surface, and releaseOnWorker finds here what to free.
     */
    public static final HashMap<String, ResourceWrapper> resourceWrappers = new HashMap<>();
    private class GLWorkerThread extends HandlerThread {
        /**
         * Set on this thread by the task posted in the constructor; loadAsset reads it to build a
         * TextureSurface on this context, so it is only usable inside tasks run by this thread's
         * handler.
         */
        ThreadLocal<EglContext> threadContext;

        GLWorkerThread(String name) {
            super(name);
        }
    }

    private class ResourceWrapper {
        final EglContext context;
        final TextureSurface surface;
        final TextureRegistry.SurfaceTextureEntry entry;
        final String key;
        final int textureId;

        ResourceWrapper(EglContext context, TextureSurface surface, TextureRegistry.SurfaceTextureEntry entry, String key, int textureId) {
            this.context = context;
            this.surface = surface;
            this.entry = entry;
            this.key = key;
            this.textureId = textureId;
        }

        @Override
        public String toString() {
            // Gives for example "img&5@textureId=3"; used when logging an entry that a put
            // replaced.
            return String.format(Locale.CHINA, "%s@textureId=%d", key, textureId);
        }
    }

    public AlbumGLManager() {
        workerHandlers = new ArrayList<>(workerCount);
        workerThreads = new ArrayList<>(workerCount);
        running = new AtomicBoolean(true);
        mainHandler = new Handler(Looper.getMainLooper());
        // Worked example: 8 cores give (8 - 2) / 2 = 3 workers, while 2 or 3 cores give 0, which
        // is raised to 1.
        final int coreSize = Runtime.getRuntime().availableProcessors();
        // 工作线程使用一半的资源
        workerCount = Math.max((coreSize - 2) / 2, 1);
        for (int i = 0; i < workerCount; i++) {
            final GLWorkerThread workerThread = new GLWorkerThread("album_gl_worker" + i);
            workerThread.start();
            final Handler workerHandler = new Handler(workerThread.getLooper());
            // Posted rather than run here so the EGL context and renderer are made on the worker
            // thread itself; tasks posted later to the same handler run after it and find the
            // context set.
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    workerThread.threadContext = new ThreadLocal<>();
                    workerThread.threadContext.set(new EglContext(null, 0));
                    eglCore = new GlTextureRenderer();
                    eglCore.initialize();
                }
            });
            // Index i of workerHandlers is the handler of worker i; loadAsset and releaseOnWorker
            // pick one by key hash.
            workerHandlers.add(workerHandler);
            workerThreads.add(workerThread);
        }
    }

    private int workerCount;
    private Handler mainHandler;
    private AtomicBoolean running;
    private List<Handler> workerHandlers;
    private List<Thread> workerThreads;
    private GlTextureRenderer eglCore;
    private String tag = "AlbumGLManager";
    private boolean logEnabled;


    public void loadAsset(final String key, final Bitmap bitmap, final TextureRegistry.SurfaceTextureEntry textureEntry, final GLRegisterCallback callback, final long recordId, final SnapshotWrapper.PerformanceCallback performanceCallback, final int width, final int height) {
        // The key hash picks the worker: a hash of 7 with 3 workers goes to worker 1, so loads and
        // releases for one key are serialised on one thread.
        workerHandlers.get(Math.abs(key.hashCode()) % workerCount).post(new Runnable() {
            @Override
            public void run() {
                // A null bitmap is reported as -1 without touching GL state.
                if (bitmap == null) {
                    callback.onRegister(-1);
                    return;
                }
                final HashMap<String, Long> performanceRecord = new HashMap<>();
                performanceRecord.put("javaHandleBitmap", System.currentTimeMillis());
                int canvasWidth = width;
                int canvasHeight = height;
                // Non-null only while a surface made in this call is not yet stored in
                // resourceWrappers, so the catch block undoes only that creation.
                TextureSurface createdSurface = null;
                try {
                    if (logEnabled) {
                        Log.e(tag, key + "@loadAsset w=" + bitmap.getWidth() + ",h=" + bitmap.getHeight());
                    }
                    long start = System.currentTimeMillis();
                    final TextureSurface surface;
                    final GLWorkerThread thread = (GLWorkerThread) Thread.currentThread();
                    ResourceWrapper oldResourceWrapper = null;
                    synchronized (resourceWrappers) {
                        oldResourceWrapper = resourceWrappers.get(key);
                    }
                    if (oldResourceWrapper != null) {
                        //已经创建过纹理
                        surface = oldResourceWrapper.surface;
                    } else {
                        // First load for this key: the Flutter entry's SurfaceTexture becomes the
                        // EGL target, sized to the requested canvas rather than to the bitmap.
                        SurfaceTexture surfaceTexture = textureEntry.surfaceTexture();
                        // The counter and textureKeys are raised together here and lowered
                        // together on failure or release.
                        mSurfaceTextureCounter.incrementAndGet();
                        synchronized (textureKeys) {
                            textureKeys.add(key);
                        }
                        if (logEnabled) {
                            Log.e(tag, key + "@mSurfaceTextureCounter++ = " + mSurfaceTextureCounter.get());
                        }
                        surfaceTexture.setDefaultBufferSize(canvasWidth, canvasHeight);
                        surface = new TextureSurface(thread.threadContext.get(), surfaceTexture);
                        createdSurface = surface;
                    }
                    // Binds the EGL context to this surface on the current thread so the GL calls
                    // below draw into it.
                    surface.makeCurrent();
                    // Both timestamps go to the adapter through performanceCallback on this worker
                    // thread, before the upload starts.
                    performanceRecord.put("javaSwapBuffersEndTime", System.currentTimeMillis());
                    performanceCallback.updatePerformanceRecord(recordId, performanceRecord);
                    if (logEnabled) {
                        Log.e(tag, key + "@EglTime=" + (System.currentTimeMillis() - start));
                    }
                    //upload bitmap
                    int[] textureId = new int[1];
                    // The texture lives only for this frame: it is filled from the bitmap, drawn
                    // at canvas size and deleted after the swap.
                    GLES20.glGenTextures(1, textureId, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
                    //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
                    GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                    //设置缩小过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
                    GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                    //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                    GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                    //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
                    GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
                    // Uploads level 0 with the bitmap's own size and format, which may differ from
                    // the canvas size that renderFrame is given.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    if (logEnabled) {
                        Log.e(tag, key + "@SubImgTime=" + (System.currentTimeMillis() - start) + ", textureId=" + textureId[0]);
                    }
                    start = System.currentTimeMillis();
                    eglCore.renderFrame(textureId[0], canvasWidth, canvasHeight);
                    if (logEnabled) {
                        Log.e(tag, key + "@drawTime=" + (System.currentTimeMillis() - start));
                    }
                    start = System.currentTimeMillis();
                    // Presents the frame to the SurfaceTexture that Flutter shows under
                    // textureEntry.id().
                    surface.swapBuffers();
                    if (logEnabled) {
                        Log.e(tag, key + "@swapTime=" + (System.currentTimeMillis() - start));
                    }
                    // Reports the Flutter entry id, narrowed to int, not the GL texture id.
                    callback.onRegister((int) textureEntry.id());
                    // Only a newly created surface is stored; clearing createdSurface afterwards
                    // keeps a later exception from releasing a surface the map now holds.
                    if (null == oldResourceWrapper) {
                        ResourceWrapper resourceWrapper = new ResourceWrapper(thread.threadContext.get(), surface, textureEntry, key, textureId[0]);
                        synchronized (resourceWrappers) {
                            ResourceWrapper previous = resourceWrappers.put(key, resourceWrapper);
                            if (previous != null) {
                                Log.e(tag, "old=" + previous);
                            }
                        }
                        createdSurface = null;
                    }
                    GLES20.glDeleteTextures(1, textureId, 0);
                } catch (Exception e) {
                    // The entry stays with its owner, which may load into it again.
                    if (createdSurface != null) {
                        // Rolls back the creation steps: surface, one key entry, one count.
                        createdSurface.release();
                        synchronized (textureKeys) {
                            textureKeys.removeFirstOccurrence(key);
                        }
                        mSurfaceTextureCounter.decrementAndGet();
                    }
                    // Any failure, including in the GL calls, reaches the caller as -1.
                    callback.onRegister(-1);
                }
            }
        });
    }

    public interface GLRegisterCallback {
        void onRegister(int textureId);
    }

    /**
     * 绑定该key的纹理将会被释放
     *
     * @param key      纹理绑定的key
     * @param callback 监听释放是否成功
     */
    public void release(final String key, final Runnable callback) {
        // Once running is false, requests are dropped and the callback is never run.
        if (!running.get()) {
            return;
        }
        releaseOnWorker(key, callback);
    }

    private void releaseOnWorker(final String key, final Runnable callback) {
        // Same hash as loadAsset, so this release is queued behind any earlier load for the key on
        // that worker.
        final int workerId = Math.abs(key.hashCode()) % workerCount;
        workerHandlers.get(workerId).post(new Runnable() {
            @Override
            public void run() {
                // The lock is held for the whole release; the inner block on the same monitor just
                // re-enters it.
                synchronized (resourceWrappers) {
                    final ResourceWrapper wrapper = resourceWrappers.get(key);
                    if (null != wrapper) {
                        if (logEnabled) {
                            Log.w(tag, key + "@resourceWrapper found");
                        }
                        // The EGL surface is released on the worker thread that made it, while the
                        // Flutter entry is released on the main thread below.
                        wrapper.surface.release();
                        synchronized (textureKeys) {
                            textureKeys.removeFirstOccurrence(key);
                        }
                        synchronized (resourceWrappers) {
                            resourceWrappers.remove(wrapper.key);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.entry.release();
                                // The counter drops only once the entry is released on the main
                                // thread, so it lags the map removal.
                                mSurfaceTextureCounter.decrementAndGet();
                                if (logEnabled) {
                                    Log.e(tag, wrapper.key + "@mSurfaceTextureCounter-- = " + mSurfaceTextureCounter.get());
                                }
                            }
                        });
                        // Runs on the worker thread, possibly before the entry release above, and
                        // is skipped when no wrapper is found.
                        if (callback != null) {
                            callback.run();
                        }
                    } else {
                        if (logEnabled) {
                            Log.w(tag, key + "@resourceWrapper is Null");
                        }
                    }
                }
            }
        });
    }

    /**
     * Keys of surfaces created and not yet released, in creation order; guarded by its own
     * monitor.
     */
    public static final LinkedList<String> textureKeys = new LinkedList<>();
    /**
     * Shared by all instances; raised on creation, lowered on failed creation or after the entry
     * is released.
     */
    private static AtomicInteger mSurfaceTextureCounter = new AtomicInteger();

}
