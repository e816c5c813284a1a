package com.calteno.open.audio.outer.listener;

import android.os.Bundle;

import com.calteno.open.audio.model.PlayItem;

/** Receives the info codes that a player reports while playing an item. */
public interface IPlayInfoListener {
    void onInfo(PlayItem playItem, long what, Bundle extra);
}
