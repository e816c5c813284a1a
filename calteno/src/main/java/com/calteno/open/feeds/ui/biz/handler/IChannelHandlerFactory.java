package com.calteno.open.feeds.ui.biz.handler;

import android.content.Context;

import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;

/**
 * factory for the channel IHandlers.
 */
public interface IChannelHandlerFactory {

    /**
     * ClickHandler creator.
     */
    IHandler createClickHandler(Context context, IChannelContentCallback callback, IObserver observer);

    /**
     * EditHandler creator.
     */
    IHandler createEditHandler(Context context, IChannelContentCallback callback, IObserver observer);

    /**
     * StatHandler creator.
     */
    IHandler createStatHandler(Context context, IChannelContentCallback callback, IObserver observer);
}
