/*
 * Generic RecyclerView adapter that keeps rows in one list and inflates every row from the single
 * layout id mLayoutId. Filling each row is left to the subclass's convert. onCreateViewHolder
 * makes a BaseViewHolder, then onBindViewHolder attaches click and long-click handlers that
 * forward to the optional listeners before calling convert. Both constructors create mDatas, and
 * replaceDatas copies into it rather than keeping the caller's list. As in BaseViewHolder, each
 * method is routed through ipc$dispatch when AndroidInstantRuntime.support reports its key.
 */
package com.calteno.open.search.widget.recycle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseClickListener;
import unnamed.CollectionUtils3;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static transient /* synthetic */ IpChange $ipChange = null;
    private static final String TAG = "CommonAdapter";
    public Context mContext;
    public List<T> mDatas;
    public int mLayoutId;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Called at the end of every bind with the holder and adapter position. Subclasses can read
     * getItem(i) and fill views through the holder's setters.
     */
    public abstract void convert(BaseViewHolder baseViewHolder, int i);

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i);
    }

    public Context getCommContext() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "34315") ? this.mContext : (Context) ipChange.ipc$dispatch("34315", new Object[]{this});
    }

    public List<T> getCurrentDatas() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "34323") ? this.mDatas : (List) ipChange.ipc$dispatch("34323", new Object[]{this});
    }

    /**
     * Returns null only when mDatas is null. An out-of-range position goes straight to List.get,
     * which throws IndexOutOfBoundsException.
     */
    public T getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34329")) {
            return (T) ipChange.ipc$dispatch("34329", new Object[]{this, Integer.valueOf(position)});
        }
        List<T> list = this.mDatas;
        return list == null ? null : list.get(position);
    }

    public int getItemCount() {
        IpChange ipChange = $ipChange;
        // A list that CollectionUtils3 reports empty gives 0 rows; otherwise the count is the list
        // size, e.g. 3 items give 3 rows.
        return !AndroidInstantRuntime.support(ipChange, "34336") ? !CollectionUtils3.isCollectionEmpty(this.mDatas) ? this.mDatas.size() : 0 : ((Integer) ipChange.ipc$dispatch("34336", new Object[]{this})).intValue();
    }

    public void replaceDatas(List<T> items) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34350")) {
            // Clears before adding so the list ends up holding exactly items. With the ArrayList
            // the constructors create, a null items makes addAll throw after the clear, leaving
            // the list empty.
            this.mDatas.clear();
            this.mDatas.addAll(items);
            return;
        }
        ipChange.ipc$dispatch("34350", new Object[]{this, items});
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34352")) {
            this.mOnItemClickListener = onItemClickListener;
        } else {
            ipChange.ipc$dispatch("34352", new Object[]{this, onItemClickListener});
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34355")) {
            this.mOnItemLongClickListener = onItemLongClickListener;
        } else {
            ipChange.ipc$dispatch("34355", new Object[]{this, onItemLongClickListener});
        }
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "34338")) {
            // Holder and position are copied into final locals for the listener to capture, so a
            // click reports the position as of this bind.
            final BaseViewHolder baseViewHolder = holder;
            final int position2 = position;
            // Listeners are set on every bind, replacing those left from the holder's previous
            // row. mOnItemClickListener is checked at click time, so a listener set after binding
            // still takes effect.
            holder.itemView.setOnClickListener(new BaseClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onViewClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "34284")) {
                        if (CommonAdapter.this.mOnItemClickListener != null) {
                            CommonAdapter.this.mOnItemClickListener.onItemClick(v, baseViewHolder, position2);
                        }
                    } else {
                        ipChange.ipc$dispatch("34284", new Object[]{this, v});
                    }
                }
            });
            final int i = position;
            final BaseViewHolder baseViewHolder2 = holder;
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public boolean onLongClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "34295")) {
                        return ((Boolean) ipChange.ipc$dispatch("34295", new Object[]{this, v})).booleanValue();
                    } else if (CommonAdapter.this.mOnItemLongClickListener != null) {
                        return CommonAdapter.this.mOnItemLongClickListener.onItemLongClick(v, baseViewHolder2, i);
                    } else {
                        return false;
                    }
                }
            });
            // convert runs after the listeners are attached, so a subclass can still replace them
            // on itemView for particular rows.
            convert(holder, position);
            return;
        }
        ipChange.ipc$dispatch("34338", new Object[]{this, holder, Integer.valueOf(position)});
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange ipChange = $ipChange;
        // viewType is ignored and every row uses mLayoutId. Only the three-argument constructor or
        // a write to the public field sets it.
        return !AndroidInstantRuntime.support(ipChange, "34345") ? new BaseViewHolder(this.mContext, parent, this.mLayoutId) : (BaseViewHolder) ipChange.ipc$dispatch("34345", new Object[]{this, parent, Integer.valueOf(viewType)});
    }

    public CommonAdapter(Context context) {
        // The list is created before any replaceDatas call, so replaceDatas never runs on a null
        // mDatas.
        this.mDatas = new ArrayList();
        this.mContext = context;
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mDatas = new ArrayList();
        this.mContext = context;
        this.mLayoutId = layoutId;
        // The caller's items are copied into the fresh list, so later changes to the caller's list
        // do not reach the adapter.
        replaceDatas(datas);
    }
}
