/*
 * Scroll listener with extra callbacks that RecyclerViewScrollHelper fires at the list top and on
 * upward or downward scrolls.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onListTop();

    public abstract void onScrollUp();

    public abstract void onScrollDown();

}
