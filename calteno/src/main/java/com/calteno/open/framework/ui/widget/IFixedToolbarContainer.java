package com.calteno.open.framework.ui.widget;

import android.view.View;

/**
 * A page whose tool bar stays fixed above the feed it holds: the feed asks where the bar ends and
 * has it scrimmed while content scrolls under it.
 */
public interface IFixedToolbarContainer {

    View getToolBarView();

    int getToolBarHeight();

    int getToolbarBottomInWindowLocation();

    void scrimToolBar(boolean scrimIt);
}
