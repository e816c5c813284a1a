/*
 * Stand-in for the LLVO media engine's filter factory (com.renvino.media, a native media engine no
 * registry serves); in the module as it names the engine's first-commit LLVOFilter: the filter for
 * one kind of track setting (LLVOInstructionSettingConst), or null.
 */
package com.renvino.media;

public interface LLVOFilterGenerateAdapter {
    LLVOFilter create(int instruction);
}
