/*
 * Stand-in for the streaming texture "g" of the customised Rajawali build that the panorama SDK was made with (the
 * served rajawali 1.1.970 lacks it): the served StreamingTexture, fed by an ISurfacePlayer instead of a MediaPlayer.
 * a(player) hands the texture's Surface to another player, a(listener) sets the frame listener, b() updates the
 * texture from the latest frame.
 */
package org.rajawali3d.materials.textures;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class g extends StreamingTexture {
    private final SurfaceHandOver handOver;

    public g(String name, ISurfacePlayer player, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this(name, new SurfaceHandOver(player), frameListener);
    }

    private g(String name, SurfaceHandOver handOver, SurfaceTexture.OnFrameAvailableListener frameListener) {
        super(name, handOver);
        this.handOver = handOver;
        handOver.texture = this;
        handOver.frameListener = frameListener;
    }

    public void a(ISurfacePlayer player) {
        handOver.player = player;
    }

    public void a(SurfaceTexture.OnFrameAvailableListener frameListener) {
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(frameListener);
        }
    }

    public void b() {
        update();
    }

    /** Hands the texture's Surface, once made, to the player. */
    private static class SurfaceHandOver implements ISurfaceListener {
        ISurfacePlayer player;
        g texture;
        SurfaceTexture.OnFrameAvailableListener frameListener;

        SurfaceHandOver(ISurfacePlayer player) {
            this.player = player;
        }

        @Override
        public void setSurface(Surface surface) {
            if (texture != null && frameListener != null) {
                texture.a(frameListener);
            }
            if (player != null) {
                player.setSurface(surface);
            }
        }
    }
}
