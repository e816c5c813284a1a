/*
 * Plain holder type; the wrapper adapter skips binding and forwarding lifecycle calls for holders
 * of this type.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh.smart.api;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

    public HeaderFooterViewHolder(View itemView) {
        super(itemView);
    }
}
