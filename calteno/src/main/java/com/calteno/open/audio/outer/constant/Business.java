/*
 * Business types; each name string may differ from the constant, e.g. ARTICLE holds "voice".
 */
package com.calteno.open.audio.outer.constant;

/**
 * 业务类型
 */

public enum Business {
    ALL("all"),UNKNOWN("unknown"), RADIO("radio"), MUSIC("music"), ARTICLE("voice"), RADIO_SHIFT("shift"), LIANBO("video"),  TTS("tts");

    public String name;


    Business(String name) {
        this.name = name;
    }
}
