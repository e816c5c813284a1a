/*
 * Video floating window contract over a generic provider T: it stores a context and provider,
 * shows with optional FloatingType codes, hides, removes, reports shown and playing state, and
 * registers IVideoFloatingStateListener callbacks.
 */
package com.calteno.open.service.module.services.floating;

import android.content.Context;

import androidx.annotation.Nullable;

public interface IVideoFloatingService<T> {

    void setContextAndProvider(Context context, T videoMediaProvider);

    void show(@Nullable @FloatingType int[] status);

    boolean isShown();

    void hide();

    void remove();

    boolean isPlaying();

    @Nullable
    T getCurrentMediaProvider();

    void addVideoFloatingStateListener(IVideoFloatingStateListener floatingStateListener);

    void removeVideoFloatingStateListener(IVideoFloatingStateListener floatingStateListener);
}
