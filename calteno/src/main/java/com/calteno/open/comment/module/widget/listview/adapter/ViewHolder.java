package com.calteno.open.comment.module.widget.listview.adapter;

import android.view.View;

import unnamed.OrderedItem;

/**
 * One row of AbstractCommentWallAdapter; the loading row is bound with a null item.
 */
public interface ViewHolder {
    void bind(OrderedItem item);

    View getConvertView();
}
