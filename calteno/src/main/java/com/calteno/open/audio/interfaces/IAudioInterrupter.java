/*
 * Single check that reports whether playback is interrupted for an item; both the item and the
 * interrupting wrapper may be null.
 */
package com.calteno.open.audio.interfaces;

import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;

public interface IAudioInterrupter {

    boolean interrupted(@Nullable PlayItem item, @Nullable IAudioPlayerWrapper interruptWrapper);

}
