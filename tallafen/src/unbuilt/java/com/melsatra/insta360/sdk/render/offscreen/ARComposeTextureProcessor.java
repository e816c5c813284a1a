/*
 * Adapts the pano renderer to DirectTextureFilter so an external compositor can draw its texture
 * through the renderer into a framebuffer it names. init runs with an EGL context already current:
 * it gets a renderer from the Callback for the source built from path, points post-processing
 * output at the target framebuffer, runs the surface lifecycle, seeds a placeholder texture with
 * the AR metadata offset, and sets rotation on the last post-processing component.
 * filterToCurrentFb then swaps in each input texture id and draws one frame. deInit tears the
 * renderer down and drops all references.
 */
package com.melsatra.insta360.sdk.render.offscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.melsatra.arcompose.DirectTextureFilter;
import com.melsatra.arcompose.TextureType;
import com.melsatra.insta360.arutils.metadata.ARMetadataRetriever;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.SourceFactory;
import com.melsatra.insta360.sdk.R;
import com.melsatra.insta360.sdk.render.renderer.Insta360PanoRenderer;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.rajawali3d.postprocessing.IPostProcessingComponent;

@NBSInstrumented
public class ARComposeTextureProcessor implements DirectTextureFilter {

    private static final String TAG = "ARCTextureAdapter";

    private int mWidth;
    private int mHeight;
    private Context mContext;
    private ISource mSource;
    private Insta360PanoRenderer mRenderer;
    private boolean mInited;
    private Callback mCallback;

    /**
     * Lets the owner pick which renderer handles the source built from path.
     */
    public interface Callback {
        Insta360PanoRenderer getRenderer(ISource source);
    }

    public ARComposeTextureProcessor(Context context, String path, Callback callback) {
        mCallback = callback;
        mContext = context;
        mSource = SourceFactory.create(path);
    }

    @Override
    public int filterToCurrentFb(int input) {
        // Uses whatever context is current on the calling thread; this class creates no context of
        // its own.
        EGL10 eglInstance = (EGL10) EGLContext.getEGL();
        EGLContext currentContext = eglInstance.eglGetCurrentContext();
        // Only the texture id is swapped, so no upload happens per frame and the input texture
        // stays owned by the caller.
        mRenderer.getTextureHolder().getTexture().setTextureId(input);
        mRenderer.onRenderFrame((GL10) currentContext.getGL());
        // Leaves culling and depth testing off for the caller's later draws on the same context.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        return 0;
    }

    @Override
    public int init(int width, int height, TextureType textureType, int target, boolean yRotate) {
        EGL10 eglInstance = (EGL10) EGLContext.getEGL();
        EGLContext currentContext = eglInstance.eglGetCurrentContext();
        mWidth = width;
        mHeight = height;
        mRenderer = mCallback.getRenderer(mSource);
        mRenderer.getPostProcessingManager().setTargetFb(target);
        mRenderer.onResume();
        mRenderer.onRenderSurfaceCreated(null, (GL10) currentContext.getGL(), -1, -1);
        mRenderer.onRenderSurfaceSizeChanged((GL10) currentContext.getGL(), mWidth, mHeight);
        Log.i(TAG, " target:"+target);
        // The placeholder texture is decoded from a raw resource and sized to the filter;
        // loadTexture recycles the decoded bitmap.
        ISource source = SourceFactory.createSourceFromTexture(loadTexture(NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.raw.black)), mWidth, mHeight);
        // The offset is looked up by the source's data string and type.
        source.updateOffset(ARMetadataRetriever.getInstance().getOffset(mSource.getData().toString(), mSource.getType()));
        mRenderer.setTextureDirty(source);
        List<IPostProcessingComponent> pclist = mRenderer.getPostProcessingManager().getComponents();
        // The post-processing list must hold at least one component; yRotate is applied to the
        // last one only.
        IPostProcessingComponent lastcom = pclist.get(pclist.size() - 1);
        lastcom.setRotated(yRotate);
        Log.i(TAG, " yRotated:"+yRotate);
        mRenderer.onRenderFrame((GL10) currentContext.getGL());
        mInited = true;
        return 0;
    }

    @Override
    public void deInit() {
        // Renderer callbacks run only after init has finished; deInit before init just clears
        // references.
        if (mInited && mRenderer != null) {
            mRenderer.onPause();
            mRenderer.onDestroy();
            mRenderer.onRenderSurfaceDestroyed(null);
            mRenderer = null;
        }
        mContext = null;
        mCallback = null;
        mSource = null;
        mInited = false;
    }

    /**
     * Needs a current GL context and returns the new texture name. The bitmap is recycled here, so
     * callers must not use it afterward.
     */
    public int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        //生成一个纹理
        GLES20.glGenTextures(1, textures, 0);
        //将此纹理绑定为当前活动的纹理单元
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        //设置纹理属性
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        //设置环绕方向T
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        //根据以上指定的参数，生成一个2D纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has already uploaded the pixels, so the bitmap's memory can be freed.
        bitmap.recycle();
        return textures[0];
    }
}
