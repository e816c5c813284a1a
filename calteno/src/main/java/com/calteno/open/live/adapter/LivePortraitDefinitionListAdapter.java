/*
 * Shows the definition (quality) options as rows and keeps one row highlighted. setSelectedPos
 * only stores a position, which is applied the next time rows are bound, so calling it before
 * setData makes the redraw highlight that row. During binding, the row at that position is marked
 * selected and its view is remembered. A tap on any other row moves the highlight to that row's
 * view and passes its Definition and view to the listener.
 */
package com.calteno.open.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Layouts;
import unnamed.Definition;
import unnamed.StringUtils5;
import unnamed.ViewIds;

public class LivePortraitDefinitionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows shown. setData copies the caller's elements into this list, so later changes
     * to the caller's list are not seen here.
     */
    private List<DefinitionBean> mDataList = new ArrayList<>();
    /**
     * Position drawn as selected on bind; it starts at 0, so the first row is highlighted until a
     * value is set.
     */
    private int mSelectedPos;
    private OnItemClickListener mItemClickListener;
    /**
     * View currently shown as selected. A tap uses it to clear the old highlight and to ignore a
     * repeat tap on the same row.
     */
    private View mSelectedItemView;

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DefinitionItemViewHolder) {
            DefinitionBean bean = mDataList.get(position);

            if (position == mSelectedPos) {
                // 当前选中的视频线路默认是选中态
                holder.itemView.setSelected(true);
                // 设置选中的View
                mSelectedItemView = holder.itemView;
            } else {
                holder.itemView.setSelected(false);
                // A recycled view that held the highlight is now bound to an unselected row, so
                // the reference is dropped; otherwise a later tap would unselect a view showing
                // another row.
                if (mSelectedItemView == holder.itemView) {
                    mSelectedItemView = null;
                }
            }

            ((DefinitionItemViewHolder) holder).bindData(bean);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DefinitionItemViewHolder holder = new DefinitionItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(Layouts.live_portrait_definition_item, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // A tap on the row that is already selected returns early, so the listener is not
            // called twice for the same choice.
            if (v == mSelectedItemView) {
                return;
            }
            if (mSelectedItemView != null) {
                mSelectedItemView.setSelected(false);
            }

            // 设置当前选中的qualityItem项
            v.setSelected(true);
            mSelectedItemView = v;

            // getItemData is null until bindData has run for this holder, so a tap before the
            // first bind selects the view but reports nothing.
            if (mItemClickListener != null && holder.getItemData() != null) {
                mItemClickListener.onItemClick(holder.getItemData().item, mSelectedItemView);
            }
        });
        return holder;
    }

    public void setData(List<DefinitionBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setSelectedPos(int selectedPos) {
        this.mSelectedPos = selectedPos;
    }

    public static class DefinitionItemViewHolder extends RecyclerView.ViewHolder {
        private DefinitionBean mBean;
        private TextView mDefinitionName;
        private TextView mDefinitionResolution;

        public DefinitionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mDefinitionName = itemView.findViewById(ViewIds.definition_item_name);
            mDefinitionResolution = itemView.findViewById(ViewIds.definition_item_resolution);
        }

        public void bindData(DefinitionBean bean) {
            this.mBean = bean;
            mDefinitionName.setText(bean.name);
            mDefinitionResolution.setText(bean.resolution);
            // An empty resolution hides its text view with GONE, so the row takes no space for it.
            mDefinitionResolution.setVisibility(StringUtils5.isEmpty(bean.resolution) ? View.GONE : View.VISIBLE);
        }

        public DefinitionBean getItemData() {
            return mBean;
        }
    }

    public static class DefinitionBean {
        public String name;
        public String resolution;
        public Definition item;
    }

    public interface OnItemClickListener {
        /**
         * DefinitionItem点击回调
         *
         * @param qualityItem 点击的qualityItem项数据
         * @param itemView    点击的qualityItem项View
         */
        void onItemClick(Definition qualityItem, View itemView);
    }
}
