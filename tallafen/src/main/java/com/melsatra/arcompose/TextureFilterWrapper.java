/*
 * Lets native code drive one Java texture filter through three private entry points: init with a
 * numeric texture type, filter once per input texture, and deInit. The constructor chosen fixes
 * the mode, either RenderToTexture for a PipeTextureFilter or RenderToCurrentFb for a
 * DirectTextureFilter, so the cast in filter always matches the held object.
 */
package com.melsatra.arcompose;

import java.util.Locale;

public class TextureFilterWrapper {

    private FilterType mFilterType;

    private BaseTextureFilter mFilterObject;

    /**
     * Native texture type codes as init receives them; jniTextureTypeToEnum accepts only these
     * two.
     */
    private static final int GL2_OES_TEXTURE = 0;
    private static final int GL2_2D_TEXTURE = 1;

    public TextureFilterWrapper(PipeTextureFilter filter) {
        mFilterType = FilterType.RenderToTexture;
        mFilterObject = filter;
    }

    public TextureFilterWrapper(DirectTextureFilter filter) {
        mFilterType = FilterType.RenderToCurrentFb;
        mFilterObject = filter;
    }

    /**
     * Maps the native code to the enum, so 1 becomes GL2_2D. Any other code throws
     * IllegalArgumentException out of init before the filter sees it.
     */
    private static TextureType jniTextureTypeToEnum(int jniTextureType) {
        switch (jniTextureType) {
            case GL2_OES_TEXTURE: return TextureType.GL2_OES;
            case GL2_2D_TEXTURE: return TextureType.GL2_2D;
            default: throw new IllegalArgumentException(String.format(Locale.getDefault(), "native texture type: %d", jniTextureType));
        }
    }

    // call by jni
    private int filter(int inputTexture) {
        // The mode set in the constructor picks the subtype, and its return value goes straight
        // back to native code.
        if (mFilterType == FilterType.RenderToTexture) {
            return ((PipeTextureFilter)mFilterObject).filterTonNewTexture(inputTexture);
        } else {
            return ((DirectTextureFilter)mFilterObject).filterToCurrentFb(inputTexture);
        }
    }

    // call by jni
    private int init(int width, int height, int jniTextureType, int targetFb, boolean yFlipped) {
        return mFilterObject.init(width, height, jniTextureTypeToEnum(jniTextureType), targetFb, yFlipped);
    }

    // call by jni
    private void deInit() {
        mFilterObject.deInit();
    }
}
