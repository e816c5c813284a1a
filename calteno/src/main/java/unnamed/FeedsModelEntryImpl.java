/*
 * Holds the pluggable dependencies of the feeds model layer in one process-wide object that a
 * builder creates once. A caller chains inject calls on FeedsModelEntryBuilder and then calls
 * build, which constructs the entry from the builder's fields and stores it in the static instance
 * only if none is set yet. getInstance and peekInstance then return it, or null before build. The
 * getters treat an unset dependency in one of three ways: some throw a RuntimeException, some
 * create and keep a default on first use, and the rest return the field as is, possibly null. Most
 * methods first check the $ipChange hook and forward to it when supported.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.IFeedsModelEntry;
import com.calteno.open.feeds.model.api.card.ICardTypeDef;
import com.calteno.open.feeds.model.api.db.IDaoFactory;
import com.calteno.open.feeds.model.api.group.IGroupCardDetector;
import com.calteno.open.feeds.model.api.matcher.ICardRuleFactory;
import com.calteno.open.feeds.model.api.model.IChannelModelFactory;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.network.api.INetworkConfig;
import com.calteno.open.feeds.model.api.network.client.IHttpClientAsyncFactory;
import com.calteno.open.feeds.model.api.network.framework.ISignCheckerAndDecoder;
import com.calteno.open.feeds.model.api.service.channel.IChannelHardcodeGenerator;
import com.calteno.open.feeds.model.api.stastistic.IFeedsStat;
import com.calteno.open.feeds.model.api.utils.IGetFeedsLimitCallback;
import com.calteno.open.feeds.model.api.utils.IMockProvider;
import com.calteno.open.feeds.model.api.utils.ISharedPreferences;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.feeds.model.database.dao.INewsListDao;
import com.calteno.open.feeds.model.database.dao.IReadStatusDao;

public final class FeedsModelEntryImpl implements IFeedsModelEntry {
    /**
     * Patch hook: when AndroidInstantRuntime.support accepts it for a method's id, ipc$dispatch is
     * called with the receiver and arguments, and its result is returned instead of running the
     * method's own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Each dependency field is set once by the constructor from the builder; the getters decide
     * what a null field means, and some of them overwrite it with a default, so reading a field
     * directly can show null where its getter would have created a default.
     */
    @Nullable
    public IFeedsNetWorkApi feedsNetWorkApi;

    @Nullable
    public IHttpClientAsyncFactory httpClientAsyncFactory;

    @Nullable
    public INetworkConfig networkConfig;
    @Nullable
    public ICardRuleFactory cardRuleFactory;

    @Nullable
    public ICardTypeDef cardTypeDef;

    @Nullable
    public IChannelHardcodeGenerator channelHardcodeGenerator;

    @Nullable
    public ISharedPreferences sharedPreferences;

    @Nullable
    public IFeedsStat feedsStat;

    @Nullable
    public ISignCheckerAndDecoder signCheckerAndDecoder;

    @Nullable
    public IGetFeedsLimitCallback feedsLimitCallback;

    @Nullable
    public IMockProvider mockProvider;

    @Nullable
    public IDaoFactory daoFactory;

    @Nullable
    public IGroupCardDetector groupCardDetector;

    @Nullable
    public IChannelModelFactory channelModelFactory;

    /**
     * The shared entry, null until build or setInstance assigns it; build never replaces a value
     * already set.
     */
    @Nullable
    public static FeedsModelEntryImpl instance;

    /**
     * Collects dependencies before the entry exists; each inject method stores its argument and
     * returns this builder so calls can be chained, and anything not injected stays null and
     * reaches the constructor as null.
     */
    public static class FeedsModelEntryBuilder implements IFeedsModelEntry.IBuilder {
        private static transient IpChange $ipChange;

        /**
         * Builder fields mirror the entry's dependency fields one to one and are public, so they
         * can also be set without the inject methods.
         */
        public IFeedsNetWorkApi feedsNetWorkApi;

        public IHttpClientAsyncFactory httpClientAsyncFactory;

        public INetworkConfig networkConfig;

        public ICardRuleFactory cardRuleFactory;

        public IChannelHardcodeGenerator channelHardcodeGenerator;

        public ICardTypeDef cardTypeDef;

        public ISharedPreferences sharedPreferences;

        public IFeedsStat feedsStat;

        public ISignCheckerAndDecoder signCheckerAndDecoder;

        public IGetFeedsLimitCallback feedsLimitCallback;

        public IMockProvider mockProvider;

        public IDaoFactory daoFactory;

        public IGroupCardDetector groupCardDetector;

        public IChannelModelFactory channelModelFactory;

        /**
         * The lock is this builder object, so calls to build on one builder run one at a time; the
         * null check makes the first build win, so a second build, or injections made after the
         * first, change nothing. Example: injectFeedsStat(a), build(), injectFeedsStat(b), build()
         * leaves getFeedsStat() returning a.
         */
        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public synchronized void build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "12580")) {
                ipChange.ipc$dispatch("12580", new Object[]{this});
            } else if (FeedsModelEntryImpl.getInstance() == null) {
                // Passes all fourteen builder fields in constructor order; adding a dependency
                // means adding a builder field, an inject method, a constructor parameter and an
                // entry field, keeping this order.
                FeedsModelEntryImpl.setInstance(new FeedsModelEntryImpl(this.feedsNetWorkApi, this.httpClientAsyncFactory, this.networkConfig, this.cardRuleFactory, this.cardTypeDef, this.channelHardcodeGenerator, this.sharedPreferences, this.feedsStat, this.signCheckerAndDecoder, this.feedsLimitCallback, this.mockProvider, this.daoFactory, this.groupCardDetector, this.channelModelFactory));
            }
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectCardRuleFactory(@NonNull ICardRuleFactory iCardRuleFactory) {
            IpChange ipChange = $ipChange;
            // The hook is checked before the assignment, so when it is supported this setter
            // stores nothing and the dispatched result is returned.
            boolean support = AndroidInstantRuntime.support(ipChange, "12585");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12585", new Object[]{this, iCardRuleFactory});
            }
            // Optional: getCardRuleFactory creates a DefaultCardRuleFactory when this is not set.
            builder.cardRuleFactory = iCardRuleFactory;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectCardTypeDef(@NonNull ICardTypeDef iCardTypeDef) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12696");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12696", new Object[]{this, iCardTypeDef});
            }
            // Required before getCardTypeDef is called, since that getter throws when none was
            // injected.
            builder.cardTypeDef = iCardTypeDef;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectChannelHardcodeGenerator(@NonNull IChannelHardcodeGenerator iChannelHardcodeGenerator) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12741");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12741", new Object[]{this, iChannelHardcodeGenerator});
            }
            // No default: getChannelHardcodeGenerator returns null when this is not set.
            builder.channelHardcodeGenerator = iChannelHardcodeGenerator;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectChannelModelFactory(@NonNull IChannelModelFactory iChannelModelFactory) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12755");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12755", new Object[]{this, iChannelModelFactory});
            }
            // No default: getChannelModelFactory returns null when this is not set.
            builder.channelModelFactory = iChannelModelFactory;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectDaoFactory(@NonNull IDaoFactory iDaoFactory) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12758");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12758", new Object[]{this, iDaoFactory});
            }
            // The factory given here replaces the default one that getDaoFactory would otherwise
            // create.
            builder.daoFactory = iDaoFactory;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectFeedsNetWorkApi(@NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12811");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12811", new Object[]{this, iFeedsNetWorkApi});
            }
            // Required: getFeedsNetWorkApi has no default and throws when this was never injected.
            builder.feedsNetWorkApi = iFeedsNetWorkApi;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectFeedsStat(@NonNull IFeedsStat iFeedsStat) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12833");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12833", new Object[]{this, iFeedsStat});
            }
            // Optional: getFeedsStat creates a FeedsTracker when this is not set.
            builder.feedsStat = iFeedsStat;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectGetFeedsLimitCallback(@NonNull IGetFeedsLimitCallback iGetFeedsLimitCallback) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12840");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12840", new Object[]{this, iGetFeedsLimitCallback});
            }
            // Optional: getFeedsLimitCallback substitutes a DefaultFeedsLimitCallback when this is
            // not set.
            builder.feedsLimitCallback = iGetFeedsLimitCallback;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectGroupCardDetector(@NonNull IGroupCardDetector iGroupCardDetector) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12851");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12851", new Object[]{this, iGroupCardDetector});
            }
            // Optional: getGroupCardDetector substitutes a detector that recognizes only type 41
            // when this is not set.
            builder.groupCardDetector = iGroupCardDetector;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectHttpClientAsyncFactory(@NonNull IHttpClientAsyncFactory iHttpClientAsyncFactory) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12860");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12860", new Object[]{this, iHttpClientAsyncFactory});
            }
            // The entry has no getter for this dependency; it is kept as given in the public
            // field.
            builder.httpClientAsyncFactory = iHttpClientAsyncFactory;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectMockProvider(@NonNull IMockProvider iMockProvider) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12989");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12989", new Object[]{this, iMockProvider});
            }
            // No default: getMockProvider returns null when this is not set.
            builder.mockProvider = iMockProvider;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectNetworkConfig(@NonNull INetworkConfig iNetworkConfig) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "12996");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("12996", new Object[]{this, iNetworkConfig});
            }
            // Required before getNetworkConfig is called, since that getter throws when this is
            // left unset.
            builder.networkConfig = iNetworkConfig;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectSharedPreferences(@NonNull ISharedPreferences iSharedPreferences) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "13070");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("13070", new Object[]{this, iSharedPreferences});
            }
            // Required before getSharedPreferences is called, since that getter throws when none
            // was injected.
            builder.sharedPreferences = iSharedPreferences;
            return this;
        }

        @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry.IBuilder
        public IFeedsModelEntry.IBuilder injectSignCheckerAndDecoder(@NonNull ISignCheckerAndDecoder iSignCheckerAndDecoder) {
            IpChange ipChange = $ipChange;
            boolean support = AndroidInstantRuntime.support(ipChange, "13077");
            FeedsModelEntryBuilder builder = this;
            if (support) {
                return (IFeedsModelEntry.IBuilder) ipChange.ipc$dispatch("13077", new Object[]{this, iSignCheckerAndDecoder});
            }
            // The entry has no getter for this dependency; it is kept as given in the public
            // field.
            builder.signCheckerAndDecoder = iSignCheckerAndDecoder;
            return this;
        }
    }

    /**
     * Replaces the shared entry unconditionally, null included, unlike build, which only fills an
     * empty slot; it returns its argument so the call can be used as an expression.
     */
    public static FeedsModelEntryImpl setInstance(FeedsModelEntryImpl feedsModelEntryImpl) {
        instance = feedsModelEntryImpl;
        return feedsModelEntryImpl;
    }

    public static FeedsModelEntryImpl peekInstance() {
        IpChange ipChange = $ipChange;
        boolean support = AndroidInstantRuntime.support(ipChange, "13651");
        // The field is read before the hook check; that value is returned only when no dispatch
        // happens, in which case the result equals getInstance.
        FeedsModelEntryImpl feedsModelEntryImpl = instance;
        if (support) {
            return (FeedsModelEntryImpl) ipChange.ipc$dispatch("13651", new Object[0]);
        }
        return feedsModelEntryImpl;
    }

    /**
     * Stores every argument as given, with no null checks; defaults for missing dependencies come
     * later from the getters, not from here.
     */
    public FeedsModelEntryImpl(IFeedsNetWorkApi iFeedsNetWorkApi, IHttpClientAsyncFactory iHttpClientAsyncFactory, INetworkConfig iNetworkConfig, ICardRuleFactory iCardRuleFactory, ICardTypeDef iCardTypeDef, IChannelHardcodeGenerator iChannelHardcodeGenerator, ISharedPreferences iSharedPreferences, IFeedsStat iFeedsStat, ISignCheckerAndDecoder iSignCheckerAndDecoder, IGetFeedsLimitCallback iGetFeedsLimitCallback, IMockProvider iMockProvider, IDaoFactory iDaoFactory, IGroupCardDetector iGroupCardDetector, @Nullable IChannelModelFactory iChannelModelFactory) {
        this.feedsNetWorkApi = iFeedsNetWorkApi;
        this.httpClientAsyncFactory = iHttpClientAsyncFactory;
        this.networkConfig = iNetworkConfig;
        this.cardRuleFactory = iCardRuleFactory;
        this.cardTypeDef = iCardTypeDef;
        this.channelHardcodeGenerator = iChannelHardcodeGenerator;
        this.sharedPreferences = iSharedPreferences;
        this.feedsStat = iFeedsStat;
        this.signCheckerAndDecoder = iSignCheckerAndDecoder;
        this.feedsLimitCallback = iGetFeedsLimitCallback;
        this.mockProvider = iMockProvider;
        this.daoFactory = iDaoFactory;
        this.groupCardDetector = iGroupCardDetector;
        this.channelModelFactory = iChannelModelFactory;
    }

    /**
     * Returns null before the entry is built, so callers must build first or handle null.
     */
    public static FeedsModelEntryImpl getInstance() {
        return instance;
    }

    /**
     * The first call with no injected factory creates DefaultCardRuleFactory and stores it, so later
     * calls return that same object.
     */
    public ICardRuleFactory getCardRuleFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13116")) {
            return (ICardRuleFactory) ipChange.ipc$dispatch("13116", new Object[]{this});
        }
        if (this.cardRuleFactory == null) {
            this.cardRuleFactory = new DefaultCardRuleFactory();
        }
        return this.cardRuleFactory;
    }

    /**
     * Returns the injected generator or null; there is no default and no check.
     */
    public IChannelHardcodeGenerator getChannelHardcodeGenerator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13349")) {
            return (IChannelHardcodeGenerator) ipChange.ipc$dispatch("13349", new Object[]{this});
        }
        return this.channelHardcodeGenerator;
    }

    @Nullable
    public IChannelModelFactory getChannelModelFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13388")) {
            return (IChannelModelFactory) ipChange.ipc$dispatch("13388", new Object[]{this});
        }
        return this.channelModelFactory;
    }

    /**
     * An injected factory wins; otherwise an anonymous default is created on the first call and
     * kept in the field, so later calls return that one object.
     */
    public IDaoFactory getDaoFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13464")) {
            return (IDaoFactory) ipChange.ipc$dispatch("13464", new Object[]{this});
        }
        if (this.daoFactory == null) {
            // Each create method builds a new DAO on every call, passing the string argument
            // straight to its constructor; the factory itself keeps no state.
            this.daoFactory = new IDaoFactory() {
                private static transient IpChange $ipChange;

                @Override // com.calteno.open.feeds.model.api.db.IDaoFactory
                public IChannelListDao createChannelListDao(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12319")) {
                        return (IChannelListDao) ipChange.ipc$dispatch("12319", new Object[]{this, str});
                    }
                    return new ChannelListDao2(str);
                }

                @Override // com.calteno.open.feeds.model.api.db.IDaoFactory
                public INewsListDao createNewsListDao(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12339")) {
                        return (INewsListDao) ipChange.ipc$dispatch("12339", new Object[]{this, str});
                    }
                    return new NewsListDaoImpl(str);
                }

                @Override // com.calteno.open.feeds.model.api.db.IDaoFactory
                public IReadStatusDao createReadStatusDao(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12406")) {
                        return (IReadStatusDao) ipChange.ipc$dispatch("12406", new Object[]{this, str});
                    }
                    return new ReadStatusDaoImpl(str);
                }
            };
        }
        return this.daoFactory;
    }

    /**
     * Fails fast: with no network API injected this throws a RuntimeException rather than
     * returning null, so callers need no null check but must inject before use.
     */
    public IFeedsNetWorkApi getFeedsNetWorkApi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13468")) {
            return (IFeedsNetWorkApi) ipChange.ipc$dispatch("13468", new Object[]{this});
        }
        // Read into a local once, so the value that is checked is the value returned.
        IFeedsNetWorkApi iFeedsNetWorkApi = this.feedsNetWorkApi;
        if (iFeedsNetWorkApi != null) {
            return iFeedsNetWorkApi;
        }
        throw new RuntimeException("You have not initialized infoflow network api!");
    }

    /**
     * Same fail-fast rule as the network API: an unset card type definition throws instead of
     * returning null.
     */
    @Override // com.calteno.open.feeds.model.api.IFeedsModelEntry
    public ICardTypeDef getCardTypeDef() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13174")) {
            return (ICardTypeDef) ipChange.ipc$dispatch("13174", new Object[]{this});
        }
        ICardTypeDef iCardTypeDef = this.cardTypeDef;
        if (iCardTypeDef != null) {
            return iCardTypeDef;
        }
        throw new RuntimeException("You have not initialized card type define!");
    }

    /**
     * Never returns null, because an unset field is filled with FeedsTracker first.
     */
    @NonNull
    public IFeedsStat getFeedsStat() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13540")) {
            return (IFeedsStat) ipChange.ipc$dispatch("13540", new Object[]{this});
        }
        // The FeedsTracker created here is kept in the field, so after the first call every caller
        // reports to that one object.
        if (this.feedsStat == null) {
            this.feedsStat = new FeedsTracker();
        }
        return this.feedsStat;
    }

    /**
     * When none was injected, fills the field with DefaultFeedsLimitCallback on the first call,
     * then returns that same object each time.
     */
    public IGetFeedsLimitCallback getFeedsLimitCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13547")) {
            return (IGetFeedsLimitCallback) ipChange.ipc$dispatch("13547", new Object[]{this});
        }
        if (this.feedsLimitCallback == null) {
            this.feedsLimitCallback = new DefaultFeedsLimitCallback();
        }
        return this.feedsLimitCallback;
    }

    /**
     * An injected detector is returned unchanged.
     */
    public IGroupCardDetector getGroupCardDetector() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13598")) {
            return (IGroupCardDetector) ipChange.ipc$dispatch("13598", new Object[]{this});
        }
        if (this.groupCardDetector == null) {
            // The anonymous default is stored in the field, so every later call returns this same
            // detector.
            this.groupCardDetector = new IGroupCardDetector() {
                private static transient IpChange $ipChange;

                @Override // com.calteno.open.feeds.model.api.group.IGroupCardDetector
                public boolean isGroupCard(int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12436")) {
                        return ((Boolean) ipChange.ipc$dispatch("12436", new Object[]{this, Integer.valueOf(i)})).booleanValue();
                    }
                    // The default counts only card type 41 as a group card; every other value,
                    // including 0 and negatives, gives false.
                    return 41 == i;
                }

                @Override // com.calteno.open.feeds.model.api.group.IGroupCardDetector
                public boolean isWithMoreFootStyle(int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12445")) {
                        return ((Boolean) ipChange.ipc$dispatch("12445", new Object[]{this, Integer.valueOf(i)})).booleanValue();
                    }
                    // The default never selects the more-foot style, whatever the type.
                    return false;
                }
            };
        }
        return this.groupCardDetector;
    }

    /**
     * No default: returns null when no mock provider was injected, so callers must handle null.
     */
    public IMockProvider getMockProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13660")) {
            return (IMockProvider) ipChange.ipc$dispatch("13660", new Object[]{this});
        }
        return this.mockProvider;
    }

    /**
     * Throws when unset, like getFeedsNetWorkApi, instead of supplying a default configuration.
     */
    public INetworkConfig getNetworkConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13665")) {
            return (INetworkConfig) ipChange.ipc$dispatch("13665", new Object[]{this});
        }
        INetworkConfig iNetworkConfig = this.networkConfig;
        if (iNetworkConfig != null) {
            return iNetworkConfig;
        }
        throw new RuntimeException("You have not initialized infoflow network config!");
    }

    /**
     * Throws when unset; no default preferences store is created.
     */
    public ISharedPreferences getSharedPreferences() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13719")) {
            return (ISharedPreferences) ipChange.ipc$dispatch("13719", new Object[]{this});
        }
        ISharedPreferences iSharedPreferences = this.sharedPreferences;
        if (iSharedPreferences != null) {
            return iSharedPreferences;
        }
        throw new RuntimeException("You have not initialized sharedPreferences!");
    }
}
