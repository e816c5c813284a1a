/*
 * Declares the builder through which the feeds UI is handed its factories, callbacks, tracker and
 * settings. Each setter returns the Builder so calls chain, and build ends the chain.
 */
package com.calteno.open.feeds.ui;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.list.IFeedsAdapterFactory;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.feeds.ui.biz.channeledit.IChannelEditViewFactory;
import com.calteno.open.feeds.ui.biz.config.ILazyLoadConfigCallback;
import com.calteno.open.feeds.ui.biz.handler.IChannelHandlerFactory;
import com.calteno.open.feeds.ui.biz.header.IHeaderCardFactory;
import com.calteno.open.feeds.ui.biz.pager.IChannelPagerFactory;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.biz.video.IVideoPreloader;
import com.calteno.open.feeds.ui.common.IFeedsWidgetFactory;
import com.calteno.open.feeds.ui.dataservice.IFeedsDataServiceCallback;
import com.calteno.open.feeds.ui.dataservice.ILocationDataProvider;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsTracker;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import java.util.List;

public interface IFeedsUiEntry {

    /**
     * Setters can be called in any order on one Builder. build returns no Builder, so nothing can
     * be chained after it.
     */
    interface Builder {

        Builder injectCardFactory(@NonNull ICardFactory cardFactory);

        Builder injectCardHeaderFactory(IHeaderCardFactory cardFactory);

        Builder injectPagerFactory(@NonNull IChannelPagerFactory pagerFactory);

        Builder injectFeedsAdapterFactory(@NonNull IFeedsAdapterFactory factory);

        Builder injectFeedsWidgetFactory(@NonNull IFeedsWidgetFactory factory);

        Builder injectChannelHandlerFactory(@NonNull IChannelHandlerFactory factory);

        Builder setCachedCountPerTabItemViewType(int maxCount);

        Builder injectDataServiceCallback(@NonNull IFeedsDataServiceCallback callback);

        Builder injectTitleViewFactory(@NonNull IChannelTitleViewFactory factory);

        Builder injectChannelEditViewFactory(@NonNull IChannelEditViewFactory factory);

        Builder forbiddenSetAsDefaultChannelTypes(List<Integer> types);

        Builder injectVideoPreloader(IVideoPreloader videoPreloader);

        <T extends IFeedsTracker> Builder injectTracker(Class<T> clazz, T tracker);

        Builder injectLazyLoadConfigCallback(@NonNull ILazyLoadConfigCallback callback);

        Builder injectPullToRefreshTipsGenerator(@NonNull IPullToRefreshTipsGenerator generator);

        Builder injectLocationDataProvider(ILocationDataProvider locationDataProvider);

        /**
         * Returns nothing, so the configured entry is not handed back to the caller here.
         */
        void build();
    }
}
