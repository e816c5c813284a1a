/*
 * Base RecyclerView adapter for a single-choice picker panel: it holds a copy of the data, one
 * selected index and an optional click listener. Subclasses call the base bind first so each row
 * gets its selected state and click handler. A click reports the row, then moves the selection by
 * posting two partial updates whose payload the payload-aware bind turns into a plain isSelected
 * toggle, without a full rebind.
 */
package com.calteno.open.torch.video.adapter.common.adapter

import android.util.Pair
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import unnamed.CollectionUtils6

/**
 * 基础面板选择适配器
 */
abstract class BasePanelPickerAdapter<T, VH: RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {

    companion object {
        const val KEY_SELECTED = "key_selected"
    }

    /**
     * Item单击监听器
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // Item单击监听器
    private var mOnItemClickListener: OnItemClickListener? = null
    // 数据List
    private val mDataList: MutableList<T> = mutableListOf()
    // 当前选择的Index
    private var mSelectedIndex: Int = 0

    /**
     * 更细[position]位置的Item选择状态
     * @param position 位置
     * @param selected 是否选中
     */
    private fun updateViewSelected(position: Int, selected: Boolean) {
        // The Pair payload sends this update through the payload overload below, which only flips
        // isSelected.
        notifyItemChanged(position, Pair(KEY_SELECTED, selected))
    }

    /**
     * 获取数据集
     */
    fun getDataList(): List<T> = mDataList

    /**
     * 设置数据集
     * @param dataList 新的数据集
     */
    fun setDataList(dataList: List<T>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        // The whole list is redrawn; mSelectedIndex is left as it was, even if it is now past the
        // end.
        notifyDataSetChanged()
    }

    /**
     * 获取Item，越界时为null
     * @param position 位置
     */
    fun getItem(position: Int): T? = CollectionUtils6.getOrNull(mDataList, position)

    override fun getItemCount(): Int = mDataList.size

    fun getOnItemClickListener() = mOnItemClickListener
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun getSelectedIndex() = mSelectedIndex
    /**
     * Only stores the index; rows already on screen keep their look until they are rebound.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        mSelectedIndex = selectedIndex
    }

    /**
     * 基类绑定Click，更新Select
     */
    @CallSuper
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.isSelected = position == mSelectedIndex
        holder.itemView.setOnClickListener {
            // The listener runs before the selection moves, so getSelectedIndex() inside it still
            // gives the old index.
            mOnItemClickListener?.onItemClick(it, holder.adapterPosition)
            // With row 0 selected, a click on row 2 clears row 0, marks row 2 and stores 2; a
            // click on the selected row only calls the listener.
            if (mSelectedIndex != holder.adapterPosition) {
                updateViewSelected(mSelectedIndex, false)
                updateViewSelected(holder.adapterPosition, true)
                mSelectedIndex = holder.adapterPosition
            }
        }
    }

    /**
     * 基类更新选择状态
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // No payload means a full bind: the base call falls through to the two-argument
        // onBindViewHolder, including the subclass override.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and anything but a KEY_SELECTED Pair is ignored.
            val payload = payloads[0]
            if (payload is Pair<*, *>) {
                if (KEY_SELECTED == payload.first) {
                    holder.itemView.isSelected = true == payload.second
                }
            }
        }
    }

}
