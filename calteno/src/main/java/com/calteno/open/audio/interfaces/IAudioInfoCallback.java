package com.calteno.open.audio.interfaces;

import android.os.Bundle;

import com.calteno.open.audio.model.PlayItem;

/** Receives the player's numeric info codes (AudioInfoCode) for an item. */
public interface IAudioInfoCallback {
    void onInfo(PlayItem playItem, long what, Bundle extra);
}
