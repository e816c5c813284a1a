/*
 * Holds the feed UI's collaborators (factories, callbacks and providers) and exposes them through
 * one static shared instance. The nested Builder collects them through chained inject calls, with
 * cachedCountPerTabItemViewType defaulting to 2. Its build() creates the shared instance only when
 * none is set yet, so the first build wins. The getters behave in three ways: the card and
 * channel-handler factories throw when absent, several factories fall back to a default created on
 * first access and cached in the field, and the remaining optional parts are returned as stored,
 * possibly null. getInstance() yields null until build() or setInstance() has run.
 */
package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.IFeedsUiEntry;
import com.calteno.open.feeds.ui.base.list.DefaultFeedsAdapterFactory;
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
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsTracker;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import java.util.List;

public class FeedsUiEntryImpl implements IFeedsUiEntry {
    /**
     * Passed straight through from the Builder, where it defaults to 2; this class applies no
     * range check to it.
     */
    public int cachedCountPerTabItemViewType;
    public IChannelPagerFactory channelPagerFactory;
    public IChannelTitleViewFactory channelTitleViewFactory;
    public IFeedsWidgetFactory feedsWidgetFactory;
    public IChannelEditViewFactory channelEditViewFactory;
    public IFeedsDataServiceCallback feedsDataServiceCallback;
    public IChannelHandlerFactory channelHandlerFactory;
    public ICardFactory cardFactory;
    public IFeedsAdapterFactory feedsAdapterFactory;
    public ILazyLoadConfigCallback lazyLoadConfigCallback;
    public IPullToRefreshTipsGenerator pullToRefreshTipsGenerator;
    public ILocationDataProvider locationDataProvider;
    @Nullable
    public IVideoPreloader videoPreloader;
    @Nullable
    public IHeaderCardFactory headerCardFactory;
    @Nullable
    public List<Integer> forbiddenChannelTypes;

    /**
     * Shared by all callers of getInstance() and obtainInstance(); null until Builder.build() or
     * setInstance() assigns it.
     */
    public static FeedsUiEntryImpl instance;

    public static FeedsUiEntryImpl getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance unconditionally, unlike Builder.build(), and returns the same
     * object; passing null clears it.
     */
    public static FeedsUiEntryImpl setInstance(FeedsUiEntryImpl instance) {
        FeedsUiEntryImpl.instance = instance;
        return instance;
    }

    /**
     * Gives the same result as getInstance(): nothing is created here, so it also returns null
     * before a build.
     */
    public static FeedsUiEntryImpl obtainInstance() {
        return instance;
    }

    /**
     * Stores every argument as given, and any of them may be null; the getters decide later
     * whether a null is an error, gets a default, or is returned as is. The argument order must
     * match the call in Builder.build().
     */
    public FeedsUiEntryImpl(int cachedCountPerTabItemViewType,
                            IChannelPagerFactory channelPagerFactory,
                            IChannelTitleViewFactory channelTitleViewFactory,
                            IFeedsWidgetFactory feedsWidgetFactory,
                            IChannelEditViewFactory channelEditViewFactory,
                            IFeedsDataServiceCallback feedsDataServiceCallback,
                            IChannelHandlerFactory channelHandlerFactory,
                            ICardFactory cardFactory,
                            IFeedsAdapterFactory feedsAdapterFactory,
                            ILazyLoadConfigCallback lazyLoadConfigCallback,
                            IPullToRefreshTipsGenerator pullToRefreshTipsGenerator,
                            ILocationDataProvider locationDataProvider,
                            @Nullable IVideoPreloader videoPreloader,
                            @Nullable IHeaderCardFactory headerCardFactory,
                            @Nullable List<Integer> forbiddenChannelTypes) {
        this.cachedCountPerTabItemViewType = cachedCountPerTabItemViewType;
        this.channelPagerFactory = channelPagerFactory;
        this.channelTitleViewFactory = channelTitleViewFactory;
        this.feedsWidgetFactory = feedsWidgetFactory;
        this.channelEditViewFactory = channelEditViewFactory;
        this.feedsDataServiceCallback = feedsDataServiceCallback;
        this.channelHandlerFactory = channelHandlerFactory;
        this.cardFactory = cardFactory;
        this.feedsAdapterFactory = feedsAdapterFactory;
        this.lazyLoadConfigCallback = lazyLoadConfigCallback;
        this.pullToRefreshTipsGenerator = pullToRefreshTipsGenerator;
        this.locationDataProvider = locationDataProvider;
        this.videoPreloader = videoPreloader;
        this.headerCardFactory = headerCardFactory;
        this.forbiddenChannelTypes = forbiddenChannelTypes;
    }

