/*
 * Stand-in for the LLVO media engine's transcoder over a builder's settings (com.renvino.media, a native
 * media engine no registry serves), in the module as it takes the module's builder. The engine's encoder is
 * not rebuilt; it keeps the builder it was made from.
 */
package com.renvino.media.codec;

public class LVTranscoderWrapper implements LLVOTranscoder {
    public final LLVOTranscoderBuilder builder;

    public LVTranscoderWrapper(LLVOTranscoderBuilder builder) {
        this.builder = builder;
    }

    public LVTranscoderWrapper(LLVOTranscoderBuilder builder, boolean keepAudio) {
        this.builder = builder;
    }
}
