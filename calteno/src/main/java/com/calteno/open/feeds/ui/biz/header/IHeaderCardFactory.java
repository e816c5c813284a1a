package com.calteno.open.feeds.ui.biz.header;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;

/**
 * a factory interface for creating header card instance.
 */
public interface IHeaderCardFactory {

    /**
     * factory method.
     */
    IHeaderCard createHeaderCard(Context context, IObserver observer);
}