    public int getCachedCountPerTabItemViewType() {
        return cachedCountPerTabItemViewType;
    }

    /**
     * The card factory has no default, so a missing one is a setup error: every call throws
     * RuntimeException until the field is set.
     */
    public ICardFactory getCardFactory() {
        if (cardFactory == null) {
            throw new RuntimeException("You have not initialized card factory!");
        }
        return cardFactory;
    }

    /**
     * On the first call with no injected factory, creates a DefaultChannelEditViewFactory and
     * stores it, so later calls return that same object.
     */
    public IChannelEditViewFactory getChannelEditViewFactory() {
        if (channelEditViewFactory == null) {
            channelEditViewFactory = new DefaultChannelEditViewFactory();
        }
        return channelEditViewFactory;
    }

    public IFeedsAdapterFactory getFeedsAdapterFactory() {
        if (feedsAdapterFactory == null) {
            feedsAdapterFactory = new DefaultFeedsAdapterFactory();
        }
        return feedsAdapterFactory;
    }

    /**
     * There is no fallback here, so this returns null when the Builder never injected a widget
     * factory.
     */
    public IFeedsWidgetFactory getFeedsWidgetFactory() {
        return feedsWidgetFactory;
    }

    /**
     * Returns the list passed to forbiddenSetAsDefaultChannelTypes by reference, not a copy; null
     * means no list was given.
     */
    @Nullable
    public List<Integer> getForbiddenChannelTypes() {
        return forbiddenChannelTypes;
    }

    /**
     * Like getCardFactory(), this throws instead of supplying a default when no handler factory
     * was injected.
     */
    public IChannelHandlerFactory getChannelHandlerFactory() {
        if (channelHandlerFactory == null) {
            throw new RuntimeException("You have not initialized channel handler factory!");
        }
        return channelHandlerFactory;
    }

    @Nullable
    public IHeaderCardFactory getHeaderCardFactory() {
        return headerCardFactory;
    }

    /**
     * Falls back to a LazyLoadConfig created on the first call and kept in the field for later
     * calls.
     */
    public ILazyLoadConfigCallback getLazyLoadConfigCallback() {
        if (lazyLoadConfigCallback == null) {
            lazyLoadConfigCallback = new LazyLoadConfig();
        }
        return lazyLoadConfigCallback;
    }

    @CheckResult
    public ILocationDataProvider getLocationDataProvider() {
        return locationDataProvider;
    }

    /**
     * Defaults to a ChannelPagerItemFactory, which is created once and then kept in the field.
     */
    public IChannelPagerFactory getChannelPagerFactory() {
        if (channelPagerFactory == null) {
            channelPagerFactory = new ChannelPagerItemFactory();
        }
        return channelPagerFactory;
    }

    /**
     * Defaults to a BaseListTipsGenerator, which is created on first use and reused afterwards.
     */
    public IPullToRefreshTipsGenerator getPullToRefreshTipsGenerator() {
        if (pullToRefreshTipsGenerator == null) {
            pullToRefreshTipsGenerator = new BaseListTipsGenerator();
        }
        return pullToRefreshTipsGenerator;
    }

    /**
     * Defaults to a DefaultChannelTitleViewFactory, which is created on first use and reused
     * afterwards.
     */
    public IChannelTitleViewFactory getChannelTitleViewFactory() {
        if (channelTitleViewFactory == null) {
            channelTitleViewFactory = new DefaultChannelTitleViewFactory();
        }
        return channelTitleViewFactory;
    }

    @Nullable
    public IVideoPreloader getVideoPreloader() {
        return videoPreloader;
    }

    /**
     * A mutable collector for the entry's parts. Each setter writes one field and returns this so
     * calls can chain. Nothing is checked here; a missing required factory only surfaces when the
     * built instance's getter is called.
     */
    public static class Builder implements IFeedsUiEntry.Builder {

        /**
         * Used when setCachedCountPerTabItemViewType is never called.
         */
        public int cachedCountPerTabItemViewType = 2;
        public IChannelPagerFactory channelPagerFactory;
        public IChannelTitleViewFactory channelTitleViewFactory;
        public IFeedsWidgetFactory feedsWidgetFactory;
        public IChannelEditViewFactory channelEditViewFactory;
        public IFeedsDataServiceCallback feedsDataServiceCallback;
        public IChannelHandlerFactory channelHandlerFactory;
        public ICardFactory cardFactory;
        public IFeedsAdapterFactory feedsAdapterFactory;
        public ILazyLoadConfigCallback lazyLoadConfigCallback;
        public IPullToRefreshTipsGenerator pullToRefreshTipsGenerator;
        public ILocationDataProvider locationDataProvider;
        @Nullable
        public IVideoPreloader videoPreloader;
        @Nullable
        public IHeaderCardFactory headerCardFactory;
        @Nullable
        public List<Integer> forbiddenChannelTypes;

