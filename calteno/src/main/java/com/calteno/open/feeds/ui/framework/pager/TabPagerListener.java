package com.calteno.open.feeds.ui.framework.pager;

/**
 * Tab pager listener.
 */
public interface TabPagerListener {
    /**
     * Fragment is triggered beginning of dragged.
     *
     * @param toLeft - the tab navigation direction.
     */
    void onBeginDragged(final boolean toLeft);

    /**
     * Fragment is triggered end of dragged.
     *
     * @param toLeft - the tab navigation direction.
     * @param dir - slide direction by {@link TabPager.Direction}.
     */
    void onEndDragged(final boolean toLeft, TabPager.Direction dir);

    /**
     * Fragment is triggered start of selected.
     *
     * @param curSegmentIndex - Specifies path segment item index in the tab pager.
     * @param desSegmentIndex  - Specifies the destination segment index.
     */
    void onTabSelected(int curSegmentIndex, int desSegmentIndex);

    /**
     * Fragment tab change starts.
     *
     * @param curSegmentIndex - Specifies path segment item index in the tab pager.
     * @param desSegmentIndex  - Specifies the destination segment index.
     */
    void onTabChangeStart(int curSegmentIndex, int desSegmentIndex);

    /**
     * Fragment is triggered end of selected.
     *
     * @param curSegmentIndex - Specifies path segment item index in the tab pager.
     * @param desSegmentIndex  - Specifies the destination segment index.
     */
    void onTabChanged(int curSegmentIndex, int desSegmentIndex);

    /**
     * Fragment is triggered during dragged scrolling.
     *
     * @param curSegmentIndex - Specifies path segment item index in the tab pager.
     * @param desSegmentIndex  - Specifies the destination segment index.
     */
    void onTabSliding(int curSegmentIndex, int desSegmentIndex);

    /**
     * Fragment is slide out the boundary.
     *
     * @return true if consume this event.
     */
    boolean onTabSlideOut();
}
