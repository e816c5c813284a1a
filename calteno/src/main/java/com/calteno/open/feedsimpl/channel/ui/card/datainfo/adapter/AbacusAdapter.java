/*
 * Feeds the card's list with one AbacusItemWidget per DataInfoItem, holding its own copy of the
 * items passed to bindData. Each bound widget gets a click handler that reports its item and
 * position to the listener set through setOnItemClickListener.
 */
package com.calteno.open.feedsimpl.channel.ui.card.datainfo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.ui.card.datainfo.widget.AbacusItemWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.DataInfoItem;
import unnamed.SafeClickListener;

public class AbacusAdapter extends RecyclerView.Adapter<AbacusAdapter.ViewHolder> {
    private final List<DataInfoItem> mDataList = new ArrayList<>();
    private final IObserver mObserver;

    public AbacusAdapter(IObserver observer) {
        super();
        mObserver = observer;
    }

    /**
     * A list that isCollectionEmpty reports as empty is ignored, so the previous items stay shown.
     * Otherwise the items are copied into mDataList and every row is rebound through
     * notifyDataSetChanged.
     */
    public void bindData(List<DataInfoItem> dataList) {
        if (CollectionUtils3.isCollectionEmpty(dataList)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils3.isCollectionEmpty(mDataList) ? mDataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AbacusItemWidget mItemWidget;

        public ViewHolder(AbacusItemWidget itemView) {
            super(itemView);
            mItemWidget = itemView;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final AbacusAdapter.ViewHolder holder, final int position) {
        // Only positions from 0 to size-1 pass; with 3 items, the valid positions are 0, 1 and 2.
        if (position < 0 || position > mDataList.size() - 1) {
            AssertUtil.failWith("position 数据不合法");
            return;
        }
        final DataInfoItem item = mDataList.get(position);
        holder.mItemWidget.bind(item);

        // The listener is read at bind time, so one set after a row was bound reaches that row
        // only when it is bound again. The handler keeps this item and position.
        if (mOnItemClickListener != null) {
            holder.mItemWidget.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public AbacusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same widget type, built with the adapter's
        // observer.
        AbacusItemWidget itemWidget = new AbacusItemWidget(
                parent.getContext(),
                mObserver
        );
        return new AbacusAdapter.ViewHolder(itemWidget);
    }

    public interface OnItemClickListener {
        void onItemClick(DataInfoItem item, int position);
    }
}
