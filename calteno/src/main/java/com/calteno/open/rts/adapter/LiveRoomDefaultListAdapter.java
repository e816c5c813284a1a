/*
 * Shows a set number of placeholder cells that all use one fixed layout and carry no data, so
 * binding does nothing.
 */
package com.calteno.open.rts.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutRes;

public class LiveRoomDefaultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at zero, so the list is empty until setCount is called.
     */
    private int count = 0;

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        LayoutRes.live_room_item_default, viewGroup, false)) {
        };

        return viewHolder;
    }


    public void setCount(int count) {
        this.count = count;
        // A full refresh is needed because the new count may add or remove any number of cells.
        notifyDataSetChanged();
    }
}
