/*
 * Callbacks for taps on fixed or selected cells, and for changes to either list.
 */
package com.calteno.open.feeds.ui.common.dragview;

import java.util.List;

public interface OnSelectionListener {
    void onFixedClick(int position);

    void onSelectedClick(int position);

    void onSelectionChanged(List<?> selectedList, List<?> unselectedList);
}
