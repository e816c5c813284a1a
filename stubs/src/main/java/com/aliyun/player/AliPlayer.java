package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun engine's on-demand player (the engine is not rebuilt): a player that
 * takes a URL source.
 */
public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
