package com.calteno.open.search.utils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import unnamed.GroupItem;

/**
 * Compares two middle-page lists row by row: a row stays when its group type is the same, and its
 * content when it holds the same words.
 */
public class MiddlePageDiffCallBack extends DiffUtil.Callback {
    private final List<GroupItem> oldList;
    private final List<GroupItem> newList;

    public MiddlePageDiffCallBack(List<GroupItem> oldList, List<GroupItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getDepth() == newList.get(newItemPosition).getDepth();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GroupItem oldItem = oldList.get(oldItemPosition);
        GroupItem newItem = newList.get(newItemPosition);
        return android.text.TextUtils.equals(oldItem.getItemName(), newItem.getItemName())
                && java.util.Objects.equals(oldItem.getItems(), newItem.getItems());
    }
}
