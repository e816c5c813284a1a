/*
 * Stand-in for the Flutter engine's FlutterRenderer (io.flutter, an engine no registry serves): the
 * engine's drawing surface and its texture registry. The stand-in engine runs no Dart code and draws
 * nothing, so there is no picture of the page to give; a texture a plug-in asks for is a SurfaceTexture
 * under the next id.
 */
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
    private final AtomicLong nextTextureId = new AtomicLong();

    /** The last frame drawn; none, as nothing is drawn. */
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        final long id = nextTextureId.getAndIncrement();
        final SurfaceTexture texture = new SurfaceTexture(0);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                texture.release();
            }
        };
    }
}
