package com.calteno.open.mediacore.interfaces;

import android.content.Context;

/**
 * The player's interrupt strategy: bound to a player, it is asked whether a command (such as
 * start) is interrupted, and released with the player.
 */
public interface IStrategyManager extends IVideoInterrupter {
    void bindPlayer(Context playerContext, IVideoView videoView, IPlayerEnv playerEnv);

    void release();
}
