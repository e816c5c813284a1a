/*
 * Shows a fixed placeholder grid: a two-column RecyclerView whose adapter always reports six
 * items, each inflated from the same empty-item layout and never bound to data. Move events are
 * swallowed, so the placeholder cannot be scrolled by dragging, while other touch events still
 * pass through.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutRes7;
import unnamed.RecyclerSpacing;

public class RecyclerFeedsEmptyView extends RecyclerView {

    /**
     * Six cards fill three rows of the two-column grid.
     */
    private final static int EMPTY_CARD_COUNT = 6;

    private EmptyViewAdapter mAdapter;

    public RecyclerFeedsEmptyView(Context context) {
        super(context);

        setLayoutManager(new GridLayoutManager(getContext(), 2));
        addItemDecoration(RecyclerSpacing.createSpaceDecoration());
        mAdapter = new EmptyViewAdapter();
        setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_MOVE keeps every drag move from this view and its children.
        // Down, up and cancel still reach the normal dispatch, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class EmptyViewAdapter extends RecyclerView.Adapter<EmptyViewHolder> {

        @NonNull
        @Override
        public EmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every position inflates the same layout, and the holder keeps no references to its
            // views.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes7.small_video_empty_item, parent, false);
            return new EmptyViewHolder(view);
        }

        /**
         * Left empty because each card shows only the layout's static content.
         */
        @Override
        public void onBindViewHolder(@NonNull EmptyViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return EMPTY_CARD_COUNT;
        }
    }
}
