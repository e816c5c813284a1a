/*
 * Picker adapter for timed-off options shown as text rows. Unlike the other pickers, it takes no
 * panel style and always inflates a single timed-off item layout. Selection and click handling
 * come from the base class.
 */
package com.calteno.open.torch.video.adapter.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calteno.open.torch.video.adapter.common.viewholder.TextViewHolder
import unnamed.LayoutIds

/**
 * 定时关闭面板选择器适配器
 */
class TimeOffPanelPickerAdapter: BasePanelPickerAdapter<String, TextViewHolder>() {

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getItem may return null for a position outside the list; the holder receives it
        // unchanged.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): TextViewHolder {
        return TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        LayoutIds.layout_panel_picker_timeoff_item, parent, false
                )
        )
    }

}
