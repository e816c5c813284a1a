package com.melsatra.insta360.sdk.render.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.SOURCE_TYPE;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.controller.PanoramaController;
import com.melsatra.insta360.sdk.render.player.IPlayerFactory;
import com.melsatra.insta360.sdk.render.player.PlayerCallback;
import com.melsatra.insta360.sdk.render.player.PlayerDelegate;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.screen.DoubleScreen;
import com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the panorama SDK's renderer: the GL drawing of the panorama (BasePanoRenderer on the
 * customised Rajawali build) is not rebuilt. It keeps what the player screen works with: the
 * player made by the factory (through the texture holder's PlayerDelegate), the source manager,
 * which opens a video source in that player, and the controllers, which get the view's touches.
 */
public class Insta360PanoRenderer implements PlayerCallback {
    private static int nextId = 1;
    private final int id = nextId++;
    private final TextureHolder textureHolder;
    private final SourceManager sourceManager = new SourceManager();
    private final ControllerManager controllerManager = new ControllerManager();

    public Insta360PanoRenderer(Context context, IRenderEffectStrategy renderEffectStrategy, IPlayerFactory playerFactory,
            RenderModel renderModel, DoubleScreen doubleScreen) {
        PlayerDelegate playerDelegate = new PlayerDelegate();
        playerDelegate.setPlayer(playerFactory.makePlayer(this));
        textureHolder = new TextureHolder(context, playerDelegate, null);
    }

    public int getId() {
        return id;
    }

    public TextureHolder getTextureHolder() {
        return textureHolder;
    }

    public SourceManager getSourceManager() {
        return sourceManager;
    }

    public ControllerManager getControllerManager() {
        return controllerManager;
    }

    public void pause() {
    }

    public void resume() {
    }

    /** The GL surface's life (an off-screen surface drives it too): nothing is drawn. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onRenderSurfaceCreated(EGLConfig config, GL10 gl, int width, int height) {
    }

    public void onRenderSurfaceSizeChanged(GL10 gl, int width, int height) {
    }

    public void onRenderFrame(GL10 gl) {
    }

    public void onRenderSurfaceDestroyed(SurfaceTexture surface) {
    }

    public void onDestroy() {
        controllerManager.destroy();
        textureHolder.release();
    }

    /** Opens sources: a video or live stream is given to the player, which prepares it. */
    public class SourceManager {
        public void start(ISource source) {
            if (source == null) {
                return;
            }
            SOURCE_TYPE type = source.getType();
            if (type == SOURCE_TYPE.VIDEO || type == SOURCE_TYPE.LIVE_STREAM) {
                try {
                    textureHolder.initTexture(Insta360PanoRenderer.this, source);
                } catch (SourceException e) {
                    Insta360Log.e("Insta360PanoRenderer", e.getMessage());
                    return;
                }
                textureHolder.setDataSource((String) source.getData());
            }
        }
    }

    /** The controllers by name; each gets the view's touch events. */
    public class ControllerManager {
        private final Map<String, PanoramaController> controllers = new LinkedHashMap<>();

        public void addController(String name, PanoramaController controller) {
            controllers.put(name, controller);
        }

        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = false;
            for (PanoramaController controller : controllers.values()) {
                handled |= controller.onTouchEvent(event);
            }
            return handled;
        }

        void destroy() {
            for (PanoramaController controller : controllers.values()) {
                controller.destroy();
            }
            controllers.clear();
        }
    }
}
