/*
 * Contract for a live floating window over a generic media provider T: it stores a context and
 * provider, shows, hides and removes the window, and answers queries on room ID, playing state,
 * system mode and existing types.
 */
package com.calteno.open.service.module.services.floating;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ILiveFloatingService<T> {

    void setContextAndProvider(Context context, T liveMediaProvider);

    void show(@Nullable int[] status);

    boolean isShown();

    void hide();

    void remove();

    @Nullable
    T getCurrentMediaProvider();

    @Nullable String getFloatingRoomId();

    boolean isFloatingRoomId(@NonNull String liveRoomId);

    boolean isSystemFloating();

    void addVideoFloatingStateListener(IVideoFloatingStateListener stateListener);

    void removeVideoFloatingStateListener(IVideoFloatingStateListener stateListener);

    boolean isPlaying();

    void updateAdvanceShowFlag(@Nullable String mediaId, boolean isAd);

    /**
     * Accepts any number of type codes as varargs; an empty call passes a zero-length array.
     */
    boolean checkFloatExistsByTypes(int... types);
}
