package com.calteno.open.framework.ui.widget.letterslide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callbacks the decoration uses to find, create and fill the sticky header. Every position passed
 * or returned is an adapter position.
 */
public interface StickyHeaderInterface {


    /**
     * Indicates if the item at position position is a header
     *
     * @return true, if item at position is a header
     */
    boolean isHeader(int itemPosition);

    /**
     * Returns the header of the item. This could be at any position before the queried item.
     *
     * @param itemPosition int. Adapter's position of the item for which to do the search of the
     *                     position of the header.
     * @return int. Position of the header item in the adapter.
     */
    int getHeaderPositionForItem(int itemPosition);

    /**
     * 返回新的Header View
     */
    View getHeaderView(ViewGroup parent, int headerPosition);

    /**
     * Binds the data for the header in position 'headerPosition'
     *
     * @param headerPosition Position of the header
     */
    void bindHeaderData(View header, int headerPosition);
}
