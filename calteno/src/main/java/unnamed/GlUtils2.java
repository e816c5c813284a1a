/*
 * Reads one OpenGL integer by building a temporary offscreen EGL context, querying glGetIntegerv
 * while that context is current, and then tearing everything down. The two readers take the same
 * steps through the EGL10 and EGL14 APIs, with different attribute lists and with GLES10 or GLES20
 * for the query. getMaxTextureSize picks the EGL14 reader on API 17 and above. It returns 0 for
 * any Exception, and both readers also return 0 when no config matches.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GlUtils2 {
   private GlUtils2() {
   }

   @TargetApi(14)
   public static int readMaxTextureSizeEgl10() {
      EGL10 egl = (EGL10)EGLContext.getEGL();
      EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
      int[] version = new int[2];
      // The display must be initialized before a config can be chosen; version receives the major
      // and minor numbers.
      egl.eglInitialize(display, version);
      int[] attributes = new int[]{12351, 12430, 12329, 0, 12339, 1, 12344};
      EGLConfig[] configs = new EGLConfig[1];
      int[] configsCount = new int[1];
      // Only one config is requested, and configsCount says how many were written, so 0 means
      // nothing matched and no surface or context is made.
      egl.eglChooseConfig(display, attributes, configs, 1, configsCount);
      if (configsCount[0] == 0) {
         return 0;
      } else {
         EGLConfig config = configs[0];
         int[] attributes2 = new int[]{12375, 64, 12374, 64, 12344};
         EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attributes2);
         int[] contextAttributes = new int[]{12440, 1, 12344};
         EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);
         // glGetIntegerv reads from the context current on this thread, so the pbuffer surface and
         // context are bound before the query.
         egl.eglMakeCurrent(display, surface, surface, context);
         int[] maxSize = new int[1];
         GLES10.glGetIntegerv(3379, maxSize, 0);
         // Unbinds first so the surface and context destroyed next are no longer current on this
         // thread, then terminates the display that was initialized above.
         egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
         egl.eglDestroySurface(display, surface);
         egl.eglDestroyContext(display, context);
         egl.eglTerminate(display);
         return maxSize[0];
      }
   }

   @TargetApi(17)
   public static int readMaxTextureSizeEgl14() {
      android.opengl.EGLDisplay display = EGL14.eglGetDisplay(0);
      int[] version = new int[2];
      // The offset arguments write major into slot 0 and minor into slot 1 of the same array.
      EGL14.eglInitialize(display, version, 0, version, 1);
      int[] attributes = new int[]{12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344};
      android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
      int[] configsCount = new int[1];
      EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, configsCount, 0);
      if (configsCount[0] == 0) {
         return 0;
      } else {
         android.opengl.EGLConfig config = configs[0];
         int[] attributes2 = new int[]{12375, 64, 12374, 64, 12344};
         android.opengl.EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, attributes2, 0);
         int[] contextAttributes = new int[]{12440, 2, 12344};
         android.opengl.EGLContext context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
         EGL14.eglMakeCurrent(display, surface, surface, context);
         int[] maxSize = new int[1];
         // The EGL14 reader queries through GLES20, where the EGL10 reader uses GLES10.
         GLES20.glGetIntegerv(3379, maxSize, 0);
         EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
         EGL14.eglDestroySurface(display, surface);
         EGL14.eglDestroyContext(display, context);
         EGL14.eglTerminate(display);
         return maxSize[0];
      }
   }

   public static int getMaxTextureSize() {
      try {
         // EGL14 classes exist from API 17, which matches the TargetApi annotations on the two
         // readers.
         return Build.VERSION.SDK_INT >= 17 ? readMaxTextureSizeEgl14() : readMaxTextureSizeEgl10();
      } catch (Exception e) {
         return 0;
      }
   }
}
