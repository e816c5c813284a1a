/*
 * Abstract Rajawali renderer that draws a render model into a list of render layers, then
 * composites them through post-processing to the screen. Subclasses supply the layers through
 * initLayers, wrap each layer's draw with onRenderBefore and onRenderAfter, and must assign
 * renderModel before initScene runs. onRenderSurfaceSizeChanged records the surface size and calls
 * initScene while K is false. That first call fills the layer list, attaches each layer to the
 * layer scene, registers its render target and sizes post-processing. Each frame renders the model
 * scene once per visible layer, then draws the layer scene to framebuffer 0. onDestroy detaches
 * the view, drops context references and releases scenes, layers, model and textures.
 */
package com.melsatra.insta360.sdk.render.renderer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.helper.RendererHelper;
import com.melsatra.insta360.sdk.render.renderer.layer.RenderLayer;
import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;
import com.melsatra.insta360.sdk.render.renderer.model.sticker.StickerModel;
import com.melsatra.insta360.sdk.render.util.CameraFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.rajawali3d.postprocessing.PostProcessingManager;
import org.rajawali3d.postprocessing.passes.RenderPass;
import org.rajawali3d.renderer.RajawaliRenderer;
import org.rajawali3d.scene.RajawaliScene;

public abstract class BasePanoRenderer extends RajawaliRenderer {

    protected RendererHelper rendererHelper;
    protected PostProcessingManager postProcessingManager;
    protected RenderModel renderModel;

    protected TextureHolder textureHolder;
    protected RajawaliScene renderModelScene;
    protected RajawaliScene renderLayerScene;
    /**
     * Created in initScene and set back to null in onDestroy. The frame loop and the resize path
     * read it directly, so they must run only between those two calls.
     */
    private List<RenderLayer> renderLayers;

    public RajawaliScene getRenderModelScene() {
        return renderModelScene;
    }

    public RajawaliScene getRenderLayerScene() {
        return renderLayerScene;
    }

    /**
     * The layer scene is created here and becomes the post-processing pass, with a camera from
     * CameraFactory. The model scene is only taken later, in initScene.
     */
    public BasePanoRenderer(Context context) {
        super(context, true);
        rendererHelper = new RendererHelper(context);
        postProcessingManager = new PostProcessingManager();

        renderLayerScene = new RajawaliScene(this);
        postProcessingManager.addPass(new RenderPass(renderLayerScene, CameraFactory.createCamera(), 0));

        // A target framebuffer of 0 is the default framebuffer, so the last post-processing output
        // goes to the screen.
        setLastComponentRenderToScreen();

        Insta360Log.i("BasePanoRenderer", "init renderer");
    }

    public abstract List<RenderLayer> initLayers();

    public abstract void onRenderBefore(int index, RenderLayer renderLayer);

    public abstract void onRenderAfter(int index, RenderLayer renderLayer);

    @Override
    public void initScene() {

        this.rendererHelper.init();

        renderModelScene = this.getCurrentScene();

        List<RenderLayer> layers = initLayers();
        // A copy-on-write list, so the for-each loops in this method and in
        // onRenderSurfaceSizeChanged iterate over a snapshot. If initLayers returns null, the list
        // stays empty.
        renderLayers = Collections.synchronizedList(new CopyOnWriteArrayList<RenderLayer>());
        if (null != layers)
            renderLayers.addAll(layers);

        for (RenderLayer renderLayer : renderLayers) {
            renderLayerScene.addChild(renderLayer);
            // Each layer's target is registered with the renderer so the model scene can draw into
            // it in the frame loop.
            addRenderTarget(renderLayer.getRenderTarget());
        }

        addScene(renderLayerScene);

        // renderModel is never assigned in this class, so a subclass must set it before this line
        // runs.
        renderModelScene.switchCamera(this.renderModel.getCamera());
        // x and y hold the surface size that onRenderSurfaceSizeChanged stored just before calling
        // initScene.
        postProcessingManager.init(this, x, y);
    }

    public PostProcessingManager getPostProcessingManager() {
        return postProcessingManager;
    }

    public void setLastComponentRenderToScreen() {
        postProcessingManager.setTargetFb(0);
    }

    // Renders each visible layer into its own target, then runs post-processing to the screen.
    @Override
    protected void a(long ellapsedTime, double deltaTime) {

        // The loop is index-based, and the hooks receive list indices that count hidden layers
        // too. With layers [A hidden, B], layer B gets index 1.
        for (int i = 0; i < renderLayers.size(); i++) {
            if (!renderLayers.get(i).isVisible()) {
                continue;
            }

            // The model's camera is read again for every layer, so a camera swapped in the model
            // takes effect from the next layer on.
            renderModelScene.switchCamera(this.renderModel.getCamera());

            onRenderBefore(i, renderLayers.get(i));

            // Draws the model scene into this layer's render target rather than the screen. Each
            // visible layer gets its own copy of the scene.
            renderModelScene.render(ellapsedTime, deltaTime, renderLayers.get(i).getRenderTarget(), null);

            onRenderAfter(i, renderLayers.get(i));
        }

        // Restores the full surface viewport before the screen pass composites the layer targets.
        GLES20.glViewport(0, 0, x, y);

        if (postProcessingManager != null) {
            postProcessingManager.render(ellapsedTime, deltaTime);
        }
    }

