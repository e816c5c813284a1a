/*
 * Single-method callback that receives a video provider and a URL, either of which may be null.
 */
package com.calteno.open.live.floating.interfaces;

import androidx.annotation.Nullable;

import unnamed.VideoProviderWrapper;

public interface IReBindVideoViewCallback {

    void onRebindCallback(@Nullable VideoProviderWrapper videoProvider, @Nullable String url);

}
