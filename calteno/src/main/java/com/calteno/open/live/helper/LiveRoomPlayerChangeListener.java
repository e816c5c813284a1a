/*
 * Hooks the player owner receives when a new media provider appears, when player init ends (ready
 * or not), and when the old provider is destroyed.
 */
package com.calteno.open.live.helper;

import androidx.annotation.Nullable;

import unnamed.VideoProviderWrapper;

public interface LiveRoomPlayerChangeListener {
    void onNewMediaProvider(VideoProviderWrapper videoProviderWrapper);

    void onMediaPlayerInitEnd(@Nullable VideoProviderWrapper videoProviderWrapper, boolean isPlayerReady, boolean isFromAutoPlay);

    void onOldMediaProviderDestroy();
}
