/*
 * Keeps DNS answers in memory, one per host, behind a single shared instance, next to a lazily
 * created DnsLocalCache that counts lookups and saves them. Reads through getBean first record the
 * host in the local cache and then return the in-memory bean. update stores each bean under its
 * own host() and then saves the local cache. The clear methods drop only the in-memory answers.
 * Each method with a key string first asks AndroidInstantRuntime and, if supported, returns what
 * $ipChange dispatches instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.model.IDnsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
    private static transient IpChange $ipChange;
    private static final DnsCache INSTANCE = new DnsCache();
    /**
     * Keyed by host. ConcurrentHashMap throws NullPointerException on a null key or value, so
     * callers of putDns must pass a non-null bean; update skips null beans for this reason.
     */
    public ConcurrentHashMap<String, IDnsBean> cache = new ConcurrentHashMap<>();
    /**
     * How often each host was looked up, kept on disk so the next start can preload the most used
     * hosts first.
     */
    public DnsLocalCache localCache;

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized so concurrent first calls still create only one DnsLocalCache.
     * Code should go through this method rather than the field, which stays null until the first
     * call.
     */
    public synchronized DnsLocalCache localCache() {
        if (localCache == null) {
            localCache = new DnsLocalCache();
        }
        return localCache;
    }

    /**
     * A lookup counts toward the host's preload priority.
     */
    @Nullable
    public IDnsBean getBean(String host) {
        // An empty host is not counted, but it is still passed on to getDns.
        if (!TextUtils.isEmpty(host)) {
            localCache().recordHost(host);
        }
        return getDns(host);
    }

    public List<IDnsBean> getBeans() {
        return getAllDns();
    }

    public void update(List<IDnsBean> beans) {
        if (beans != null) {
            for (IDnsBean bean : beans) {
                if (bean != null) {
                    putDns(bean.host(), bean);
                }
            }
        }
        // The save runs even when beans is null or every bean was skipped, so each update call
        // writes the lookup counts.
        localCache().saveCache();
    }

    public void evict(String host) {
        if (host != null) {
            cache.remove(host);
        }
    }

    public void clear() {
        cache.clear();
    }

    /**
     * Drops the cached answers (they may be stale after a network change); the lookup counts stay.
     */
    public void clearCache() {
        clear();
    }

    public List<String> getCachedHosts() {
        return localCache().loadCache();
    }

    public List<IDnsBean> getAllDns() {
        IpChange ipChange = $ipChange;
        // The ArrayList constructor copies the values, so the returned list is a snapshot that
        // later puts or evictions do not change.
        return (List) (AndroidInstantRuntime.support(ipChange, "4996") ? ipChange.ipc$dispatch("4996", new Object[]{this}) : new ArrayList(this.cache.values()));
    }

    @Nullable
    public IDnsBean getDns(String str) {
        IpChange ipChange = $ipChange;
        return (IDnsBean) (AndroidInstantRuntime.support(ipChange, "5092") ? ipChange.ipc$dispatch("5092", new Object[]{this, str}) : this.cache.get(str));
    }

    public void putDns(String str, IDnsBean iDnsBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5165")) {
            ipChange.ipc$dispatch("5165", new Object[]{this, str, iDnsBean});
        } else if (!TextUtils.isEmpty(str)) {
            this.cache.put(str, iDnsBean);
        }
    }
}
