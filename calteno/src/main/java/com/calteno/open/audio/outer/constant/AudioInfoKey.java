package com.calteno.open.audio.outer.constant;

/** The keys of the extras that go with the audio info codes. */
public interface AudioInfoKey {
}
