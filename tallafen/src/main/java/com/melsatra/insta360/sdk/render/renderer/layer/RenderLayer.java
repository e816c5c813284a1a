/*
 * Draws a screen-aligned quad placed by a pixel rectangle inside a viewport and shows the texture
 * of its own RenderTarget. The constructor stores the geometry, then applyLayout turns pixels into
 * the quad's scale and position, initMaterial builds a default or custom-shader material, and
 * createRenderTarget sizes the target to the layer in pixels before its texture is bound to the
 * material. onKeyUp hit-tests touches against the pixel rectangle and reports the point as
 * fractions of the layer to the click listener. onSizeChanged keeps the layer's fraction of the
 * viewport when the viewport size changes.
 */
package com.melsatra.insta360.sdk.render.renderer.layer;

import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.primitives.ScreenQuad;
import org.rajawali3d.renderer.RenderTarget;

public class RenderLayer extends ScreenQuad {

    private OnClickListener clickListener;
    protected String layerName;
    //position in screen space
    protected double screenX, screenY;
    //width/height in screen space
    protected double width, height;
    //width/height of fatherView;
    protected double viewportWidth, viewportHeight;
    protected RenderTarget renderTarget;
    private Material material;
    protected Map<String, RenderTarget> renderTargets = new HashMap<String, RenderTarget>();

    public RenderLayer(String name, double x, double y, double width, double height,
                       double viewportWidth, double viewportHeight) {
        this(name, x, y, width, height,
                viewportWidth, viewportHeight, false);
    }

    /**
     * Steps run in order: applyLayout needs the fields just set, and the material and render
     * target must exist before setMaterial and bindTexture use them. With addShader the
     * raw-resource shaders are used and the layer becomes transparent.
     */
    public RenderLayer(String name, double x, double y, double width, double height,
                       double viewportWidth, double viewportHeight, boolean addShader) {
        Insta360Log.i("xym", "x :" + x + " y:" + y + " width:" + width + " height:" + height + " viewportwidth:" + viewportWidth + "viewPortHeight:" + viewportHeight);
        layerName = name;
        this.screenX = x;
        this.screenY = y;
        this.width = width;
        this.height = height;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        setName(name);
        applyLayout();
        initMaterial(addShader);
        //设置renderTarget和材质
        createRenderTarget();
        setMaterial(material);

        bindTexture(material, renderTarget);
    }

    /**
     * Returns false while hidden. The test is inclusive on every edge and uses top-left pixel
     * coordinates. For a layer at (100,50) sized 200x100, a touch at (200,100) gives onClick(0.5,
     * 0.5). Any hit returns true, even with no listener set.
     */
    public boolean onKeyUp(MotionEvent event) {
        if (!isVisible())
            return false;
        //onKeyUp一些判断逻辑
        if (event.getX() >= screenX && event.getX() <= (screenX + width) &&
                event.getY() >= screenY && event.getY() <= (screenY + height)) {
            Log.i(getName(), "mX:" + screenX + " mY:" + screenY + " mWidth:" + width + " mHeight:" + height);
            Log.i(getName(), "x:" + event.getX() + " y:" + event.getY());
            if (clickListener != null) {
                double x = (event.getX() - screenX) / width;
                double y = (event.getY() - screenY) / height;
                clickListener.onClick(x, y);
            }
            return true;
        }
        return false;
    }

    /**
     * Scale is the layer's share of the viewport; the centre offset is divided by the viewport
     * size, and Y is negated because screen Y grows downward. Viewport 1000x800 with a layer at
     * (0,0) sized 500x400 gives scale 0.5, 0.5, X = (0+250-500)/1000 = -0.25 and Y =
     * -(0+200-400)/800 = 0.25.
     */
    private void applyLayout() {
        setScaleX(width / viewportWidth);
        setScaleY(height / viewportHeight);
        setX((screenX + width / 2 - viewportWidth / 2) / viewportWidth);
        setY(-(screenY + height / 2 - viewportHeight / 2) / viewportHeight);

    }

    private void initMaterial(boolean addShader) {

        if (addShader) {
            VertexShader vs = new VertexShader(R.raw.vr_vertex_shader);
            FragmentShader fs1 = new FragmentShader(R.raw.vr1_fragment_shader);
            vs.setNeedsBuild(false);
            fs1.setNeedsBuild(false);
            material = new Material(vs, fs1);
            material.setColorInfluence(0f);
            setTransparent(true);
        } else {
            material = new Material();
            material.setColorInfluence(0f);
        }
    }

    private void createRenderTarget() {
        // Pixel sizes are truncated to int, so a width of 200.7 becomes 200.
        renderTarget = new RenderTarget(layerName + "_RenderTarget", (int) width, (int) height);

        // Exact double comparison: the target is fullscreen only when the layer's size equals the
        // viewport's size.
        if (viewportWidth == width && viewportHeight == height) {
            renderTarget.setFullscreen(true);
        } else {
            renderTarget.setFullscreen(false);
        }
    }

    /**
     * A TextureException from addTexture is only printed, and the material is left without that
     * texture.
     */
    public void bindTexture(Material material, RenderTarget renderTarget) {
        try {
            material.addTexture(renderTarget.getTexture());
        } catch (ATexture.TextureException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Width and height are rebuilt from the scale applyLayout set, so scaleX 0.5 with a new width
     * of 1200 gives 600. screenX, screenY and the quad's position are not changed here.
     */
    public void onSizeChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        this.width = viewportWidth * getScaleX();
        this.height = viewportHeight * getScaleY();
        renderTarget.setWidth((int) this.width);
        renderTarget.setHeight((int) this.height);

    }


    @Override
    public void destroy() {
    }

    /**
     * Matches the GL viewport to the layer's pixel size, the same truncated size the render target
     * was created with.
     */
    public void setViewPortSize() {
        GLES20.glViewport(0, 0, (int) width, (int) height);
    }

    public RenderTarget getRenderTarget() {
        return renderTarget;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getScreenX() {
        return this.screenX;
    }

    public double getScreenY() {
        return this.screenY;
    }


    /**
     * Both values run from 0 to 1, measured from the layer's top-left corner.
     */
    public interface OnClickListener {
        void onClick(double percentX, double percentY);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

}
