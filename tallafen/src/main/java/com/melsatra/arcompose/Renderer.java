package com.melsatra.arcompose;

/** Draws a texture into a framebuffer on the current GL context; init and render give 0 on success. */
public interface Renderer {
    int init();

    void deInit();

    void setTargetFb(int targetFb);

    int render(int textureId, float[] texMatrix);
}
