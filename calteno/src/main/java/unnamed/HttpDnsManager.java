/*
 * Process-wide HTTP DNS coordinator that holds a config and three collaborators: an IDnsLoader for
 * loads, forced updates and the update loop, an IDnsFinder for lookups, and a cache manager. The
 * singleton is built with no config, so the initLoaders call in its constructor creates nothing.
 * setConfig has to come first, after which preload, when DNS is enabled, runs initLoaders once and
 * builds all three from the current config. Every delegating method does nothing while its
 * collaborator is still null. DNS-update notices are posted to the main thread and delivered to
 * the registered listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.RestrictTo.Scope;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.dns.IDnsFinder;
import com.calteno.httpdns.service.IDnsLoader;
import com.calteno.httpdns.service.ILoadDnsCallback;
import com.calteno.httpdns.usage.IDnsStateListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpDnsManager implements IDnsFinder, IDnsLoader {
    /**
     * When AndroidInstantRuntime.support reports a method's key, that method returns whatever
     * ipc$dispatch gives and skips its own body.
     */
    private static transient IpChange $ipChange;
    public volatile CacheConfig3 config;  //域名配置
    public ClientIpManager clientIpTracker = new ClientIpManager();  //客户端IP更新

    public IDnsFinder dnsFinder; //域名查询
    public IDnsLoader dnsService;  //更新加载数据
    public HttpDnsCacheManager scheduler; //缓存调度

    /**
     * Bound to the main looper, so listener callbacks always run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The copy-on-write list lets notifyDnsUpdated iterate while other threads add listeners.
     * Duplicates are kept, and each entry is notified once.
     */
    public List<IDnsStateListener> dnsListeners = new CopyOnWriteArrayList<>();

    /**
     * Set once a preload request has started, after which preload does nothing. Nothing in this
     * class clears it.
     */
    public  volatile boolean preloading = false;

    /**
     * Guards initLoaders so the collaborators are built only once. disable also ignores calls
     * until this is true.
     */
    public volatile boolean initialized = false;

    public HttpDnsManager() {
        // config is still null here, so this call builds no collaborators.
        initLoaders();
    }

    public static HttpDnsManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1054")) {
            return (HttpDnsManager)ipChange.ipc$dispatch("1054", new Object[0]);
        } else {

            // Holder-class idiom: the instance is created on first access, and class
            // initialization makes that thread-safe.
            return SingletonHolder.instance;

        }
    }

    /**
     * Requires an app context and available network before consulting the config. getConfig
     * supplies defaults when no config has been set.
     */
    public static boolean isDnsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566")) {
            return (Boolean)ipChange.ipc$dispatch("1566", new Object[0]);
        } else if (NetworkContext.getInstance().getAppContext() == null) {
            return false;
        } else if (!NetworkContext.getInstance().isNetworkAvailable()) {
            HttpDnsLogger2.log("Permisson", "no network permission");
            return false;
        } else {
            return getInstance().getConfig().isUsable();
        }
    }

    @Override
    public void asyncLoadDns(String host, ILoadDnsCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "267")) {
            ipChange.ipc$dispatch("267", new Object[]{this, host, callback});
        } else if (this.dnsService != null) {
            this.dnsService.asyncLoadDns(host, callback);
        }

    }


    @RestrictTo({Scope.LIBRARY})
    public void disableUpdateLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "407")) {
            ipChange.ipc$dispatch("407", new Object[]{this});
        } else {
            this.stopUpdateLoop();
        }
    }

    @NonNull
    public CacheConfig3 getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "456")) {
            return (CacheConfig3)ipChange.ipc$dispatch("456", new Object[]{this});
        } else {
            // Never returns null, because it falls back to CacheConfig3.getDefault() until
            // setConfig runs.
            return this.config == null ? CacheConfig3.getDefault() : this.config;
        }
    }

    @NonNull
    public List<String> getIps(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "675")) {
            return (List)ipChange.ipc$dispatch("675", new Object[]{this, host});
        } else {
            LoadResult3 result = this.findDns(host);
            // Returns an empty list when there is no finder yet, no result, or a result without
            // items.
            return result != null && result.hasItems() ? result.getItems() : Collections.emptyList();
        }
    }

    @NonNull
    public String getFirstIp(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "696")) {
            return (String)ipChange.ipc$dispatch("696", new Object[]{this, host});
        } else {
            LoadResult3 result = this.findDns(host);
            // Returns an empty string rather than null when nothing is found, and otherwise the
            // first item of the result's list.
            return result != null && result.hasItems() ? (String)result.getItems().get(0) : "";
        }
    }

    @Override
    public LoadResult3 findDns(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "565")) {
            return (LoadResult3)ipChange.ipc$dispatch("565", new Object[]{this, host});
        } else {
            // Returns null until initLoaders has built the finder.
            return this.dnsFinder != null ? this.dnsFinder.findDns(host) : null;
        }
    }


    @RestrictTo({Scope.LIBRARY})
    public void reloadCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1180")) {
            ipChange.ipc$dispatch("1180", new Object[]{this});
        } else {
            // Skipped before initLoaders has built the cache manager.
            if (this.scheduler != null) {
                this.scheduler.installDnsHook();
            }

        }
    }

    public final void initLoaders() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1358")) {
            ipChange.ipc$dispatch("1358", new Object[]{this});
        } else {
            // All three collaborators receive the config held at this moment. Because initialized
            // then stays true, a later setConfig does not rebuild them.
            if (!this.initialized && this.config != null && !NetworkContext.getInstance().isContextMissing()) {
                this.initialized = true;
                this.dnsService = new DnsPreloader(this.config);
                this.dnsFinder = new StrategyDnsFinder(this.config);
                this.scheduler = new HttpDnsCacheManager(this.config);
            }

        }
    }

    @RestrictTo({Scope.LIBRARY})
    public void notifyClientIpChange(String clientIp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1704")) {
            ipChange.ipc$dispatch("1704", new Object[]{this, clientIp});
        } else {
            if (this.clientIpTracker != null) {
                this.clientIpTracker.onClientIpChange(clientIp);
            }

        }
    }

    @RestrictTo({Scope.LIBRARY})
    public void notifyDnsUpdated() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1831")) {
            ipChange.ipc$dispatch("1831", new Object[]{this});
        } else {
            // Listeners are called on the main looper rather than the caller's thread, in the
            // order they were added.
            this.mainHandler.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "86")) {
                        ipChange.ipc$dispatch("86", new Object[]{this});
                    } else {
                        Iterator iterator = HttpDnsManager.getListeners(HttpDnsManager.this).iterator();

                        while(iterator.hasNext()) {
                            IDnsStateListener listener = (IDnsStateListener)iterator.next();
                            listener.onDnsUpdate();
                        }

                    }
                }
            });
        }
    }

    public void addListener(IDnsStateListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1913")) {
            ipChange.ipc$dispatch("1913", new Object[]{this, listener});
        } else {
            if (listener != null) {
                this.dnsListeners.add(listener);
            }

        }
    }


    public void preload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2001")) {
            ipChange.ipc$dispatch("2001", new Object[]{this});
        } else {
            // Runs only while DNS is enabled and no preload has started. Calling initLoaders again
            // is harmless because it builds only once.
            if (isDnsEnabled() && !preloading) {
                initLoaders();
                if (this.dnsService != null) {
                    // config is non-null here, since dnsService exists only after initLoaders saw
                    // a non-null config, and setConfig never stores null.
                    if (this.config.isPreload()) {
                        List hosts = this.scheduler.getPreloadHosts();
                        if (DnsUtil.isNotEmpty(hosts)) {
                            this.preloading = true;
                            HttpDnsLogger.logDebug("开始预加载");
                            this.dnsService.asyncLoadDns(hosts, new DnsRefreshCallback(true));
                        } else {
                            // With no hosts to preload, or with preloading off in the config, the
                            // cache manager's DNS hook is installed instead.
                            this.reloadCache();
                        }
                    } else {
                        this.reloadCache();
                    }
                }
            }

        }
    }

    @RestrictTo({Scope.LIBRARY})
    public void resetCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2079")) {
            ipChange.ipc$dispatch("2079", new Object[]{this});
        } else {
            if (this.scheduler != null) {
                this.scheduler.startCleanupLoop();
                this.scheduler.registerNetworkListener();
            }

        }
    }

    public void disable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2133")) {
            ipChange.ipc$dispatch("2133", new Object[]{this});
        } else if (this.initialized) {
            if (this.config != null) {
                this.config.setEnabled(false);
            }

            this.stopUpdateLoop();
        }
    }

    @Override
    public void updateDnsCache(String host) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2350")) {
            ipChange.ipc$dispatch("2350", new Object[]{this, host});
        } else {
            this.refreshDns(host, true);
        }
    }

    /**
     * With forceUpdate, the host goes to the loader's updateDnsCache. Otherwise it only performs a
     * finder lookup and discards the result.
     */
    public void refreshDns(String host, boolean forceUpdate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2365")) {
            ipChange.ipc$dispatch("2365", new Object[]{this, host, forceUpdate});
        } else {
            if (forceUpdate) {
                if (this.dnsService != null) {
                    this.dnsService.updateDnsCache(host);
                }
            } else {
                this.findDns(host);
            }

        }
    }

    @Override
    @RestrictTo({Scope.LIBRARY})
    public void updateInValidHostInstantly() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2375")) {
            ipChange.ipc$dispatch("2375", new Object[]{this});
        } else {
            if (this.dnsService != null) {
                this.dnsService.updateInValidHostInstantly();
            }

        }
    }


    /**
     * synchronized, so concurrent calls install their configs one at a time.
     */
    public synchronized HttpDnsManager setConfig(CacheConfig3 newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2419")) {
            return (HttpDnsManager)ipChange.ipc$dispatch("2419", new Object[]{this, newConfig});
        } else {
            // Replacing an existing config stores a copy of the caller's object, while the first
            // config is stored as the object itself.
            if (this.config != null) {
                this.config = newConfig.copy();
            } else {
                this.config = newConfig;
            }

            // A null first config falls back to the defaults.
            if (this.config == null) {
                this.config = CacheConfig3.getDefault();
            }

            // These static settings follow every new config: the reporter's sample rate takes
            // getDegradeRatio, and the logger's debug flag takes isCacheFirst.
            HttpDnsReporter.sampleRate = this.config.getDegradeRatio();
            HttpDnsLogger.debugEnabled = this.config.isCacheFirst();
            // A disabled config stops the update loop, while an enabled one triggers preload,
            // which also builds the collaborators on first use.
            if (!isDnsEnabled()) {
                this.disable();
            } else {
                this.preload();
            }

            return this;
        }
    }

    @Override
    @RestrictTo({Scope.LIBRARY})
    public void startUpdateLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2121")) {
            ipChange.ipc$dispatch("2121", new Object[]{this});
        } else {
            if (this.dnsService != null) {
                this.dnsService.startUpdateLoop();
            }
        }
    }

    @Override
    @RestrictTo({Scope.LIBRARY})
    public void stopUpdateLoop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2287")) {
            ipChange.ipc$dispatch("2287", new Object[]{this});
        } else {
            if (this.dnsService != null) {
                this.dnsService.stopUpdateLoop();
            }

        }
    }

    @Override
    public void asyncLoadDns(List<String> hosts, ILoadDnsCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "301")) {
            ipChange.ipc$dispatch("301", new Object[]{this, hosts, callback});
        } else {
            if (this.dnsService != null) {
                this.dnsService.asyncLoadDns(hosts, callback);
            }

        }
    }

    // Accessor used by the listener notification runnable
    public static List getListeners(HttpDnsManager manager) {
        return manager.dnsListeners;
    }

    public static class SingletonHolder {
        public static final HttpDnsManager instance = new HttpDnsManager();
        private SingletonHolder() {
        }
    }
}
