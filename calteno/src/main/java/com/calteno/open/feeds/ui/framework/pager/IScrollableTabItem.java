package com.calteno.open.feeds.ui.framework.pager;

import android.view.MotionEvent;

/**
 * Tab content that reports its tab index and can claim priority over the pager for touch events.
 */
public interface IScrollableTabItem {
    /**
     * Called when the tab index of this item changes.
     *
     * @param preIndex previous tab index.
     * @param nextIndex new tab index.
     */
    void onTabIndexUpdated(int preIndex, int nextIndex);

    /**
     * @return tab index.
     */
    int getTabIndex();

    /**
     * Decides whether this item takes priority for the given motion event.
     *
     * @param ev any valid motion event to the TabPager Object.
     */
    boolean determineTouchEventPriority(MotionEvent ev);
}
