/*
 * Picker adapter for Definition items. Its row layout depends on the panel style passed in, and
 * each bind first applies the base selection and click handling, then hands the item to the holder
 * together with that style. The holder gets the style too, so it can match the chosen layout.
 */
package com.calteno.open.torch.video.adapter.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calteno.open.torch.video.adapter.common.viewholder.VideoDefinitionViewHolder
import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle
import unnamed.LayoutIds
import unnamed.Definition

/**
 * 清晰度选择适配器
 */
class DefinitionPickerAdapter(
        private val panelStyle: PanelStyle
): BasePanelPickerAdapter<Definition, VideoDefinitionViewHolder>() {

    override fun onBindViewHolder(holder: VideoDefinitionViewHolder, position: Int) {
        // Must run first so the row's selected state and click handler are set.
        super.onBindViewHolder(holder, position)
        // getItem returns null for an out-of-range position, and that null goes to the holder.
        holder.bindData(panelStyle, getItem(position))
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): VideoDefinitionViewHolder {
        // The big bottom style uses the definition-specific row layout; the right and small bottom
        // styles use the shared item layouts.
        return VideoDefinitionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        when (panelStyle) {
                            PanelStyle.RIGHT_LIST ->
                                LayoutIds.layout_panel_picker_right_item
                            PanelStyle.BOTTOM_BIG_LIST ->
                                LayoutIds.layout_panel_picker_definition_item
                            PanelStyle.BOTTOM_SMALL_LIST ->
                                LayoutIds.layout_panel_picker_bottom_small_item
                        },
                        parent,
                        false
                )
        )
    }

}
