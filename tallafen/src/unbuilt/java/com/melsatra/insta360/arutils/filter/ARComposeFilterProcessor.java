/*
 * Adapts a GPUImageFilter to the DirectTextureFilter interface. init allocates a full-screen quad,
 * records the output size, points the filter at the target framebuffer and sets its rotation.
 * filterToCurrentFb then draws a texture through the filter at that size and returns 0, and deInit
 * destroys the filter once. init has to succeed before filterToCurrentFb is called, since the
 * buffers and size are set there.
 */
package com.melsatra.insta360.arutils.filter;

import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.android.gpuimage.GPUImageFilter;
import com.melsatra.android.gpuimage.GPUImageFilterGroup;
import com.melsatra.arcompose.DirectTextureFilter;
import com.melsatra.arcompose.TextureType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class ARComposeFilterProcessor implements DirectTextureFilter {

    /**
     * Corners in the order bottom-left, bottom-right, top-left, top-right; each pairs with the
     * texture coordinate at the same index below.
     */
    private static float vertexCoords[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private static float textureCoords[] = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    private GPUImageFilter filter;

    private int width;

    private int height;

    private boolean initialized;

    private FloatBuffer textureBuffer;

    private FloatBuffer vertexBuffer;

    public ARComposeFilterProcessor(GPUImageFilter iFilter) {

        filter = iFilter;
    }

    @Override
    public int filterToCurrentFb(int textureId) {
        GLES20.glViewport(0, 0, width, height);
        filter.onDraw(textureId, vertexBuffer, textureBuffer);
        return 0;
    }

    @Override
    public int init(int width, int height, TextureType textureType, int targetFb, boolean yRotated) {

        // OES textures are refused with -1 before any state changes, so initialized stays false
        // and deInit does nothing.
        if (textureType == TextureType.GL2_OES) {
            Log.e("ARCFilterAdapter", "current filter not support oes texture");
            return -1;
        }

        // Four bytes per float in native byte order. The position is reset to 0 after put so the
        // filter reads from the first coordinate.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);
        Log.i("yRotated", "yRotated:" + yRotated);
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(textureCoords).position(0);

        this.width = width;
        this.height = height;

        filter.setTargetFb(targetFb);
        filter.init();
        filter.onOutputSizeChanged(this.width, this.height);

        GPUImageFilter singlefilter = filter;

        // 对于filter组，旋转设置在最后一个合并后的filter上
        if (filter instanceof GPUImageFilterGroup) {
            // When the group has no merged filters, the rotation is applied to the group object
            // itself.
            GPUImageFilterGroup compositeFilter = (GPUImageFilterGroup) filter;
            if (compositeFilter.getMergedFilters().size() > 0) {
                List<GPUImageFilter> filters = compositeFilter.getMergedFilters();
                singlefilter = filters.get(filters.size() - 1);
            }
        }

        singlefilter.setRotated(yRotated);
        initialized = true;

        return 0;
    }

    @Override
    public void deInit() {

        // The flag makes a second deInit, or one after a refused init, skip destroy.
        if (initialized) {
            filter.destroy();
        }

        initialized = false;
    }

}
