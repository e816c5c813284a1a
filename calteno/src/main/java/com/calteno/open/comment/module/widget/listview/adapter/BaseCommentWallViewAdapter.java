/*
 * An adapter that is always empty: it reports zero rows, a null item, id 0 and a null view, so a
 * list using it shows nothing.
 */
package com.calteno.open.comment.module.widget.listview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class BaseCommentWallViewAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
