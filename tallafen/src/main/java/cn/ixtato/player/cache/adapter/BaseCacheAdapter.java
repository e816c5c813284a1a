/*
 * Base RecyclerView adapter for cache lists that adds a multi-select edit mode on top of plain
 * item clicks. Rows bind a title and a checkbox. A long press turns edit mode on and selects the
 * pressed row; after that, row and checkbox taps toggle selection instead of reporting clicks. The
 * selection lives in checkedDatas, kept in step with each item's selected flag, and every change
 * to it is passed to the OnItemListener, which must be set before any click, selectAll or delete
 * call. delete and selectAll work from that selection against the datas list.
 */
package cn.ixtato.player.cache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.entity.BaseCache;
import cn.ixtato.player.cache.listeners.OnItemListener;
import cn.tallafen.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the holder type that subclasses create; onBindViewHolder casts it to BaseViewHodler, so
 * every T used at runtime must extend that class. C is the cache entity shown in each row.
 */
public abstract class BaseCacheAdapter<T extends RecyclerView.ViewHolder, C extends BaseCache> extends RecyclerView.Adapter<T> {

    protected Context context;
    /**
     * This is the list that was passed in, not a copy, so removals made by delete also show in the
     * caller's list.
     */
    protected List<C> datas;
    protected LayoutInflater mInflater;
    private OnItemListener mOnItemListener;

    /**
     * Holds the items selected in edit mode. onBindViewHolder ticks a row only when its item is in
     * here, and onCheckedChange keeps each item in it at most once.
     */
    private List<BaseCache> checkedDatas = null;

    /**
     * When true, rows show checkboxes and taps toggle selection; when false, row taps go to the
     * listener.
     */
    private boolean isEditalbe = false;

    public BaseCacheAdapter(Context context, List<C> datas) {
        this.context = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
        checkedDatas = new ArrayList<>();
    }

    public boolean isEditalbe() {
        return isEditalbe;
    }

    public List<BaseCache> getCheckedDatas() {
        return checkedDatas;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Decides by count alone. When as many items are checked as exist, the call unticks all;
        // otherwise it ticks all. With 5 rows and 2 checked the selection becomes all 5, and a
        // second call then empties it.
        if (checkedDatas.size() == datas.size()) {
            checkedDatas.clear();
            notifyDataSetChanged();
        } else {
            checkedDatas.clear();
            checkedDatas.addAll(datas);
            notifyDataSetChanged();
        }
        // The listener receives the live selection list itself, not a snapshot.
        mOnItemListener.onCheckedChangeListener(checkedDatas);
    }

    public void setEditalbe(boolean isEdit) {
        isEditalbe = isEdit;
        // Entering or leaving edit mode always starts from an empty selection, and the full rebind
        // shows or hides every checkbox.
        checkedDatas.clear();
        notifyDataSetChanged();
    }

    public void delete() {
        // When every item is checked, datas is cleared in one step. Otherwise each checked item is
        // removed by equals, and items that are not found leave the list unchanged.
        if (datas.size() == checkedDatas.size()) {
            datas.clear();
        } else {
            for (BaseCache data : checkedDatas) {
                datas.remove(data);
            }
        }
        checkedDatas.clear();
        notifyDataSetChanged();

        // Reports the now empty selection so the listener can refresh whatever depends on it.
        mOnItemListener.onCheckedChangeListener(checkedDatas);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.cache_column_item, parent, false);
        return null;
    }


    @Override
    public void onBindViewHolder(T holderItem, final int position) {
        final BaseViewHodler hodler = (BaseViewHodler) holderItem;
        final C data = datas.get(position);

        // Subclasses call this first and then overwrite the title or fill extra views, because
        // this line sets the title from getTitle.
        hodler.tvTitle.setText(data.getTitle());

        if (isEditalbe()) {
            hodler.ckSelect.setVisibility(View.VISIBLE);
        } else {
            hodler.ckSelect.setVisibility(View.GONE);
        }

        // Reset before the membership check because a recycled holder keeps the tick of the row it
        // showed last.
        hodler.ckSelect.setChecked(false);
        if (checkedDatas.contains(data)) {
            hodler.ckSelect.setChecked(true);
        }
        hodler.ckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isEditalbe) {
                    // By the time onClick runs, the checkbox has already toggled itself, so its
                    // state is the new choice and is copied into the item.
                    data.setSelected(hodler.ckSelect.isChecked());
                    onCheckedChange(data);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hodler.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isEditalbe) {
                    // Tapping the row does not toggle the checkbox, so the flag and the box are
                    // both flipped by hand to the opposite of the current tick.
                    boolean isChecked = hodler.ckSelect.isChecked();
                    data.setSelected(!isChecked);
                    hodler.ckSelect.setChecked(!isChecked);
                    onCheckedChange(data);

                    Log.e("cxf", "onItemClick:isSelect== " + data.isSelected());
                } else {
                    // position is the value captured when the row was bound.
                    mOnItemListener.onItemClick(v, position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hodler.rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the first long press acts; once edit mode is on, further long presses do
                // nothing. Returning true consumes the press so no click follows it.
                if (!isEditalbe) {
                    isEditalbe = true;
                    data.setSelected(true);
                    onCheckedChange(data);
                    // A full rebind makes every row show its checkbox.
                    notifyDataSetChanged();
                    mOnItemListener.onItemLongClick(v, position);
                }
                return true;
            }
        });

    }

    /**
     * Syncs checkedDatas with the item's selected flag. It adds the item only when selected and
     * absent, and removes it only when deselected and present, so repeated calls cause no
     * duplicates. The whole list is then reported.
     */
    private void onCheckedChange(BaseCache cache) {
        if (checkedDatas.contains(cache)) {
            if (!cache.isSelected()) {
                checkedDatas.remove(cache);
            }
        } else {
            if (cache.isSelected()) {
                checkedDatas.add(cache);
            }
        }
        mOnItemListener.onCheckedChangeListener(checkedDatas);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public C getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

}
