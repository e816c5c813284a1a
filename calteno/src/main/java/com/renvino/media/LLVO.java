/*
 * Stand-in for the LLVO media engine's entry (com.renvino.media, a native media engine no registry
 * serves); in the module as it names the engine's first-commit LLVOInternal: the filter generator
 * an app gives is the one the engine's transcoders ask for their filters.
 */
package com.renvino.media;

public final class LLVO {
    private LLVO() {
    }

    public static void initFilterGenerator(LLVOFilterGenerateAdapter generator) {
        LLVOInternal.setFilterGenerator(generator);
    }
}
