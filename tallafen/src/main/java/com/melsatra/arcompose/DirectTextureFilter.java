package com.melsatra.arcompose;

/** A filter that draws its input into the framebuffer bound at the time; 0 means drawn. */
public interface DirectTextureFilter extends BaseTextureFilter {
    int filterToCurrentFb(int inputTexture);
}
