package com.calteno.open.torch.video.adapter.common.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a player's picker panel (speed, sleep timer) that shows one text. */
public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(@Nullable String text) {
        ((TextView) itemView).setText(text);
    }
}
