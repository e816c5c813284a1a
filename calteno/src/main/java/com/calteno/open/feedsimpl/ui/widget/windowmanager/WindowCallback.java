/*
 * Callbacks a window sends to its owner: exit, back press, the view behind it, and state changes.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.view.View;

public interface WindowCallback {

    void onWindowExitEvent(boolean gotoTop);

    boolean onBackPressed();

    View onGetViewBehind(View window);

    void onWindowStateChange(AbsWindow window, byte state);

}
