package com.melsatra.arcompose;

/** How a texture filter gives its result: as a new texture, or drawn into the framebuffer bound at the time. */
public enum FilterType {
    RenderToTexture,
    RenderToCurrentFb
}
