package com.calteno.open.feeds.ui.framework.pager;

/**
 * Receives over-scroll past either end of the pager and the end of a custom edge animation.
 */
public interface TabPagerOverScrollListener {
    /**
     * Scroll by left out of range.
     */
    void onLeftOverScroll();

    /**
     * Scroll by right out of range.
     */
    void onRightOverScroll();


    /**
     * Called when the custom edge effect animation ends.
     *
     * @param direction direction at the end.
     */
    void onCustomEdgeEffectAnimationEnd(int direction);
}
