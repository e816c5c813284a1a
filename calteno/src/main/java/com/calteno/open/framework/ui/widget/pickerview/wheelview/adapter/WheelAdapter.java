/*
 * Generic data source contract: item count, lookup by position, and reverse lookup by item.
 */
package com.calteno.open.framework.ui.widget.pickerview.wheelview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int item);

    int indexOf(T item);
}
