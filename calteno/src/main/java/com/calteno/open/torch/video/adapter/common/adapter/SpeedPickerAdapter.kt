/*
 * Picker adapter for plain text options such as speed labels, shown in a panel whose style picks
 * the row layout. Each style maps to its own item layout, and every row is a TextViewHolder bound
 * with one string. Selection and clicks come from the base class, which this adapter's bind calls
 * first.
 */
package com.calteno.open.torch.video.adapter.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calteno.open.torch.video.adapter.common.viewholder.TextViewHolder
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle
import unnamed.LayoutIds

/**
 * 倍速面板选择器适配器
 */
class SpeedPickerAdapter(
        private val panelStyle: PanelStyle
): BasePanelPickerAdapter<String, TextViewHolder>() {

    /**
     * The base bind runs before the text is set, so the row's selection state and click handler
     * are in place.
     */
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // An out-of-range position yields null, which is passed to the holder as is.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): TextViewHolder {
        // The holder type is the same for all three styles; only the inflated layout differs.
        return TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        when (panelStyle) {
                            PanelStyle.RIGHT_LIST -> {
                                LayoutIds.layout_panel_picker_right_item
                            }
                            PanelStyle.BOTTOM_BIG_LIST -> {
                                LayoutIds.layout_panel_picker_bottom_big_item
                            }
                            PanelStyle.BOTTOM_SMALL_LIST -> {
                                LayoutIds.layout_panel_picker_bottom_small_item
                            }
                        },
                        parent,
                        false
                )
        )
    }

}
