/*
 * Stand-in for the LLVO media engine's transcoder type (com.renvino.media, a native media engine no
 * registry serves), in the module as its wrapper takes the module's builder. No file calls a member of it.
 */
package com.renvino.media.codec;

public interface LLVOTranscoder {
}
