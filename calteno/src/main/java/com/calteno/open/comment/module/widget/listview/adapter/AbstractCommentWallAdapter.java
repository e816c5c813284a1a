/*
 * Adapter that shows OrderedItems below an optional loading row at position 0, which exists while
 * the list view's canHeadLoadMore is true. Subclasses supply a view holder for each view type, and
 * getView binds the item to it. setDataAndNotify replaces the data from a CommentRequestConfig and
 * updates the header-loading flag. It then positions the list: it jumps to the end on entering a
 * room or when the old last row was showing, and after a header load it keeps the old top row at
 * its pixel offset.
 */
package com.calteno.open.comment.module.widget.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calteno.open.comment.module.loader.RequestTrigger;
import com.calteno.open.comment.module.widget.listview.TorchCommentListView;
import com.calteno.open.comment.repository.fetcher.RequestType;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.CommentRequestConfig;
import unnamed.OrderedItem;
import unnamed.TorchLog;

public abstract class AbstractCommentWallAdapter<VH extends ViewHolder> extends BaseAdapter {

    public final static int TYPE_DEFAULT = 1;
    public final static int TYPE_LOADING = 0;

    private List<OrderedItem> mData = new ArrayList<OrderedItem>();
    private TorchCommentListView mListView;
    public Context mContext;

    public AbstractCommentWallAdapter(Context context, TorchCommentListView listView) {
        mListView = listView;
        mContext = context;
    }

    private boolean canHeaderLoadMore() {
        return mListView.canHeadLoadMore();
    }

    /**
     * Converts an adapter position to a data index. With the loading row, position 3 maps to index
     * 2.
     */
    private int getDataItemPosition(int position) {
        return canHeaderLoadMore() ? position - 1 : position;
    }

    @Override
    public int getCount() {
        // For example, 10 items plus the loading row give 11. Empty data gives 0, so the loading
        // row never appears alone.
        int count = canHeaderLoadMore() ? 1 : 0;
        return !CollectionUtils3.isEmpty(mData) ? mData.size() + count : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned types 0 and 1 must stay below getViewTypeCount, which is 2.
        if (canHeaderLoadMore() && position == 0) {
            return TYPE_LOADING;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns null for the loading row, so bind must accept null.
        VH viewHolder = getViewHolder(getItemViewType(position), position, convertView, parent);
        viewHolder.bind(getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract VH getViewHolder(int viewType, int position, View convertView, ViewGroup parent);

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setDataAndNotify(CommentRequestConfig config) {
        // The old size is kept to judge where the user was scrolled before the data changed.
        int size = mData.size();
        boolean needScrollToEnd = false;
        boolean needScrollHead = false;
        int headOffset = 0;
        mData = new ArrayList<>(config.items);
        // The last adapter position is size - 1 without the loading row and size with it. For
        // example, 5 items plus the loading row end at position 5.
        if (size > 0) {
            if (config.requestTrigger == RequestTrigger.ENTER_ROOM
                    || mListView.getLastVisiblePosition() == size - (canHeaderLoadMore() ? 0 : 1)) {
                needScrollToEnd = true;
            }
            if (mListView.getFirstVisiblePosition() == 0 && canHeaderLoadMore()) {
                needScrollHead = true;
            }
            // Child 1 is the first data row under the loading row. Its top pixel offset is saved
            // for restoring after the header load.
            if (needScrollHead && config.start > 0) {
                View view = mListView.getChildAt(1);
                if (view != null) {
                    headOffset = view.getTop();
                }
            }
        } else {
            needScrollToEnd = true;
        }

        // A page shorter than pageSize means there are no older items. For example, total 15 with
        // pageSize 20 disables header loading.
        if (config.requestType == RequestType.History
                || config.requestTrigger == RequestTrigger.ENTER_ROOM) {
            if (config.total < config.pageSize) {
                mListView.setCanLoadMore(false);
            } else {
                mListView.setCanLoadMore(true);
            }
        }

        // Notified after setCanLoadMore, so the count and the view types reflect the new
        // loading-row state.
        notifyDataSetChanged();

        // Places the row at data index config.start at the saved offset, shifted by one for the
        // loading row. For example, start 20 with the loading row selects position 21.
        if (config.requestTrigger == RequestTrigger.HEADER && needScrollHead) {
            int needScrollHeadOffset = config.start;
            if (canHeaderLoadMore()) {
                needScrollHeadOffset += 1;
            }
            TorchLog.debug("needScrollHead:" + needScrollHeadOffset + " offset:" + headOffset);
            mListView.setSelectionFromTop(needScrollHeadOffset, headOffset);
        }

        if (needScrollToEnd) {
            // Entering a room jumps to the end instantly, while other triggers animate. For
            // example, 8 items plus the loading row target position 8.
            if (config.requestTrigger == RequestTrigger.ENTER_ROOM) {
                mListView.setSelection(mData.size() - (canHeaderLoadMore() ? 0 : 1));
                TorchLog.debug("setSelection:" + (mData.size() - (canHeaderLoadMore() ? 0 : 1)));
            } else {
                TorchLog.debug("smoothScrollToPosition:" + (mData.size() - (canHeaderLoadMore() ? 0 : 1)));
                mListView.smoothScrollToPosition(mData.size() - (canHeaderLoadMore() ? 0 : 1));
            }
        }

    }

    @Override
    public OrderedItem getItem(int position) {
        if ((position == 0 && canHeaderLoadMore())) {
            return null;
        }
        // For non-empty data, a data index past the end returns null.
        return CollectionUtils3.isEmpty(mData) || mData.size() > getDataItemPosition(position) ? mData.get(getDataItemPosition(position)) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift.
        return position;
    }

}
