/*
 * Asset file names of Lottie animations for like buttons, an audio control panel and audio list
 * items. Being compile-time constants, they are copied into each class that uses them.
 */
package com.calteno.open.feeddetailcomment.util;

public class LottieAssets {

    public static final String LIKE_DATA = "like_data.json";
    public static final String IMMERSIVE_LIKE_DATA = "immersive_like_data.json";

    // audio control panel item
    public static final String AUDIO_CONTROL_PLAYING_PREVIOUS = "audio_play_previous.json";
    public static final String AUDIO_CONTROL_PLAYING_PAUSE = "audio_play_pause.json";
    public static final String AUDIO_CONTROL_PLAYING_NEXT = "audio_play_next.json";

    // audio item
    public static final String AUDIO_PLAYING_INDICATOR = "audio_item_playing.json";
    public static final String AUDIO_ITEM_LOADING = "audio_item_loading.json";
}
