package com.calteno.open.audio.outer.listener;

/** The common root of the audio listeners. */
public interface IBaseAudioListener {
}
