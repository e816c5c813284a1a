package com.calteno.open.feedsimpl.ui.widget.windowmanager;

/**
 * Switch-in and switch-out each receive the other window involved.
 */
public interface WindowSwitchCallbacks {

    void onWindowPopOut();

    void onWindowSwitchIn(AbsWindow other);

    void onWindowSwitchOut(AbsWindow other);

}
