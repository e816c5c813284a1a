/*
 * Keeps one process-wide registry that registers search conversion implementations with
 * ServiceLocator3 and later removes them. attachAdapters and attachWidgets each register their own
 * group once, guarded by a flag, and then call registerCore, which registers three core services
 * once. attachAdapters also counts callers in refCount. release lowers that count and, at zero or
 * below, unregisters the adapter group, and also the core when widgetsAttached is false. Every
 * public method asserts the main thread, which keeps the unsynchronized flags and counter
 * consistent, and first hands the call to $ipChange when AndroidInstantRuntime reports support for
 * its method id.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.search.convert.ConvertInterface;

public class ConvertRegistry {
    private static transient IpChange $ipChange;
    /**
     * Each flag is set once its group is registered, so repeated attach calls skip
     * re-registration.
     */
    public boolean adaptersAttached;
    public boolean coreAttached;
    /**
     * Number of attachAdapters calls not yet matched by release; widget attachment is not counted.
     */
    public int refCount;
    public boolean widgetsAttached;

    /**
     * INSTANCE is created when this holder class is first loaded, which getInstance triggers; the
     * private constructor below stops other code from making a second registry.
     */
    public static class SingletonHolder {
        public static ConvertRegistry INSTANCE = new ConvertRegistry();

        private SingletonHolder() {
        }

        public static ConvertRegistry getInstance() {
            return INSTANCE;
        }
    }

    private ConvertRegistry() {
    }

    public static ConvertRegistry getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "17079")) {
            return (ConvertRegistry) $ipChange.ipc$dispatch("17079", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Removes the three core services only while coreAttached is true, so a second call does
     * nothing. release calls it only when widgetsAttached is false, which keeps the core for
     * attached widgets.
     */
    @MainThread
    public final void unregisterCore() {
        if (!AndroidInstantRuntime.support($ipChange, "17000")) {
            AssertUtil.assertMainThread();
            if (this.coreAttached) {
                this.coreAttached = false;
                ServiceLocator3.unregister(ConvertInterface.LocalCache.class);
                ServiceLocator3.unregister(ConvertInterface.SearchApi.class);
                ServiceLocator3.unregister(ConvertInterface.Tracker.class);
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("17000", new Object[]{this});
    }

    /**
     * For example, two attachAdapters calls give refCount 2. The first release leaves 1 and
     * unregisters nothing. The second leaves 0, unregisters the twelve types that attachAdapters
     * registered, and then the core unless widgets are attached. The cleared flags make a further
     * release a no-op apart from the counter.
     */
    @MainThread
    public void release() {
        if (!AndroidInstantRuntime.support($ipChange, "17055")) {
            AssertUtil.assertMainThread();
            int i = this.refCount - 1;
            this.refCount = i;
            if (i <= 0) {
                if (this.adaptersAttached) {
                    // The flag is cleared before unregistering, so a later attachAdapters
                    // registers the group again.
                    this.adaptersAttached = false;
                    ServiceLocator3.unregister(ConvertInterface.Schema.class);
                    ServiceLocator3.unregister(ConvertInterface.ConvertSwitch.class);
                    ServiceLocator3.unregister(ConvertInterface.Tools.class);
                    ServiceLocator3.unregister(ConvertInterface.ISearchWebViewProvider.class);
                    ServiceLocator3.unregister(ConvertInterface.ISearchWidget.class);
                    ServiceLocator3.unregister(ConvertInterface.SearchAdapter.class);
                    ServiceLocator3.unregister(ConvertInterface.IFilter.class);
                    ServiceLocator3.unregister(ConvertInterface.IMiddlePageElementController.class);
                    ServiceLocator3.unregister(ConvertInterface.IMiddlePageTagWidgetView.class);
                    ServiceLocator3.unregister(ConvertInterface.ISuggestWidget.class);
                    ServiceLocator3.unregister(ConvertInterface.IStatCustomHandler.class);
                    ServiceLocator3.unregister(ConvertInterface.IPageBackgroundColor.class);
                }
                // attachWidgets also calls registerCore, so the core stays while widgetsAttached
                // is true.
                if (this.coreAttached && !this.widgetsAttached) {
                    unregisterCore();
                    return;
                }
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("17055", new Object[]{this});
    }

    /**
     * Registers the search API, tracker and local cache providers once. Both attach methods end
     * here, so either entry point brings the core up.
     */
    @MainThread
    public final void registerCore() {
        if (!AndroidInstantRuntime.support($ipChange, "17120")) {
            AssertUtil.assertMainThread();
            if (!this.coreAttached) {
                this.coreAttached = true;
                ServiceLocator3.register(ConvertInterface.SearchApi.class, new SearchApiProvider());
                ServiceLocator3.register(ConvertInterface.Tracker.class, new SearchTracker());
                ServiceLocator3.register(ConvertInterface.LocalCache.class, new SearchScopeCache());
                return;
            }
            return;
        }
        $ipChange.ipc$dispatch("17120", new Object[]{this});
    }

    /**
     * Registers the tip and marquee widget providers once and ensures the core is registered.
     * refCount is left alone, and release does not unregister these two types.
     */
    @MainThread
    public void attachWidgets() {
        if (!AndroidInstantRuntime.support($ipChange, "17128")) {
            AssertUtil.assertMainThread();
            if (!this.widgetsAttached) {
                this.widgetsAttached = true;
                ServiceLocator3.register(ConvertInterface.ISearchTipWidget.class, new SearchTipWidget());
                ServiceLocator3.register(ConvertInterface.IHotWordMarqueeWidget.class, new SearchMarqueeWidget());
            }
            registerCore();
            return;
        }
        $ipChange.ipc$dispatch("17128", new Object[]{this});
    }

    /**
     * Registers the twelve adapter providers on the first call, or on the first call after a full
     * release. It counts every call and ensures the core is registered.
     */
    @MainThread
    public void attachAdapters() {
        if (!AndroidInstantRuntime.support($ipChange, "17133")) {
            AssertUtil.assertMainThread();
            if (!this.adaptersAttached) {
                this.adaptersAttached = true;
                ServiceLocator3.register(ConvertInterface.Schema.class, new UrlJumpSchema());
                ServiceLocator3.register(ConvertInterface.ConvertSwitch.class, new SearchConvertConfig());
                ServiceLocator3.register(ConvertInterface.Tools.class, new ConvertToolsImpl());
                ServiceLocator3.register(ConvertInterface.ISearchWebViewProvider.class, new myWebViewProvider());
                ServiceLocator3.register(ConvertInterface.IFilter.class, new TopListFilter());
                ServiceLocator3.register(ConvertInterface.IMiddlePageTagWidgetView.class, new MiddlePageTagView());
                ServiceLocator3.register(ConvertInterface.ISuggestWidget.class, new SuggestWidgetStyle());
                ServiceLocator3.register(ConvertInterface.IStatCustomHandler.class, new SearchStatCustomHandler());
                ServiceLocator3.register(ConvertInterface.IMiddlePageElementController.class, new DefaultMiddlePageController());
                ServiceLocator3.register(ConvertInterface.ISearchWidget.class, new SearchWidgetProvider());
                ServiceLocator3.register(ConvertInterface.SearchAdapter.class, new SearchAdapterFactory());
                ServiceLocator3.register(ConvertInterface.IPageBackgroundColor.class, new SearchPageBackgroundColorProvider());
            }
            // Counted on every call, including calls that find the group already registered, so
            // each call needs its own release.
            this.refCount++;
            registerCore();
            return;
        }
        $ipChange.ipc$dispatch("17133", new Object[]{this});
    }
}
