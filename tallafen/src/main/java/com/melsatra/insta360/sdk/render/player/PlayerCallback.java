package com.melsatra.insta360.sdk.render.player;

/** What the renderer hands a new player; the players here need nothing from it. */
public interface PlayerCallback {
}
