/*
 * Keeps the WebView DNS cache in step with HTTP DNS results. Adapter callbacks post work to the
 * thread pool, where refreshCache builds "host^ips^ttl" entries and updateCache stores them and
 * pushes them to StorageUtils once the WebView is ready. The entry list is held per instance in
 * cachedHosts, and the time of the last push is held in the static lastUpdateTime. Each method
 * first asks AndroidInstantRuntime.support whether its id is taken over; if so, the call is
 * forwarded to $ipChange.ipc$dispatch and the body below is skipped.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapterCallback;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsConfigModel;
import com.uc.webview.export.extension.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsWebViewCache implements HttpDnsAdapterCallback {
    /**
     * The last entry list that was built. updateCache replaces it with a new list rather than
     * filling it, and clearCache empties it.
     */
    public List<String> cachedHosts = new ArrayList<>();

    /**
     * The elapsedRealtime value in milliseconds of the last updateCache call, shared by all
     * instances. clearCache resets it to 0.
     */
    public static volatile long lastUpdateTime = 0;

    private static transient IpChange $ipChange;

    @Override
    public void onConfigChanged(@NonNull HttpDnsConfigModel configModel) {
        // A supported id hands the whole call to $ipChange, and the return keeps the local body
        // from also running.
        if (AndroidInstantRuntime.support($ipChange, "6867")) {
            $ipChange.ipc$dispatch("6867", new Object[]{this, configModel});
            return;
        }
        // only clear here, updates happen in onDnsCacheUpdate()
        if (!configModel.isOpen() || !configModel.isWebViewEnable()) {
            // Clearing runs on the pool because clearCache is synchronized and meant for a worker
            // thread. Nothing is cleared while HTTP DNS and WebView use are both enabled.
            ThreadManager.runOnThreadPool(new Runnable() {
                private static transient IpChange $ipChange;
                @Override
                public void run() {

                    if (AndroidInstantRuntime.support($ipChange, "6483")) {
                        $ipChange.ipc$dispatch("6483", new Object[]{this});
                        return;
                    }

                    clearCacheTask(HttpDnsWebViewCache.this);
                }
            });
        }
    }

    @Override
    public void onDnsCacheUpdate() {
        if (AndroidInstantRuntime.support($ipChange, "6878")) {
            $ipChange.ipc$dispatch("6878", new Object[]{this});
            return;
        }
        // Every cache-update notice triggers a full rebuild on the pool. Whether anything is
        // pushed is decided inside refreshCache.
        ThreadManager.runOnThreadPool(new Runnable() {
            private static transient IpChange $ipChange;
            @Override
            public void run() {

                if (AndroidInstantRuntime.support($ipChange, "6633")) {
                    $ipChange.ipc$dispatch("6633", new Object[]{this});
                    return;
                }

                refreshCacheTask(HttpDnsWebViewCache.this);
            }
        });
    }

    public static void clearCacheTask(HttpDnsWebViewCache webViewCache) {
        webViewCache.clearCache();
    }

    public static void refreshCacheTask(HttpDnsWebViewCache webViewCache) {
        webViewCache.refreshCache();
    }


    @NonNull
    public final List<String> buildHostEntries(List<String> hosts) {
        if (AndroidInstantRuntime.support($ipChange, "6754")) {
            return (List<String>) $ipChange.ipc$dispatch("6754", new Object[]{this, hosts});
        }

        HttpDnsConfigModel configModel = HttpDnsAdapter.getInstance().getConfig();
        List<String> dnsList = new ArrayList<>();
        // 如果配置存在，且hosts有值
        if (!CollectionUtils3.isCollectionEmpty(hosts) && configModel != null) {
            for (String host : hosts) {
                List<String> ips = HttpDnsManager.getInstance().getIps(host);
                if (CollectionUtils3.isCollectionEmpty(ips)) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(host);
                sb.append("^");
                // 拼接ip到字符串里面
                for (int i = 0; i < ips.size(); i++) {
                    String ip = ips.get(i);
                    if (TextUtils.isEmpty(ip)) {
                        continue;
                    }
                    sb.append(ip);
                    // The comma is decided by the position in the list, so none follows the last
                    // IP.
                    if (i < ips.size() - 1) {
                        sb.append(",");
                    }
                }
                sb.append("^");
                sb.append(configModel.getTtl());
                dnsList.add(sb.toString());
            }
        }
        return dnsList;
    }

    @WorkerThread
    public final synchronized void clearCache() {
        if (AndroidInstantRuntime.support($ipChange, "6835")) {
            $ipChange.ipc$dispatch("6835", new Object[]{this});
            return;
        }

        HttpDnsAdapter.logIfEnabled("webview", "clear webview dns cache");
        cachedHosts.clear();
        lastUpdateTime = 0;
        StorageUtils.clearDnsCache(null);
    }

    @WorkerThread
    public final synchronized void refreshCache() {

        if (AndroidInstantRuntime.support($ipChange, "6890")) {
            $ipChange.ipc$dispatch("6890", new Object[]{this});
            return;
        }

        HttpDnsConfigModel configModel = HttpDnsAdapter.getInstance().getConfig();
        // With no config or with WebView use disabled, both caches are emptied but lastUpdateTime
        // is left as it was.
        if (configModel == null || !configModel.isWebViewEnable()) {
            HttpDnsAdapter.logIfEnabled("webview", "clear Webview DNS Cache");
            cachedHosts.clear();
            StorageUtils.clearDnsCache(null);
            return;
        }

        List<String> cacheList;
        // On the first build, or after a clear, the result is pushed only when it has at least one
        // entry.
        if (CollectionUtils3.isCollectionEmpty(cachedHosts)) {
            cachedHosts = buildHostEntries(configModel.getHosts());
            if (!CollectionUtils3.isCollectionEmpty(cachedHosts)) {
                updateCache(cachedHosts);
            }
        } else {
            cacheList = buildHostEntries(configModel.getHosts());
            // 如果列表不为空，并且和当前已缓存内容不一致，则更新到webview缓存里
            if (!CollectionUtils3.isCollectionEmpty(cacheList) && !cacheList.equals(cachedHosts)) {
                updateCache(cacheList);
            } else if (Math.abs(SystemClock.elapsedRealtime() - lastUpdateTime) > configModel.getTtl() * 1000L) {
                updateCache(cacheList);
            }
        }
    }

    @WorkerThread
    public final void updateCache(List<String> cacheList) {

        if (AndroidInstantRuntime.support($ipChange, "6899")) {
            $ipChange.ipc$dispatch("6899", new Object[]{this, cacheList});
            return;
        }

        cachedHosts = cacheList;
        lastUpdateTime = SystemClock.elapsedRealtime();

        HttpDnsAdapter.logIfEnabled("webview", "result:" + JsonUtils.toJsonString(cacheList));
        boolean isReady = WebViewInitializer.getInstance().isReady();
        if (isReady) {
            if (CollectionUtils3.isCollectionEmpty(cachedHosts)) {
                // 当前没缓存，清理缓存
                StorageUtils.clearDnsCache(null);
            } else {
                // StorageUtils takes an array, so the stored list is copied into one of exact
                // size.
                StorageUtils.updateDnsCache(cachedHosts.toArray(new String[cachedHosts.size()]));
            }
        }
    }
}
