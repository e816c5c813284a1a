/*
 * Contract for receiving a window state change encoded as a byte.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

public interface IWindowStateListener {
    void onWindowStateChange(byte state);
}
