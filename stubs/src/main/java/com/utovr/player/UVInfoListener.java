/*
 * Stand-in for the UtoVR player SDK's UVInfoListener (com.utovr.player, not served by any registry here).
 */
package com.utovr.player;

public interface UVInfoListener {
    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
}
