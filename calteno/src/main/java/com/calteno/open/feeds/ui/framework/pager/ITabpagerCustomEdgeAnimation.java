package com.calteno.open.feeds.ui.framework.pager;

/**
 * Interface to customise scroll edge effect.
 */
public interface ITabpagerCustomEdgeAnimation {

    /**
     * Handle scroll stuck at edge.
     */
    void handeCustomEdgeOverScroll(TabPager tabPager, final int velocityX, final int overscroll);

    /**
     * Check custom animation is running.
     */
    boolean isRunning();

    /**
     * Start an custom animation.
     */
    void start(TabPager tabPager);

    /**
     * Cancel an custom animation.
     */
    void cancel();
}
