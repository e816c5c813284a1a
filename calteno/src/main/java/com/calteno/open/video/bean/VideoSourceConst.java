/*
 * Int codes for definition tiers, stream formats, play scenes and HDR types; groups share values,
 * e.g. MP4 and HIGH_DEFINITION are both 2, so a code alone names no group.
 */
package com.calteno.open.video.bean;

public interface VideoSourceConst {
    int SMOOTH_DEFINITION = 1;
    int HIGH_DEFINITION = 2;
    int SUPER_DEFINITION = 3;
    int BLUE_RAY = 4;
    int DEFINITION_4K = 6;
    int ORIGINAL_DEFINITION = 10;
    int MP4 = 2;
    int M3U8 = 3;
    int PLAY_SCENE_DEFAULT = -1;
    int PLAY_SCENE_LIST = 0;
    int PLAY_SCENE_LANDING = 1;
    int PLAY_SCENE_WEB_EMBED = 2;

    int HDR_TYPE_NONE = -1;
    int HDR_TYPE_DEFAULT = 0;
    int HDR_TYPE_HLG = 1;
    int HDR_TYPE_HDR10 = 2;
}
