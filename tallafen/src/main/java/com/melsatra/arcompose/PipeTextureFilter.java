package com.melsatra.arcompose;

/** A filter that draws its input into a texture of its own and gives that texture's id. */
public interface PipeTextureFilter extends BaseTextureFilter {
    int filterTonNewTexture(int inputTexture);
}
