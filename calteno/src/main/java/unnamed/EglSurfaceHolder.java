/*
 * Pairs one EGL surface with a shared EglContext and creates, makes current, presents and releases
 * that surface through it. A holder has at most one window surface at a time, because
 * createWindowSurface throws while one exists. To create a new one, first call releaseSurface,
 * which resets the handle to EGL_NO_SURFACE.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * Surface持有者类
 */

@TargetApi(17)
public class EglSurfaceHolder {

    public EglContext eglCore;//传递了GLContext的core
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public int width = -1;
    public int height = -1;

    public EglSurfaceHolder(EglContext core) {
        eglCore = core;
    }

    //为EglCore设置好surface
    public void createWindowSurface(Object surface) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = eglCore.createWindowSurface(surface);
    }
    /**
     * Makes our EGL context and surface current.
     * 设置用于本线程当前openGL context的surface
     */
    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public void releaseSurface() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        // A value of -1 marks width and height as unknown until they are set again.
        width = height = -1;
    }

    /**
     * 交换surface中的两块buffer，以便绘制下一帧数据
     */
    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }
}
