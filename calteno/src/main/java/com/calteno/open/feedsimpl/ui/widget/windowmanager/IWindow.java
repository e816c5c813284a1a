/*
 * Receives a window state change as a byte; GroundWindow forwards its state changes here.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

public interface IWindow {

    void onWindowStateChange(byte state);

}
