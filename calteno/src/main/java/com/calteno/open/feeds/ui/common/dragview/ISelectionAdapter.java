/*
 * Lets a grid map positions to cell kinds and band bounds, and move items between the selected and
 * unselected lists.
 */
package com.calteno.open.feeds.ui.common.dragview;

import java.util.List;

public interface ISelectionAdapter {
    void reorderCells(int fromIndex, int toIndex);

    void select(int position);

    void setGridView(SelectionsManageView selectionsManageView);

    boolean unSelect(int position);

    int getFirstFixPos();

    int getFirstSecondaryFillPos();

    int getFirstSelectedPos();

    int getFirstUnselectedPos();

    int getLastSelectedPos();

    int getLastUnselectedPos();

    List<?> getSelectedList();

    CellType getType(int position);

    List<?> getUnselectedList();
}
