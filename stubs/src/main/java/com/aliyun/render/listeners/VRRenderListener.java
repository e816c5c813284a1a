package com.aliyun.render.listeners;

import com.aliyun.render.AliyunVRRender;

/** Stand-in for the Aliyun VR renderer's callbacks (the renderer is not rebuilt). */
public interface VRRenderListener {
    void onRenderSurfaceCreated(int textureId);

    void setDefaultBufferSize(int width, int height);

    void doTextureUpdate(float[] texMatrix);

    void setOnTextureSizeChangedCallback(AliyunVRRender.OnTextureSizeChangedCallback callback);
}
