/*
 * Base for render filters backed by a native instance. The constructor creates the native object
 * only when the shared library is loaded, and isValid gates use until release frees it. Any thread
 * can queue Runnables with runOnRender, and render drains them in order on the rendering thread
 * before it hands off to the subclass's onRender.
 */
package com.renvino.media;

import java.util.LinkedList;

public abstract class LLVOFilter {
    private long mNativeHandle;
    private boolean mReleased;
    private final LinkedList<Runnable> mRunOnRender = new LinkedList();

    public LLVOFilter() {
        SoLoader.tryLoadResources();
        if (SoLoader.isValid()) {
            this.mNativeHandle = _nativeCreateInstance();
        }
    }

    private native long _nativeCreateInstance();

    private native void _nativeRelease(long j);

    /**
     * Runs while holding the queue lock, which is reentrant, so a task that queues another task
     * gets that task run by this same loop. Other threads that call runOnRender wait until
     * draining ends. A task that throws has already been removed, and its exception propagates out
     * of render.
     */
    private void runPendingOnRenderTasks() {
        synchronized (this.mRunOnRender) {
            while (!this.mRunOnRender.isEmpty()) {
                this.mRunOnRender.removeFirst().run();
            }
        }
    }

    public boolean isValid() {
        return !this.mReleased && SoLoader.isValid() && this.mNativeHandle != 0;
    }

    public long nativeHandle() {
        return this.mNativeHandle;
    }

    public abstract void onDestory();

    public abstract int onGLContextAttached();

    public abstract void onGLContextDetached();

    public abstract int onInit();

    public abstract int onRender(int i, long j);

    public void onProtocolUpdate(String directKey, String key, String value, String text, String resDir) {
    }

    public abstract void onViewPortChanged(int i, int i2);

    /**
     * Drops pending tasks before freeing the native object. Afterwards isValid is false, so
     * repeated calls do nothing.
     */
    public void release() {
        if (isValid()) {
            synchronized (this.mRunOnRender) {
                this.mRunOnRender.clear();
            }
            _nativeRelease(this.mNativeHandle);
            this.mReleased = true;
        }
    }

    public void removeRunable(Runnable runnable) {
        synchronized (this.mRunOnRender) {
            this.mRunOnRender.remove(runnable);
        }
    }

    public final int render(int texId, long len) {
        runPendingOnRenderTasks();
        return onRender(texId, len);
    }

    public void runOnRender(Runnable runnable) {
        synchronized (this.mRunOnRender) {
            this.mRunOnRender.addLast(runnable);
        }
    }
}
