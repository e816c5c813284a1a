/*
 * Cell kinds in grid order; their ordinals also serve as view types.
 */
package com.calteno.open.feeds.ui.common.dragview;

public enum CellType {
    FIRSTLY_TITLE_FILL,
    FIXED,
    SELECTED,
    SELECTED_FILL,
    SECONDARY_TITLE_FILL,
    UNSELECTED
}
