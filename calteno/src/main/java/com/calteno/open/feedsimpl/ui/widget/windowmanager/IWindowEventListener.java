/*
 * Contract for handling a single key event and reporting a boolean result.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.view.KeyEvent;

public interface IWindowEventListener {

    boolean dispatchKeyEvent(KeyEvent event);

}
