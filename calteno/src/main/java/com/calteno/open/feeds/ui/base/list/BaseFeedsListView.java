/*
 * Sets out what a feed list built on HeaderFooterListView must offer, typed to the adapter class
 * it hosts. Callers can then drive loading, scrolling, commands, touch priority and teardown
 * without knowing the concrete list.
 */
package com.calteno.open.feeds.ui.base.list;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.list.OnFeedsScrollListener;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.RecyclableBundle;

public abstract class BaseFeedsListView<T extends BaseFeedsAdapter> extends HeaderFooterListView {


    public BaseFeedsListView(Context context) {
        super(context);
    }

    /**
     * Takes the same channel and stamp that BaseFeedsAdapter.init receives, together with the
     * adapter to host.
     */
    public abstract void initAdapter(ChannelItem channelItem, long flushStamp, T ttAdapter);

    public abstract void addOnFeedsScrollListener(OnFeedsScrollListener onFeedsScrollListener);

    public abstract void removeOnFeedsScrollListener(OnFeedsScrollListener onFeedsScrollListener);

    public abstract void scrollToTop();

    public abstract void load(Bundle params);

    /**
     * 获取当前ListView中的Adapter
     *
     * @return Adapter
     */
    public abstract T getListAdapter();


    /**
     * States of a list's loading cycle; the constants carry no data, and how they are used is up
     * to each implementation.
     */
    public enum State {
        IDLE,
        LOADING,
        NETWORK_ERROR,
        NO_MORE_DATA,
        RETRY,
        RESET;
    }

    /**
     * A command arrives with an input bundle and answers through outBox; the boolean is the
     * implementation's handled result.
     */
    public abstract boolean processCommand(int cmdId, RecyclableBundle recyclableBundle, RecyclableBundle outBox);

    public abstract void notifyDataSetChanged();

    public abstract boolean determineTouchEventPriority(MotionEvent ev, int downX, int downY);

    public abstract int getItemCount();

    public abstract void setObserver(IObserver activityObserver);

    public abstract void goSelection(int index);

    public abstract void destroy();
}
