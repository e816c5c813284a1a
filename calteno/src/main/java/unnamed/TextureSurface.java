/*
 * Passes the EglContext to the EglSurfaceHolder constructor, then the SurfaceTexture to
 * createWindowSurface. release() first calls releaseSurface. It releases the Surface only when
 * released is true, and clears the surface field whenever it was set.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class TextureSurface extends EglSurfaceHolder {
    public Surface surface;
    public SurfaceTexture surfaceTexture;

    public boolean released;

    public TextureSurface(EglContext eglContext, SurfaceTexture surfaceTexture) {
        super(eglContext);
        this.surfaceTexture = surfaceTexture;
        createWindowSurface(surfaceTexture);
    }

    public void release() {
        releaseSurface();
        if (null != surface) {
            if (released) {
                surface.release();
            }
            surface = null;
        }
    }
}
