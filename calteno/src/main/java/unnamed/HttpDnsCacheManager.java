/*
 * Keeps the HTTP DNS cache in step with network state and flushes it on a timer. It also chooses
 * which hosts to preload and installs the DNS hook at most once per instance. A main-looper
 * Handler posts cleanupRunnable through startCleanupLoop and scheduleCleanup, and cleanupScheduled
 * stops a second post while one is pending. A network listener clears the cache when the device
 * goes from offline to online and asks HttpDnsManager to refresh invalid hosts. Every method first
 * lets the $ipChange hook take the call when AndroidInstantRuntime.support accepts it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.usage.hook.HookHttpDnsHelper;
import com.calteno.httpdns.usage.hook.IDnsHookListener;
import com.calteno.httpdns.utils.NetWorkUtils;

import java.util.List;

/**
 * 该类处理了网络变化，热点域名优先级cache等
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
public class HttpDnsCacheManager {
    private static transient IpChange $ipChange;
    public CacheConfig3 config;
    // Set just before a post and cleared only inside cleanupRunnable, so startCleanupLoop does
    // nothing while a cleanup is pending.
    public volatile boolean cleanupScheduled = false;
    // Set before the hook call and never reset here, so installDnsHook hooks at most once even
    // after hookFail.
    public volatile boolean hookInstalled = false;
    // Bound to the main looper, so cleanupRunnable runs on the main thread whichever thread
    // scheduled it.
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable cleanupRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        // 清除本地缓存，并尝试重新开启轮询
        @Override
        public void run() {
            final IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5750")) {
                change.ipc$dispatch("5750", new Object[]{this});
                return;
            }
            HttpDnsLogger.logDebug("清除脏缓存，自恢复");
            DnsCache.getInstance().clearCache();
            // Clearing the flag before startCleanupLoop is what lets it post again; with the flag
            // still set, the loop would stop after this run.
            HttpDnsCacheManager.this.cleanupScheduled = false;
            startCleanupLoop();
        }
    };
    /**
     * 上次网络是否可用
     */
    public boolean networkAvailable = NetWorkUtils.isNetworkAvailable();

    public HttpDnsCacheManager(final CacheConfig3 config) {
        this.config = config;
    }

    public static boolean isNetworkAvailable(final HttpDnsCacheManager manager) {
        return manager.networkAvailable;
    }

    // Returns its argument so the listener can use the assignment as an expression.
    public static boolean setNetworkAvailable(final HttpDnsCacheManager manager, final boolean available) {
        manager.networkAvailable = available;
        return available;
    }

    /**
     * 监听网路变化
     */
    public void registerNetworkListener() {
        final IpChange $ipChange = HttpDnsCacheManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "6042")) {
            $ipChange.ipc$dispatch("6042", new Object[]{this});
            return;
        }
        NetWorkUtils.registerNetworkListener(new NetWorkUtils.NetworkStateChangedListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onNetworkStateChanged(final boolean b) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "5826")) {
                    change.ipc$dispatch("5826", new Object[]{this, b});
                    return;
                }
                // Only a change to available triggers any work; losing the network just records
                // the new state below.
                if (b) {
                    // The cache is cleared only when the last recorded state was offline: false to
                    // true clears it, while true to true keeps the entries but still refreshes
                    // invalid hosts.
                    if (!HttpDnsCacheManager.isNetworkAvailable(HttpDnsCacheManager.this)) {
                        HttpDnsLogger.logDebug("无网变有网");
                        DnsCache.getInstance().clearCache();
                    }
                    HttpDnsLogger.logDebug("网络变化");
                    HttpDnsManager.getInstance().updateInValidHostInstantly();
                }
                // Recorded after the comparison above, so that check always sees the previous
                // state.
                HttpDnsCacheManager.setNetworkAvailable(HttpDnsCacheManager.this, b);
            }
        });
    }

    public void installDnsHook() {
        final IpChange $ipChange = HttpDnsCacheManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "6023")) {
            $ipChange.ipc$dispatch("6023", new Object[]{this});
            return;
        }
        // The flag is set before hooking, so a repeated call sees it and skips the hook.
        if (HttpDnsManager.getInstance().getConfig().isUsable() && !this.hookInstalled) {
            this.hookInstalled = true;
            HookHttpDnsHelper.hookDns(new IDnsHookListener() {
                private static transient IpChange $ipChange;

                @Override
                public void hookFail(final String s) {
                    final IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "5917")) {
                        change.ipc$dispatch("5917", new Object[]{this, s});
                        return;
                    }
                    HttpDnsLogger.logDebug("hook失败：" + s);
                    // On failure the update loop is stopped and the failure reason is reported.
                    HttpDnsManager.getInstance().stopUpdateLoop();
                    HttpDnsReporter.reportHookFailure(s);
                }

                @Override
                public void hookSuccess() {
                    final IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "6001")) {
                        change.ipc$dispatch("6001", new Object[]{this});
                        return;
                    }
                    HttpDnsLogger.logDebug("hook成功");
                }
            });
        }
    }

    /**
     * 默认取配置里的limited列表；
     * 如果开启本地预加载且本地cache不为空：超过maxCount则截断本地cache，不足则从配置里补齐
     */
    public List<String> getPreloadHosts() {
        final IpChange $ipChange = HttpDnsCacheManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "6030")) {
            return (List<String>) $ipChange.ipc$dispatch("6030", new Object[]{this});
        }
        final List<String> limitedPages = this.config.getLimitedPages();
        List<String> list = limitedPages;
        // Only with lazy load does the local cache take precedence; otherwise limitedPages is
        // returned as it is, and an empty cache also falls back to it.
        if (this.config.isLazyLoad()) {
            final List<String> cachedHosts = DnsCache.getInstance().getCachedHosts();
            if (DnsUtil.isNotEmpty(cachedHosts)) {
                HttpDnsLogger.logDebug("开启本地优先级预加载,个数：" + cachedHosts.size());
                if (cachedHosts.size() > this.config.getMaxItemCount()) {
                    // Example: with a max of 3 and 5 cached hosts, the result is the first 3, as a
                    // subList view of the cached list.
                    list = cachedHosts.subList(0, this.config.getMaxItemCount());
                }
                else {
                    // Example: max 5, cached [a,b,c] and limited [b,d,e,f] give n=2; b is skipped
                    // as a duplicate and d and e are appended, giving [a,b,c,d,e].
                    final int n = this.config.getMaxItemCount() - cachedHosts.size();
                    if (n > 0) {
                        HttpDnsLogger.logDebug("本地不足，从配置里补齐，个数：" + n);
                        int n2 = n;
                        for (final String s : limitedPages) {
                            if (n2 <= 0) {
                                break;
                            }
                            if (!cachedHosts.contains(s)) {
                                // Appends directly into the list that getCachedHosts returned.
                                cachedHosts.add(s);
                                --n2;
                            }
                        }
                    }
                    list = cachedHosts;
                }
            }
        }
        return list;
    }

    public void startCleanupLoop() {
        final IpChange $ipChange = HttpDnsCacheManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "6045")) {
            $ipChange.ipc$dispatch("6045", new Object[]{this});
            return;
        }
        if (this.cleanupScheduled) {
            return;
        }
        this.scheduleCleanup();
    }

    public final void scheduleCleanup() {
        final IpChange $ipChange = HttpDnsCacheManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "6054")) {
            $ipChange.ipc$dispatch("6054", new Object[]{this});
            return;
        }
        HttpDnsLogger.logDebug("开启轮询清除脏缓存，时间间隔为：" + this.config.getRefreshIntervalMillis() + "秒");
        this.cleanupScheduled = true;
        // The config value is multiplied by 1000 here and logged in seconds, so it is treated as
        // seconds; for example, 60 posts after 60000 ms.
        this.handler.postDelayed(this.cleanupRunnable, this.config.getRefreshIntervalMillis() * 1000L);
    }
}
