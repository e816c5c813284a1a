package com.calteno.open.torch.video.adapter.common.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.torch.video.adapter.widget.panelpicker.PanelStyle;
import com.calteno.open.video.util.DefinitionUtil;

import unnamed.Definition;

/** A row of the player's definition panel: the definition's name, in each panel style's row. */
public class VideoDefinitionViewHolder extends RecyclerView.ViewHolder {
    public VideoDefinitionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(@NonNull PanelStyle panelStyle, @Nullable Definition definition) {
        ((TextView) itemView).setText(DefinitionUtil.getDefinitionText(definition));
    }
}
