/*
 * Tells RecyclerView's DiffUtil how two snapshots of anchor messages differ. Items are matched by
 * their getImgtxtNumber value, and content changes are reported only for messages marked ready or
 * near the head or tail of the old list. Both lists are held as given.
 */
package com.calteno.open.live.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import unnamed.FeedItem2;

/**
 * desc: (RecyclerView 中对主播消息进行diff的Callback)
 */
public final class AnchorMessagesDiffCallback extends DiffUtil.Callback {

    @NonNull
    private final List<FeedItem2> mOldList;
    @NonNull
    private final List<FeedItem2> mNewList;

    public AnchorMessagesDiffCallback(@NonNull List<FeedItem2> oldList, @NonNull List<FeedItem2> newList){
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    /**
     * Bounds-checked lookup; an out-of-range position gives null, which both compare methods treat
     * as "same".
     */
    @Nullable
    private FeedItem2 getItemByPos(@NonNull List<FeedItem2> list, int pos){
        if(pos < 0 || pos >= list.size()){
            return null;
        }
        return list.get(pos);
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FeedItem2 oldItem = getItemByPos(mOldList, oldItemPosition);
        FeedItem2 newItem = getItemByPos(mNewList, newItemPosition);
        if(oldItem == null || newItem == null){
            return true;
        }
        // TextUtils.equals treats two null numbers as equal, so items without a number all match
        // each other.
        return TextUtils.equals(oldItem.getImgtxtNumber(), newItem.getImgtxtNumber());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // 拿到新插入的消息
        FeedItem2 newItem = getItemByPos(mNewList, newItemPosition);
        if(newItem == null){
            // 新插入的消息不存在，那么直接return true
            return true;
        }
        // A ready message always reports changed, so DiffUtil dispatches a change for it and the
        // row is rebound.
        if(newItem.isReady){
            // 消息即将被展示
            return false;
        }
        // 只对后两条和前两条消息做diff判断
        boolean isHeader = oldItemPosition < 2;
        boolean isFooter = oldItemPosition >= mOldList.size() - 2;
        // The header rule is checked first, so in an old list of three or fewer items, positions 0
        // and 1 use it even though they also count as footer.
        if(isHeader){
            return oldItemPosition == newItemPosition;
        }
        // Same only if the item keeps its distance from the end: with old size 10 and new size 12,
        // old position 8 matches only new position 10, since 10-8 == 12-10.
        if(isFooter){
            return mOldList.size() - oldItemPosition
                == mNewList.size() - newItemPosition;
        }
        return true;
    }
}
