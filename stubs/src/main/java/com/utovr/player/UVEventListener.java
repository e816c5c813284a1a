/*
 * Stand-in for the UtoVR player SDK's UVEventListener (com.utovr.player, not served by any registry here).
 */
package com.utovr.player;

public interface UVEventListener {
    void onStateChanged(int playbackState);

    void onError(Exception e, int errType);

    void onVideoSizeChanged(int width, int height);

    void onRenderTypeChanged(UVReaderType readerType);

    void onGyroCtrl(int cmd, String parameters);
}
