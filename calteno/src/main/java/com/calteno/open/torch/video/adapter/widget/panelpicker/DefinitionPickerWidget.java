package com.calteno.open.torch.video.adapter.widget.panelpicker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.torch.video.adapter.common.adapter.BasePanelPickerAdapter;
import com.calteno.open.torch.video.adapter.common.adapter.DefinitionPickerAdapter;
import com.calteno.open.torch.video.adapter.common.viewholder.VideoDefinitionViewHolder;

import unnamed.Definition;

/** The player's definition panel: a picker of the source's definitions. */
public class DefinitionPickerWidget extends BasePanelPickerWidget<Definition, VideoDefinitionViewHolder> {
    public DefinitionPickerWidget(Context context) {
        super(context, null, 0);
    }

    @Override
    public BasePanelPickerAdapter<Definition, VideoDefinitionViewHolder> createAdapter(@NonNull PanelStyle panelStyle) {
        return new DefinitionPickerAdapter(panelStyle);
    }
}
