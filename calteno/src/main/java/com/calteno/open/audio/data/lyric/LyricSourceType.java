package com.calteno.open.audio.data.lyric;

/** Where an item's lyric comes from. */
public enum LyricSourceType {
    NONE
}
