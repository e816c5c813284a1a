/*
 * Stand-in for the LLVO media engine's setting kinds (com.renvino.media, a native media engine no
 * registry serves): the kinds of a track setting the program adds.
 */
package com.renvino.media;

public final class LLVOInstructionSettingConst {
    public static final int LVTSettingAudioVolumeType = 1;
    public static final int LVTSettingVideoLookupType = 2;
    public static final int LVTSettingPicTransitionType = 3;
    public static final int LVTSettingVideoText = 4;
    public static final int LVTSettingVideoPic = 5;

    private LLVOInstructionSettingConst() {
    }
}
