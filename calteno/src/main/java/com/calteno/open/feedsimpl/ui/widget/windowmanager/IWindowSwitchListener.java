/*
 * Contract called with an outgoing window and an incoming window.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

public interface IWindowSwitchListener {
    void onWindowSwitch(AbsWindow windowOut, AbsWindow windowIn);
}
