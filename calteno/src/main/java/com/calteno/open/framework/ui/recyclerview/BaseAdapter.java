/*
 * Keeps one untyped list of items and hands view-type lookup, holder creation and binding to a
 * MultiTypeAdapter, whose binders are registered through addItemBinder. Each mutator edits the
 * list and then sends the matching fine-grained notify call, so RecyclerView redraws only the rows
 * affected. Every created holder gets getData as its data fetcher, plus click handlers that turn
 * the holder's current position into data before calling the listeners. Binding runs only through
 * the payload overload. The layout manager is captured on attach so moveSingle can restore its
 * state.
 */
package com.calteno.open.framework.ui.recyclerview;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MultiTypeAdapter;
import unnamed.Logger4;

/**
 * 封装基础的 RecyclerView.Adapter，根据需要灵活拓展
 *
 */
public class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = BaseAdapter.class.getSimpleName();

    /**
     * 数据列表
     */
    private @NonNull
    List mDatas = new ArrayList();

    public Context mContext;

    /**
     * recyclerView 中每个item的点击事件
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * recyclerView 中每个item的长点击事件
     */
    public OnItemLongClickListener mOnItemLongClickListener;

    /**
     * RecyclerView.LayoutManager
     * <p>
     * Keep this information.
     */
    private @Nullable
    RecyclerView.LayoutManager mLayoutManager;

    public MultiTypeAdapter mItemBinderManager;


    public BaseAdapter(Context context) {
        this.mContext = context;
        this.mItemBinderManager = new MultiTypeAdapter();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on both the whole list and the position, so it follows whatever
        // item currently sits at that index.
        return mItemBinderManager.getItemViewType(mDatas, position);
    }

    public <Data> void add(@IntRange(from = 0) int position, @NonNull Data data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    public <Data> void add(@NonNull Data data) {
        add(mDatas.size(), data);
    }

    public <Data> void addAll(@IntRange(from = 0) int position, @NonNull List<Data> objects) {
        mDatas.addAll(position, objects);
        notifyItemRangeInserted(position, objects.size());
    }

    public <Data> void addAll(@NonNull List<Data> objects) {
        addAll(mDatas.size(), objects);
    }

    public <Data> BaseAdapter addItemBinder(@NonNull RecyclerViewItemBinder<Data> itemBinder) {
        mItemBinderManager.addBinder(itemBinder);
        return this;
    }

    @Nullable
    public <Data> Data getData(int position) {
        // Any out-of-range index returns null, including -1. On an empty list both
        // getFirstItemData and getLastItemData (which asks for index -1) therefore return null.
        // The cast is unchecked, so a wrong Data type fails at the caller's assignment.
        if (position < 0 || position > mDatas.size() - 1) {
            return null;
        }
        return (Data) mDatas.get(position);
    }

    @NonNull
    public <Data> List<Data> getDatas() {
        // This is a read-only view of the list object held now; after setDatas swaps the
        // reference, an older view no longer follows the adapter.
        return Collections.unmodifiableList(mDatas);
    }

    public <Data> Data getFirstItemData() {
        return this.<Data>getData(0);
    }

    public <Data> Data getLastItemData() {
        return this.<Data>getData(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void moveSingle(@IntRange(from = 0) int from, @IntRange(from = 0) int to) {
        // Out-of-range or equal indices are ignored, so no notification is sent for them.
        if (from < 0 || from >= mDatas.size() || to < 0 || to >= mDatas.size()) {
            return;
        }
        if (from == to) {
            return;
        }
        // Remove-then-insert shifts the items in between. For example, moving 1 to 3 in [a,b,c,d]
        // gives [a,c,d,b].
        mDatas.add(to, mDatas.remove(from));
        // The layout manager state is saved before the move notification and restored after it, so
        // the scroll position survives the moved-item update.
        Parcelable p = mLayoutManager != null ? mLayoutManager.onSaveInstanceState() : null;
        notifyItemMoved(from, to);
        if (mLayoutManager != null) {
            mLayoutManager.onRestoreInstanceState(p);
        }
    }

    public void remove(@IntRange(from = 0) int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAll(@IntRange(from = 0) int index, @IntRange(from = 1) int count) {
        // The count is clamped to the items left after index. With size 5, index 3 and count 10,
        // num is 2 and positions 3 and 4 go. An index at or past the end gives num ≤ 0 and nothing
        // changes.
        int num = Math.min(count, mDatas.size() - index);
        if (num > 0) {
            mDatas.subList(index, index + num).clear();
            notifyItemRangeRemoved(index, num);
        }
    }

    public <Data> void replaceData(int position, @NonNull Data object) {
        mDatas.set(position, object);
        notifyItemChanged(position);
    }

    public <Data> void setDatas(@NonNull List<Data> objects) {
        // The caller's list itself becomes the backing list, so later adapter mutations change it,
        // and changes made outside need a notify call.
        this.mDatas = objects;
        notifyDataSetChanged();
    }

    public <Data> void setOnItemClickListener(OnItemClickListener<Data> listener) {
        this.mOnItemClickListener = listener;
    }

    public <Data> void setOnItemLongClickListener(OnItemLongClickListener<Data> listener) {
        this.mOnItemLongClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mLayoutManager = recyclerView.getLayoutManager();
    }

    @Override
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -9999999) {
            return new DummyViewHolder(new Space(parent.getContext()));
        }

        BaseViewHolder viewHolder = mItemBinderManager.onCreateViewHolder(parent, viewType);

        // The holder can look up its own item later through getData by position.
        viewHolder.setDataFetcher(this::getData);

        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time because holders are reused. A holder not
                // bound to an item yields an index that getData maps to null, so the listener is
                // skipped.
                int position = viewHolder.getAdapterPosition();
                Object data = getData(position);
                if (data != null) {
                    mOnItemClickListener.onItemClickListener(parent, viewHolder, position, data);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                int position = viewHolder.getAdapterPosition();
                Object data = getData(position);
                if (data != null) {
                    mOnItemLongClickListener.onItemLongClick(parent, position, data);
                }
            }
            // A long click is always consumed, even with no listener set, and the listener's
            // boolean result is not used.
            return true;
        });
        return viewHolder;
    }

    /**
     * This version is final and only logs, so all binding work happens in the payload overload.
     */
    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // only call onBindViewHolder(holder, position, payloads)
        Logger4.log(TAG, "position = " + position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass payload method calls the two-argument overload, which only logs. The real
        // binding is the next line, with the full list passed in.
        super.onBindViewHolder(holder, position, payloads);
        mItemBinderManager.onBindViewHolder(mDatas, holder, position, payloads);
        Logger4.log(TAG, "position = " + position + ",payloads = " + payloads);
    }


    public <Data> void setDatas(@NonNull List<Data> objects, @NonNull DiffUtil.DiffResult diffResult) {
        mDatas.clear();
        mDatas.addAll(objects);
        // Clearing and refilling keeps the same list object. The diff result must describe the
        // change from the old content to objects, so its dispatched range notifications match the
        // new list.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Requests a partial update of a single item by passing the given updater as the change payload.
     *
     * @param position to specify the item data.
     * @param updater  to update the single field of the item data.
     */
    public <VH> void updateSingle(@IntRange(from = 0) int position, @NonNull SingleValueUpdater updater) {
        // The updater object travels as the change payload and reaches the binder manager in the
        // payloads list during the next bind of that position.
        notifyItemChanged(position, updater);
    }

    /**
     * A listener to perform a single update of item, passed as payload by {@link #updateSingle}.
     *
     * @param <VH> is the generic type of view holder.
     */
    public interface SingleValueUpdater<VH extends BaseViewHolder> {
        /**
         * Update the value of a single field of the item corresponding to the given {@code position}.
         *
         * @param viewHolder of the item.
         * @param position   of the item.
         */
        void onUpdate(@NonNull VH viewHolder, int position);
    }

    /**
     * Called only with non-null data at the holder's current position.
     */
    public interface OnItemClickListener<Data> {
        void onItemClickListener(@NonNull ViewGroup parent, @NonNull BaseViewHolder<Data> holder, int position, @NonNull Data data);
    }

    /**
     * The returned boolean does not affect whether the adapter consumes the long click.
     */
    public interface OnItemLongClickListener<Data> {
        boolean onItemLongClick(@NonNull ViewGroup parent, int position, @NonNull Data data);
    }
}
