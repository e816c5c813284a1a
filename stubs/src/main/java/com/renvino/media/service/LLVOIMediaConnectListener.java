/*
 * Stand-in for the LLVO media engine's service connection listener (com.renvino.media, a native
 * media engine no registry serves).
 */
package com.renvino.media.service;

public interface LLVOIMediaConnectListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
