package com.melsatra.arcompose;

/** A filter that the compose pipeline hands each frame's texture to; init gives 0 on success. */
public interface BaseTextureFilter {
    int init(int width, int height, TextureType textureType, int targetFb, boolean yRotated);

    void deInit();
}
