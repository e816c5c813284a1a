/*
 * Playback kinds; the name field holds a lowercase string, unlike name().
 */
package com.calteno.open.audio.model;

public enum PlayType {
    REPLAY("replay"), LIVE("live"),LIVE_SHIFT("live_shift"), TTS("tts");

    public String name;


    PlayType(String name) {
        this.name = name;
    }
}
