/*
 * Provides the same multi-select cache list behaviour as BaseCacheAdapter, but with the holder
 * type fixed to BaseViewHodler. Binding therefore needs no cast, and a subclass can return
 * different BaseViewHodler subclasses from onCreateViewHolder. Long press enters edit mode, taps
 * then toggle selection, and checkedDatas mirrors the items' selected flags. Each selection change
 * is reported to the OnItemListener, which must be set before rows are tapped or selectAll and
 * delete run.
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

public abstract class BaseCacheAdapterT<C extends BaseCache> extends RecyclerView.Adapter<BaseViewHodler> {

    protected Context context;
    /**
     * This is the caller's list, not a copy; delete removes entries from it directly.
     */
    protected List<C> datas;
    protected LayoutInflater mInflater;
    private OnItemListener mOnItemListener;
    /**
     * Holds the currently selected items, with no duplicates, and decides which checkboxes are
     * ticked on bind.
     */
    private List<BaseCache> checkedDatas = null;
    private boolean isEditalbe = false;

    public BaseCacheAdapterT(Context context, List<C> datas) {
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

    public void setEditalbe(boolean isEdit) {
        isEditalbe = isEdit;
        // Switching modes always drops the previous selection, and the rebind shows or hides every
        // row's checkbox.
        checkedDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Toggles by count: with 4 rows and 1 checked, the selection becomes all 4; calling again
        // while all 4 are checked empties it.
        if (checkedDatas.size() == datas.size()) {
            checkedDatas.clear();
            notifyDataSetChanged();
        } else {
            checkedDatas.clear();
            checkedDatas.addAll(datas);
            notifyDataSetChanged();
        }
        mOnItemListener.onCheckedChangeListener(checkedDatas);
    }

    public void delete() {
        // Each checked item is removed by equals; an item that is no longer in datas is simply
        // skipped.
        for (BaseCache cache : checkedDatas) {
            datas.remove(cache);
        }
        checkedDatas.clear();
        // The listener hears about the empty selection before the rows are rebound.
        mOnItemListener.onCheckedChangeListener(checkedDatas);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.cache_column_item, parent, false);
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHodler holderItem, final int position) {
        final BaseViewHodler hodler = holderItem;
        final C item = datas.get(position);

        // Subclasses call this first and then overwrite the title with their own text.
        hodler.tvTitle.setText(item.getTitle());

        if (isEditalbe()) {
            hodler.ckSelect.setVisibility(View.VISIBLE);
        } else {
            hodler.ckSelect.setVisibility(View.GONE);
        }

        // Cleared first because recycled holders keep the previous row's tick.
        hodler.ckSelect.setChecked(false);
        if (checkedDatas.contains(item)) {
            hodler.ckSelect.setChecked(true);
        }
        hodler.ckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isEditalbe) {
                    // The checkbox has already toggled itself when this runs, so its state is
                    // taken as the new choice.
                    item.setSelected(hodler.ckSelect.isChecked());
                    onCheckedChange(item);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hodler.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (isEditalbe) {
                    boolean isChecked = hodler.ckSelect.isChecked();
                    item.setSelected(!isChecked);
                    // A row tap does not touch the checkbox, so both the item flag and the box are
                    // flipped to the opposite of the current tick.
                    hodler.ckSelect.setChecked(!isChecked);
                    onCheckedChange(item);
                    Log.e("cxf", "onItemClick:isSelect== " + item.isSelected());
                } else {
                    // Forwards the position captured at bind time.
                    mOnItemListener.onItemClick(v, position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hodler.rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Acts only on the first long press outside edit mode. It selects the pressed row,
                // and the full rebind reveals all checkboxes. Returning true stops a click from
                // following.
                if (!isEditalbe) {
                    isEditalbe = true;
                    item.setSelected(true);
                    onCheckedChange(item);
                    notifyDataSetChanged();
                    mOnItemListener.onItemLongClick(v, position);
                }
                return true;
            }
        });

    }

    /**
     * Adds the item only if it is selected and absent, and removes it only if it is deselected and
     * present, so the list never holds duplicates. The full list is then reported.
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
        // An index at or past the end yields null.
        if (datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

}
