/*
 * Declares a view slot that a player binds to and unbinds from; unbind accepts null.
 */
package com.calteno.open.video.interfaces;

import androidx.annotation.Nullable;

import unnamed.VideoViewImpl2;

public interface IVideoAnchor {

    void onBindPlayer(VideoViewImpl2 videoView);

    void onUnBindPlayer(@Nullable VideoViewImpl2 videoView);

    void reportScrollViewId(int scrollViewId);
}
