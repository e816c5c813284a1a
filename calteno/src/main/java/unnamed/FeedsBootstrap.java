/*
 * Wires the feeds module together at startup by filling the model and UI entry builders with
 * concrete factories, services, trackers and callbacks, then building each of them. Feed
 * extensions are found once when the class loads and kept in one shared list. Card rules, card
 * type counts and card creation all read that list to let extensions add to the built-in
 * behaviour. init() drives the whole sequence in a fixed order: config, service factories, model,
 * UI, the user-settings listener, then hardcoded channel data. Every public method first checks
 * the static replacement handler and, if it supports that method's id, forwards the call and skips
 * its own body.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.IFeedsModelEntry;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.db.IDaoFactory;
import com.calteno.open.feeds.model.api.group.IGroupCardDetector;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.feeds.model.database.dao.INewsListDao;
import com.calteno.open.feeds.model.database.dao.IReadStatusDao;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feeds.ui.IFeedsUiEntry;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.BaseFeedsAdapter;
import com.calteno.open.feeds.ui.base.list.DefaultFeedsAdapterFactory;
import com.calteno.open.feeds.ui.base.list.ICardStyleProcessor;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.biz.handler.IChannelHandlerFactory;
import com.calteno.open.feeds.ui.biz.video.IVideoPreloader;
import com.calteno.open.feeds.ui.dataservice.IFeedsDataServiceCallback;
import com.calteno.open.feeds.ui.tracker.interfaces.ICardBindTracker;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelPageTracker;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelRefreshTracker;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.model.db.FeedsDb;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;
import com.calteno.open.feedsimpl.channel.ui.CardFactory;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.ISTWeMediaDataService;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.service.IServiceFactory;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IUserSettings;
import com.calteno.open.service.module.services.account.IUserSettingsListener;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.video.videocache.IPreloadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedsBootstrap {
    /**
     * Replacement handler consulted at the top of every method; while it is null or does not
     * support a method's id, the method's own body runs.
     */
    private static transient IpChange $ipChange;

   /**
    * Filled once by the static initializer and wrapped as unmodifiable, so every reader sees the
    * same extensions in loader order for the life of the process.
    */
   public static final List<IFeedsExtension> feedsExtensions;
   
        /**
         * Returns the raw List type, which is why callers in this class cast it back to
         * List<IFeedsExtension> before iterating.
         */
        public static List getFeedsExtensions() {
    	 return feedsExtensions;
    	
    }

    static {
        // Runs once when the class is first loaded, before any of the static methods can be used,
        // copying each extension the loader finds into a fresh list.
        ArrayList<IFeedsExtension> extensions = new ArrayList<IFeedsExtension>();
        Iterator<IFeedsExtension> iterator = ExtensionLoader.loadExtensions(IFeedsExtension.class).iterator();
        while (iterator.hasNext()) {
            extensions.add(iterator.next());
        }
        // Wrapping makes the shared list read-only, so no caller can add or remove extensions
        // after loading.
        feedsExtensions = Collections.unmodifiableList(extensions);
    }

    /**
     * Wraps the already unmodifiable list in one more read-only view, so the result has the same
     * contents as getFeedsExtensions() with a typed return.
     */
    public static List<IFeedsExtension> getUnmodifiableFeedsExtensions() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "51309") ? (List<IFeedsExtension>) ipChange.ipc$dispatch("51309", new Object[0]) : Collections.unmodifiableList(feedsExtensions);
    }

    public static void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51310")) {
            ipChange.ipc$dispatch("51310", new Object[0]);
            return;
        }
        // Steps run in this order and any Throwable from one of them stops the rest, so a failure
        // in configureModel() leaves the UI, the listener and the hardcoded channels unset.
        try {
            // Loaded first so the shared feeds config is in place before the later steps.
            FeedsCommonConfigProvider.getInstance().load();
            registerServices();
            configureModel();
            configureUi();
            registerUserSettingsListener();
            ChannelCacheLoader.loadHardcodedChannels("_home_op_theme.json");
            ChannelInfoLoader.getInstance().loadHardcodeChannelInfo();
        } catch (Throwable t) {
            // Errors are reported rather than rethrown, so a failed init does not crash the caller
            // and returns normally.
            AssertUtil.reportFatal(t);
        }
    }

    /**
     * Builds the feeds model entry: each inject call hands the builder one collaborator, and
     * nothing takes effect until build() at the end.
     */
    public static void configureModel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51311")) {
            ipChange.ipc$dispatch("51311", new Object[0]);
            return;
        }
        // A new builder per call, so calling configureModel() again assembles and builds a second,
        // separate configuration.
        IFeedsModelEntry.IBuilder builder = FeedsModelEntryFactory.newBuilder();
        NetworkConfig.Builder networkConfig = new NetworkConfig.Builder()
                .setInfoFlowModelCallback(new TestModel());
        builder.injectNetworkConfig(networkConfig.build());
        // Factory called per channel type; every channel model it creates is a FeedsChannelModel2
        // sharing the injected network API passed in by the caller.
        builder.injectChannelModelFactory((channelType, feedsNetWorkApi) -> {
            IpChange ipChange22 = $ipChange;
            return AndroidInstantRuntime.support(ipChange22, "51314") ? (ChannelModel) ipChange22.ipc$dispatch("51314", new Object[]{channelType, feedsNetWorkApi}) : new FeedsChannelModel2(channelType, feedsNetWorkApi);
        });
        builder.injectFeedsNetWorkApi(new ChannelApiImpl());
        // Card rules start from the default set, and then each extension in list order may add to
        // or change the same list.
        builder.injectCardRuleFactory(new DefaultCardRuleFactory() {
            private static transient IpChange $ipChange;

            @Override
            public List<CardRule> createCardRules() {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51296")) {
                    return (List) ipChange22.ipc$dispatch("51296", new Object[]{this});
                }
                List<CardRule> cardRules = super.createCardRules();
                // Extensions get the mutable list returned by super, so later extensions see the
                // rules added by earlier ones.
                for (IFeedsExtension extension : (List<IFeedsExtension>) FeedsBootstrap.getFeedsExtensions()) {
                    extension.registerCardRuleTo(cardRules);
                }
                return cardRules;
            }
        });
        builder.injectCardTypeDef(new CardType() {
            private static transient IpChange $ipChange;
            // Guards the one-time extension setup; it starts false and flips to true after the
            // first cardTypeCount() call.
            public boolean initialized;

            @Override
            public int cardTypeCount() {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51297")) {
                    return ((Integer) ipChange22.ipc$dispatch("51297", new Object[]{this})).intValue();
                }
                // On the first call only, each extension runs initCardTypeCount() before the count
                // is read, so the count from super already includes what the extensions
                // registered.
                if (!initialized) {
                    for (IFeedsExtension extension : (List<IFeedsExtension>) FeedsBootstrap.getFeedsExtensions()) {
                        extension.initCardTypeCount();
                    }
                    initialized = true;
                }
                // Later calls skip the extension loop and just return the base count.
                return super.cardTypeCount();
            }
        });
        builder.injectChannelHardcodeGenerator(new HardcodeJsonGenerator());
        builder.injectSharedPreferences(new DemoSharedPreferences());
        builder.injectFeedsStat(new FeedsTracker());
        // Each DAO getter resolves the database by the given name through FeedsDb.getDb and
        // returns one of its DAOs, so all three DAOs for the same name come from the same database
        // lookup.
        builder.injectDaoFactory(new IDaoFactory() {
            private static transient IpChange $ipChange;

            @Override
            public IChannelListDao createChannelListDao(String str) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51298") ? (IChannelListDao) ipChange22.ipc$dispatch("51298", new Object[]{this, str}) : FeedsDb.getDb(str).getChannelListDao();
            }

            @Override
            public INewsListDao createNewsListDao(String str) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51299") ? (INewsListDao) ipChange22.ipc$dispatch("51299", new Object[]{this, str}) : FeedsDb.getDb(str).getNewsDao();
            }

            @Override
            public IReadStatusDao createReadStatusDao(String str) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51300") ? (IReadStatusDao) ipChange22.ipc$dispatch("51300", new Object[]{this, str}) : FeedsDb.getDb(str).getReadStatusDao();
            }
        });
        // Decides which card types are shown as grouped cards and which carry the "more" footer.
        builder.injectGroupCardDetector(new IGroupCardDetector() {
            private static transient IpChange $ipChange;

            @Override
            public boolean isGroupCard(int cardType) {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51301")) {
                    return ((Boolean) ipChange22.ipc$dispatch("51301", new Object[]{this, Integer.valueOf(cardType)})).booleanValue();
                }
                // Type 130 counts as a group card only while the config switch allows it; for
                // example, isGroupCard(130) returns false when isCard130Enable() is false.
                if (cardType == 130 && FeedsCommonConfigProvider.getInstance().isCard130Enable()) {
                    return true;
                }
                // Types 13, 41 and 49 are always group cards, so isGroupCard(41) returns true
                // whatever the config says, and any other type returns false.
                return cardType == 13 || cardType == 41 || cardType == 49;
            }

            @Override
            public boolean isWithMoreFootStyle(int cardType) {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51302")) {
                    return ((Boolean) ipChange22.ipc$dispatch("51302", new Object[]{this, Integer.valueOf(cardType)})).booleanValue();
                }
                // Only type 130 gets the footer style, and this check does not consult the config
                // switch used above.
                return cardType == 130;
            }
        });
        // Nothing injected above is used until this build call completes.
        builder.build();
    }

    /**
     * Builds the feeds UI entry the same way: inject each UI collaborator, then build() once at
     * the end.
     */
    public static void configureUi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51312")) {
            ipChange.ipc$dispatch("51312", new Object[0]);
            return;
        }
        IFeedsUiEntry.Builder builder = FeedsUiEntryFactory.newBuilder();
        // A value of 0 is passed as the cached count for each tab item view type.
        builder.setCachedCountPerTabItemViewType(0);
        builder.injectPagerFactory(new ChannelPagerItemFactory2());
        // Each channel gets its own click, edit and stat handlers; the edit handler only receives
        // the observer, and the click handler ignores it.
        builder.injectChannelHandlerFactory(new IChannelHandlerFactory() {
            private static transient IpChange $ipChange;

            @Override
            public IHandler createClickHandler(Context context, IChannelContentCallback iChannelContentCallback, IObserver iObserver) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51303") ? (IHandler) ipChange22.ipc$dispatch("51303", new Object[]{this, context, iChannelContentCallback, iObserver}) : new ChannelClickHandler(context, iChannelContentCallback);
            }

            @Override
            public IHandler createEditHandler(Context context, IChannelContentCallback iChannelContentCallback, IObserver iObserver) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51304") ? (IHandler) ipChange22.ipc$dispatch("51304", new Object[]{this, context, iChannelContentCallback, iObserver}) : new ChannelEditAction(iObserver);
            }

            @Override
            public IHandler createStatHandler(Context context, IChannelContentCallback iChannelContentCallback, IObserver iObserver) {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51305") ? (IHandler) ipChange22.ipc$dispatch("51305", new Object[]{this, context, iChannelContentCallback, iObserver}) : new ChannelExposureTracker(context, iChannelContentCallback, iObserver);
            }
        });
        // Read once here and captured by the adapter factory below, so adapters created later keep
        // this value even if the setting changes afterwards.
        final boolean isSiteLogoEnabled = SiteLogoPostHandler.isSiteLogoEnabled();
        CardInteractionUtils.setEnabled(isSiteLogoEnabled);
        // Adapters and the card style processor come from the default factory, with the site logo
        // handling added on top.
        builder.injectFeedsAdapterFactory(new DefaultFeedsAdapterFactory() {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public BaseFeedsAdapter createCardListAdapter(Context context, ChannelType channelType, long channelId, IObserver iObserver) {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51306")) {
                    return (BaseFeedsAdapter) ipChange22.ipc$dispatch("51306", new Object[]{this, context, channelType, Long.valueOf(channelId), iObserver});
                }
                // The base adapter is built first; the site logo post handler is attached only
                // when the flag captured above was true.
                BaseFeedsAdapter adapter = super.createCardListAdapter(context, channelType, channelId, iObserver);
                if (isSiteLogoEnabled) {
                    adapter.setCardBindingPostHandler(new SiteLogoPostHandler());
                }
                return adapter;
            }

            @Override
            @NonNull
            public ICardStyleProcessor createCardStyleProcessor() {
                IpChange ipChange22 = $ipChange;
                // Every call returns a new FeedCardStyleProcessor.
                return AndroidInstantRuntime.support(ipChange22, "51307") ? (ICardStyleProcessor) ipChange22.ipc$dispatch("51307", new Object[]{this}) : new FeedCardStyleProcessor();
            }
        });
        // The data service is looked up on each call rather than stored, so it resolves through
        // the factory registered in registerServices(); the result may be null.
        builder.injectDataServiceCallback(new IFeedsDataServiceCallback() {
            private static transient IpChange $ipChange;

            @Override
            @Nullable
            public IFeedsDataService getIFeedsDataService() {
                IpChange ipChange22 = $ipChange;
                return AndroidInstantRuntime.support(ipChange22, "51308") ? (IFeedsDataService) ipChange22.ipc$dispatch("51308", new Object[]{this}) : ServiceLocator.getService(IFeedsDataService.class);
            }
        });
        // Card creation tries the built-in factory first and falls back to extensions only when it
        // returns null.
        builder.injectCardFactory(new CardFactory() {
            private static transient IpChange $ipChange;

            @Override
            public AbstractCard create(int cardType, Context context, IObserver iObserver) {
                IpChange ipChange22 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange22, "51285")) {
                    return (AbstractCard) ipChange22.ipc$dispatch("51285", new Object[]{this, Integer.valueOf(cardType), context, iObserver});
                }
                AbstractCard card = super.create(cardType, context, iObserver);
                if (card == null) {
                    // fall back to the first extension that builds a card for this type
                    for (IFeedsExtension extension : (List<IFeedsExtension>) FeedsBootstrap.getFeedsExtensions()) {
                        View view = extension.createAbstractCard(cardType, context, iObserver);
                        // A view that is not an AbstractCard is skipped and the search moves on to
                        // the next extension.
                        if (view instanceof AbstractCard) {
                            card = (AbstractCard) view;
                            // Outside release builds the card is tagged with its type, for example
                            // "feed_card_41" for type 41.
                            if (!BuildEnv.isRelease()) {
                                card.setContentDescription("feed_card_" + cardType);
                            }
                            break;
                        }
                    }
                }
                // A null card, when neither the factory nor any extension handles the type, is
                // returned as is without the debug hook.
                if (card != null) {
                    IDevConfigService devConfigService = ServiceManager.instance.getService(IDevConfigService.class);
                    if (devConfigService != null && devConfigService.enableFeedCardDebugInfo()) {
                        // The long-click listener is added only when the dev config service exists
                        // and enables debug info; its return value is whatever the service's
                        // handler returns.
                        card.setOnLongClickListener(v -> {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "51286")) {
                                return ((Boolean) ipChange2.ipc$dispatch("51286", new Object[]{devConfigService, v})).booleanValue();
                            }
                            return devConfigService.handleFeedCardLongClick(v);
                        });
                    }
                }
                return card;
            }
        });
        // Injects one tracker per interface; the page tracker and the card bind tracker are given
        // null.
        builder.injectTracker(IChannelEditTracker.class, new ChannelEditTracker()).injectTracker(IChannelPageTracker.class, null).injectTracker(IChannelRefreshTracker.class, new ChannelRefreshReporter()).injectTracker(ICardBindTracker.class, null).injectTracker(IFeedsCardTracker.class, new FeedsCardTrackerImpl());
        builder.injectFeedsWidgetFactory(new FeedsWidgetFactoryImpl());
        // Supplies location parameters as a string map, or null when the location service, the
        // location or its ad code is missing.
        builder.injectLocationDataProvider(() -> {
            IpChange ipChange22 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange22, "51315")) {
                return (Map) ipChange22.ipc$dispatch("51315", new Object[0]);
            }
            ILocationModuleService locationService = ServiceManager.instance.getService(ILocationModuleService.class);
            if (locationService != null) {
                STLocation location = locationService.getLocation();
                // An empty or null ad code counts as no location, so the map is built only when
                // the ad code has a value.
                if (location == null || TextUtils.isEmpty(location.adCode)) {
                    return null;
                }
                Map<String, String> data = new HashMap<>();
                data.put("adcode", location.adCode);
                // City code is copied without a check and may be null, which HashMap accepts;
                // longitude and latitude are turned into text with String.valueOf.
                data.put("citycode", location.cityCode);
                data.put("longitude", String.valueOf(location.longitude));
                data.put("latitude", String.valueOf(location.latitude));
                return data;
            }
            return null;
        });
        builder.injectTitleViewFactory(new CChannelTabViewFactory());
        // Restyles the channel edit screen with the app fonts and colours, keeping the default
        // factory's behaviour where super is called.
        builder.injectChannelEditViewFactory(new DefaultChannelEditViewFactory() {
            private static transient IpChange $ipChange;

            // The editStatus flag is not read; the same background and font are used in both
            // states.
            @Override
            public void configEditBtnBackground(TextView textView, boolean editStatus) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51287")) {
                    TypedValue typedValue = new TypedValue();
                    // On API 21 and up the borderless selectable background is resolved from the
                    // theme; below that typedValue.resourceId stays 0, and
                    // setBackgroundResource(0) removes the background.
                    if (Build.VERSION.SDK_INT >= 21) {
                        textView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                    }
                    textView.setTypeface(FontLoader.getTypeface());
                    textView.setBackgroundResource(typedValue.resourceId);
                    return;
                }
                ipChange22.ipc$dispatch("51287", new Object[]{this, textView, Boolean.valueOf(editStatus)});
            }

            // The text colour is the same whether or not edit mode is on.
            @Override
            public void configEditBtnTextColor(TextView textView, boolean editStatus) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51288")) {
                    textView.setTextColor(ResHelper.getColor(ColorIds3.common_primary1_color));
                    textView.setTypeface(FontLoader.getTypeface());
                    return;
                }
                ipChange22.ipc$dispatch("51288", new Object[]{this, textView, Boolean.valueOf(editStatus)});
            }

            // Size and fonts are set before super runs; the text and colour are set after it, so
            // they replace whatever super puts there.
            @Override
            public void configMoreChannel(TextView channelName, TextView channelIcon) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51289")) {
                    channelName.setTextSize(1, 16.0f);
                    channelName.setTypeface(FontLoader.getBoldTypeface());
                    channelIcon.setTypeface(FontLoader.getTypeface());
                    super.configMoreChannel(channelName, channelIcon);
                    channelName.setText(ResHelper.getString3(StringResourceIds6.feeds_edit_channel_recommend_channel));
                    channelName.setTextColor(ResHelper.getColor(ColorIds3.common_level1_color));
                    return;
                }
                ipChange22.ipc$dispatch("51289", new Object[]{this, channelName, channelIcon});
            }

            // Here super runs first, so every style set after it overrides what the default
            // factory applies to the "my channel" items.
            @Override
            public void configMyChannel(TextView channelName, TextView channelIcon, boolean isFirst) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51290")) {
                    super.configMyChannel(channelName, channelIcon, isFirst);
                    channelName.setTypeface(FontLoader.getBoldTypeface());
                    channelIcon.setTypeface(FontLoader.getTypeface());
                    channelName.setTextSize(1, 16.0f);
                    channelName.setTextColor(ResHelper.getColor(ColorIds3.common_level1_color));
                    return;
                }
                ipChange22.ipc$dispatch("51290", new Object[]{this, channelName, channelIcon, Boolean.valueOf(isFirst)});
            }
        });
        // Both preload calls look up the preload service each time and do nothing when it is not
        // available.
        builder.injectVideoPreloader(new IVideoPreloader() {
            private static transient IpChange $ipChange;

            // The URL string and both long values are passed straight through to the preload
            // service.
            @Override
            public void cacheFile(String str, long j, long j2) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51291")) {
                    IPreloadService preloadService = ServiceLocator.getService(IPreloadService.class);
                    if (preloadService != null) {
                        preloadService.cacheFile(str, j, j2);
                        return;
                    }
                    return;
                }
                ipChange22.ipc$dispatch("51291", new Object[]{this, str, Long.valueOf(j), Long.valueOf(j2)});
            }

            @Override
            public void cancelFileCache(String str) {
                IpChange ipChange22 = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange22, "51292")) {
                    IPreloadService preloadService = ServiceLocator.getService(IPreloadService.class);
                    if (preloadService != null) {
                        preloadService.cancelFileCache(str);
                        return;
                    }
                    return;
                }
                ipChange22.ipc$dispatch("51292", new Object[]{this, str});
            }
        });
        // Header cards, the widget factory and the title views are each supplied by a single
        // concrete factory.
        builder.injectCardHeaderFactory(new HeaderCardFactory());
        List<Integer> forbiddenSetAsDefaultChannelTypes;
        forbiddenSetAsDefaultChannelTypes = new ArrayList<>();
        // Only the PRESIDENT_GUIDE channel type is barred from being set as the default channel.
        forbiddenSetAsDefaultChannelTypes.add(ChannelItemType.PRESIDENT_GUIDE.type);
        builder.forbiddenSetAsDefaultChannelTypes(forbiddenSetAsDefaultChannelTypes);
        builder.build();
    }

    /**
     * Registers how the locator builds the two data services; the factories run later, when a
     * service is first looked up.
     */
    public static void registerServices() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51313")) {
            ipChange.ipc$dispatch("51313", new Object[0]);
            return;
        }
        ServiceLocator.registerFactory(IFeedsDataService.class, new IServiceFactory() {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public <T> T createService(Class<T> cls) {
                IpChange ipChange2 = $ipChange;
                // The requested class is ignored and a new CFeedsDataServiceImpl is returned each
                // time the factory is called.
                return AndroidInstantRuntime.support(ipChange2, "51284") ? (T) ipChange2.ipc$dispatch("51284", new Object[]{this, cls}) : (T) new CFeedsDataServiceImpl();
            }
        });
        ServiceLocator.registerFactory(ISTWeMediaDataService.class, new IServiceFactory() {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public <T> T createService(Class<T> cls) {
                IpChange ipChange2 = $ipChange;
                // Same as above, returning a new WeMediaDataService for the we-media data service
                // interface.
                return AndroidInstantRuntime.support(ipChange2, "51295") ? (T) ipChange2.ipc$dispatch("51295", new Object[]{this, cls}) : (T) new WeMediaDataService();
            }
        });
    }

    /**
     * Skips registration when no user settings service is available, so recommend setting changes
     * are then never seen.
     */
    public static void registerUserSettingsListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51316")) {
            ipChange.ipc$dispatch("51316", new Object[0]);
            return;
        }
        IUserSettings settings = ServiceManager.instance.getService(IUserSettings.class);
        if (settings != null) {
            settings.registerListener(new IUserSettingsListener() {
                private static transient IpChange $ipChange;
                // Last known recommend setting, read with a null default when the listener is
                // created; null means no value has been recorded yet.
                public Boolean currentRecommendSetting = FeedsChannelController.readRecommendSetting(null);

                public final void clearChannelCaches() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "51293")) {
                        ipChange2.ipc$dispatch("51293", new Object[]{this});
                        return;
                    }
                    // Resets the cached channels for exactly three channel types: news, 24-hour
                    // news and CCTV.
                    ChannelController.resetChannels(new ChannelType[]{FeedsChannelType.NEWS, FeedsChannelType.NEWS_24_HOURS, FeedsChannelType.CCTV});
                }

                @Override
                public void onRefresh() {
                    IpChange ipChange2 = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange2, "51294")) {
                        // Read with a default of true; when the value equals the last recorded
                        // one, nothing happens.
                        Boolean recommendState = FeedsChannelController.readRecommendSetting(true);
                        if (!recommendState.equals(this.currentRecommendSetting)) {
                            // the first known value is only recorded, later changes reset the caches
                            if (this.currentRecommendSetting == null) {
                                this.currentRecommendSetting = recommendState;
                                return;
                            }
                            // Example: recorded true and the new read is false, so the value is
                            // stored, the recall state is reset, the three channel caches are
                            // cleared and a "clean" event is sent.
                            this.currentRecommendSetting = recommendState;
                            Logger4.log("UserSettings", "clean recall times.currentRecommendSetting:" + recommendState);
                            // Passes the new value to the recall guide so its recall counts start
                            // over for that setting.
                            RecommendRecallGuide.resetRecallState(this.currentRecommendSetting);
                            Logger4.log("UserSettings", "User settings updated, recommend:" + this.currentRecommendSetting + ", refresh_time clean cache.");
                            clearChannelCaches();
                            // A monitor event named "clean" is sent after the caches are cleared.
                            Seer.getMonitorTracker().monitor(MonitorEvent.Builder.create().setName("clean").build());
                        }
                    } else {
                        ipChange2.ipc$dispatch("51294", new Object[]{this});
                    }
                }
            });
        }
    }
}
