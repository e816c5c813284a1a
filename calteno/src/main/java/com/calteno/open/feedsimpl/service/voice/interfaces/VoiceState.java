/*
 * The three playback states of the voice player.
 */
package com.calteno.open.feedsimpl.service.voice.interfaces;

public enum VoiceState {
    IDLE,
    PLAYING,
    PAUSED
}
