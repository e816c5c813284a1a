/*
 * Contract for being told of a global layout together with an AbsWindow.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

public interface IWindowGlobalLayoutListener {

    void onGlobalLayoutWithWindow(AbsWindow window);

}
