package com.melsatra.insta360.sdk.render.player;

/**
 * The SDK's AR player surface player. Its native engine is not rebuilt here; it plays through the
 * platform player like MediaSurfacePlayer.
 */
public class ArSurfacePlayer extends MediaSurfacePlayer {
    public ArSurfacePlayer(PlayerCallback playerCallback) {
        super(playerCallback);
    }
}