        @Override
        public IFeedsUiEntry.Builder setCachedCountPerTabItemViewType(int cachedCountPerTabItemViewType) {
            this.cachedCountPerTabItemViewType = cachedCountPerTabItemViewType;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectPagerFactory(@NonNull IChannelPagerFactory channelPagerFactory) {
            this.channelPagerFactory = channelPagerFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectTitleViewFactory(@NonNull IChannelTitleViewFactory channelTitleViewFactory) {
            this.channelTitleViewFactory = channelTitleViewFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectFeedsWidgetFactory(@NonNull IFeedsWidgetFactory feedsWidgetFactory) {
            this.feedsWidgetFactory = feedsWidgetFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectChannelEditViewFactory(@NonNull IChannelEditViewFactory channelEditViewFactory) {
            this.channelEditViewFactory = channelEditViewFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectDataServiceCallback(@NonNull IFeedsDataServiceCallback feedsDataServiceCallback) {
            this.feedsDataServiceCallback = feedsDataServiceCallback;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectChannelHandlerFactory(@NonNull IChannelHandlerFactory channelHandlerFactory) {
            this.channelHandlerFactory = channelHandlerFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectCardFactory(@NonNull ICardFactory cardFactory) {
            this.cardFactory = cardFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectFeedsAdapterFactory(@NonNull IFeedsAdapterFactory feedsAdapterFactory) {
            this.feedsAdapterFactory = feedsAdapterFactory;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectLazyLoadConfigCallback(@NonNull ILazyLoadConfigCallback lazyLoadConfigCallback) {
            this.lazyLoadConfigCallback = lazyLoadConfigCallback;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectPullToRefreshTipsGenerator(@NonNull IPullToRefreshTipsGenerator pullToRefreshTipsGenerator) {
            this.pullToRefreshTipsGenerator = pullToRefreshTipsGenerator;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectLocationDataProvider(ILocationDataProvider locationDataProvider) {
            this.locationDataProvider = locationDataProvider;
            return this;
        }

        @Override
        public IFeedsUiEntry.Builder injectVideoPreloader(IVideoPreloader preloader) {
            this.videoPreloader = preloader;
            return this;
        }

        /**
         * Stores into headerCardFactory even though the parameter is named cardFactory; the
         * factory set by injectCardFactory is left untouched.
         */
        @Override
        public IFeedsUiEntry.Builder injectCardHeaderFactory(IHeaderCardFactory cardFactory) {
            this.headerCardFactory = cardFactory;
            return this;
        }

        /**
         * Accepts null, which clears any list given earlier to this Builder.
         */
        @Override
        public IFeedsUiEntry.Builder forbiddenSetAsDefaultChannelTypes(@Nullable List<Integer> forbiddenChannelTypes) {
            this.forbiddenChannelTypes = forbiddenChannelTypes;
            return this;
        }

        /**
         * Registers the tracker with TrackerManager at once rather than at build(), so it takes
         * effect even if build() is never called or finds an instance already set. The type T ties
         * the class key to the tracker's type.
         */
        @Override
        public <T extends IFeedsTracker> IFeedsUiEntry.Builder injectTracker(Class<T> cls, T tracker) {
            TrackerManager.getInstance().registerTracker(cls, tracker);
            return this;
        }

        /**
         * Synchronized on this Builder. If a shared instance already exists, the call does
         * nothing, so values given to a second Builder are dropped. For example, building with
         * card factory A and then building another Builder with card factory B leaves
         * getInstance().getCardFactory() returning A.
         */
        @Override
        public synchronized void build() {
            if (FeedsUiEntryImpl.getInstance() == null) {
                FeedsUiEntryImpl.setInstance(new FeedsUiEntryImpl(cachedCountPerTabItemViewType, channelPagerFactory,
                        channelTitleViewFactory, feedsWidgetFactory, channelEditViewFactory, feedsDataServiceCallback,
                        channelHandlerFactory, cardFactory, feedsAdapterFactory, lazyLoadConfigCallback,
                        pullToRefreshTipsGenerator, locationDataProvider, videoPreloader, headerCardFactory,
                        forbiddenChannelTypes));
            }
        }
    }
}
