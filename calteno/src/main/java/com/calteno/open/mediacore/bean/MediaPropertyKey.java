package com.calteno.open.mediacore.bean;

/**
 * A property that the player can be asked for by name (IVideoView.getPropertyKey).
 */
public enum MediaPropertyKey {
    IP
}
