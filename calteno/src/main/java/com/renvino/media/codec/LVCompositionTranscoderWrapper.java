/*
 * Stand-in for the LLVO media engine's transcoder of an edit (com.renvino.media, a native media engine no
 * registry serves), in the module as it takes the module's builder. The engine's encoder is not rebuilt;
 * it keeps the builder it was made from.
 */
package com.renvino.media.codec;

public class LVCompositionTranscoderWrapper implements LLVOCompositionTranscoder {
    public final LLVOCompositionTranscoderBuilder builder;

    public LVCompositionTranscoderWrapper(LLVOCompositionTranscoderBuilder builder) {
        this.builder = builder;
    }

    public LVCompositionTranscoderWrapper(LLVOCompositionTranscoderBuilder builder, boolean openAppStat) {
        this.builder = builder;
    }
}
