package com.melsatra.insta360.sdk.render.player;

/**
 * The SDK's ijkplayer surface player. Its native engine is not rebuilt here; it plays through the
 * platform player like MediaSurfacePlayer.
 */
public class IjkSurfacePlayer extends MediaSurfacePlayer {
    public IjkSurfacePlayer(PlayerCallback playerCallback) {
        super(playerCallback);
    }
}