    public void onDestroy() {

        Insta360Log.i("BasePanoRenderer", "onDestroy");

        // Detach the render surface view from its parent.
        if (u != null) {
            // Only a View can be detached from its parent, but u is cleared in every case.
            if (u instanceof View) {
                ViewParent viewParent = ((View) u).getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    Log.i("View", "removeView");
                    ((ViewGroup) viewParent).removeView((View) u);
                }
            }
            u = null;
        }

        // Drop the managers' references to the Activity context.
        if (t != null) {
            // Context references are cleared only for an Activity. Each of B and C is reset only
            // if it holds that same Activity.
            if (t instanceof Activity) {
                if (B != null) {
                    if (B.getContext() != null && B.getContext().equals(t)) {
                        B.setContext(null);
                    }
                }

                if (C != null) {
                    if (C.getContext() != null && C.getContext().equals(t)) {
                        C.setContext(null);
                    }
                }
            } else {
                Insta360Log.d("BasePanoRenderer", "Don't need to reset Manager context !");
            }
        } else {
            Insta360Log.e("BasePanoRenderer", "Renderer context is null, could not release!!");
        }
        t = null;

        if (rendererHelper != null) {
            rendererHelper.release();
            rendererHelper = null;
        }
        if (renderModelScene != null) {
            renderModelScene.destroyScene();
            renderModelScene = null;
        }
        if (renderLayerScene != null) {
            renderLayerScene.destroyScene();
            renderLayerScene = null;
        }

        if (renderLayers != null) {
            renderLayers.clear();
            renderLayers = null;
        }
        if (renderModel != null) {
            renderModel.deInit();
            renderModel = null;
        }
        if (textureHolder != null) {
            textureHolder.release();
            textureHolder = null;
        }
        // clear refs
        setFPSUpdateListener(null);
        // The frame loop checks postProcessingManager for null, but it does not check
        // renderLayers, which was cleared above.
        postProcessingManager = null;

    }

    @Override
    public void onRenderSurfaceCreated(EGLConfig config, GL10 gl, int width, int height) {
        super.onRenderSurfaceCreated(config, gl, width, height);
        Insta360Log.i("BasePanoRenderer", " surface created");
        Insta360Log.i("xym_test", "onRenderSurfaceCreated:" + Thread.currentThread().getName());
    }

    @Override
    public void onRenderSurfaceDestroyed(SurfaceTexture surface) {
        super.onRenderSurfaceDestroyed(surface);
        Insta360Log.i("xym_test", "onRenderSurfaceDestroyed:" + Thread.currentThread().getName());
    }

    @Override
    public synchronized void onRenderSurfaceSizeChanged(GL10 gl, int width, int height) {

        Insta360Log.i("xym_test", "onRenderSurfaceSizeChanged start width:" + width + " height:" + height + " " + Thread.currentThread().getName());
        Insta360Log.i("BasePanoRenderer", "onRenderSurfaceSizeChanged w:" + width + " height:" + height);
        Insta360Log.i("Insta", "onRenderSurfaceSizeChanged w:" + width + " height:" + height);

        this.x = width;
        this.y = height;

        StickerModel.sViewPortWidth = this.x;
        StickerModel.sViewPortHeight = this.y;

        // z and A override the viewport size whenever they are above -1. For example, with z=720,
        // A=-1 and a 1080x1920 surface, the viewport becomes 720x1920.
        setViewPort(z > -1 ? z : this.x, A > -1 ? A : this.y);

        // While K is false, the GL state is reset and both initScene and the current scene's
        // initScene run, all at the new size.
        if (!K) { // first call
            getCurrentScene().resetGLState();
            initScene();
            getCurrentScene().initScene();
        }

        // Without scene caching, B and C are reset and b() runs on every size change. With
        // caching, the layers and post-processing are resized instead.
        if (!getSceneCachingEnabled()) {
            B.reset();
            C.reset();
            b();
        } else if (getSceneCachingEnabled() && K) {
            for (RenderLayer renderLayer : renderLayers) {
                renderLayer.onSizeChanged(x, y);
            }
            if (null != postProcessingManager)
                postProcessingManager.setSize(x, y);
            B.taskReSize();
            c();
        }
        // Set only after both branches, so later size changes skip initScene. Rendering is
        // restarted on every call.
        K = true;
        startRendering();

        Insta360Log.i("xym_test", "onRenderSurfaceSizeChanged end ");
    }

    /**
     * Only logs and touches no playback or render state.
     */
    @Deprecated
    public void resume() {
        Insta360Log.i("BasePanoRenderer", "resume");
    }

    @Deprecated
    public void pause() {
        Insta360Log.i("BasePanoRenderer", "pause");
    }

    /**
     * Empty by default, for subclasses to handle touch input.
     */
    public void onTouchEvent(MotionEvent event) {
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    /**
     * Empty by default, for subclasses to override.
     */
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

}
