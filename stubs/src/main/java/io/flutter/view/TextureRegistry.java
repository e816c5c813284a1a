/*
 * Stand-in for the Flutter engine's TextureRegistry (io.flutter, an engine no registry serves): the
 * textures a plug-in draws into for a page, each a SurfaceTexture under an id.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
