package com.youku.multiscreen.callback;

/**
 * The callback type of an engine call that nothing in the program makes.
 */
public interface GetMinVolumeCallback {
}
