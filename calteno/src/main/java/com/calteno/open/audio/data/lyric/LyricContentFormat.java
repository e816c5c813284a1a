package com.calteno.open.audio.data.lyric;

/** The format of an item's lyric text. */
public enum LyricContentFormat {
    UNKNOWN
}
