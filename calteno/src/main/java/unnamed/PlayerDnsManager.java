/*
 * Keeps the video player's DNS overrides in step with HTTP DNS lookups. The adapter callbacks hand
 * work to the thread pool: a config that closes DNS or disables the player triggers
 * clearPlayerDns, and a DNS cache update triggers refreshPlayerDns. A refresh reads the adapter
 * config, resolves each host to its first IP, and writes every host:port to ip pair into
 * AliPlayerGlobalSettings. playerDnsCache holds the last applied mapping and is shared by refresh,
 * apply and clear, so refresh and clear are synchronized on the instance.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapterCallback;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsConfigModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerDnsManager implements HttpDnsAdapterCallback {
    public static final String TAG = "ej4";
    private static transient IpChange $ipChange;

    /**
     * Last host to IP map pushed to the player. An empty map means nothing is applied yet, which
     * makes the next refresh take the first-fill branch.
     */
    public Map<String, String> playerDnsCache;
    public PlayerDnsManager() {
        playerDnsCache = new HashMap<>();
    }

    /**
     * 刷新Player的Dns缓存
     */
    @WorkerThread
    public final synchronized void refreshPlayerDns() {
        IpChange ipChange2 = $ipChange;
        // When the runtime supports this id, the call goes to the dispatcher with the same
        // arguments, and the body below is skipped.
        if (!AndroidInstantRuntime.support(ipChange2, "40603")) {

            HttpDnsConfigModel config = HttpDnsAdapter.getInstance().getConfig();
            // With no config, player DNS off, or no hosts or ports, any overrides are withdrawn.
            // clearPlayerDns accepts a null config and then only empties the local map.
            if (config == null || !config.isPlayerEnable() || CollectionUtils3.isCollectionEmpty(config.getHosts()) || CollectionUtils3.isCollectionEmpty(config.getPlayerPort())) {
                clearPlayerDns(config);
                return;
            }
            // On the first fill, the resolved map is stored before applying. If every lookup
            // failed, the cache stays empty and the next refresh tries again.
            if (CollectionUtils3.isMapEmpty(playerDnsCache)) {
                playerDnsCache = resolveHosts(config.getHosts());
                if (!CollectionUtils3.isMapEmpty(playerDnsCache)) {
                    applyPlayerDns(playerDnsCache, config.getPlayerPort());
                }
            } else {
                Map<String, String> newDnsCache = resolveHosts(config.getHosts());
                if (!CollectionUtils3.isMapEmpty(newDnsCache) && !newDnsCache.equals(playerDnsCache)) {
                    applyPlayerDns(newDnsCache, config.getPlayerPort());
                }
            }
        } else {
            ipChange2.ipc$dispatch("40603", new Object[]{this});
        }
    }

    public final void applyPlayerDns(@NonNull Map<String, String> newDnsCache, @NonNull List<String> playerPort) {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "40607")) {

            if (!CollectionUtils3.isMapEmpty(newDnsCache)) {
                playerDnsCache = newDnsCache;
                Logger4.info(TAG, "update Player DNS Cache " + JsonUtils.toJson(newDnsCache));
                for (Map.Entry<String, String> entry : playerDnsCache.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        for (String port : playerPort) {
                            if (!TextUtils.isEmpty(port)) {
                                AliPlayerGlobalSettings.setDNSResolve(entry.getKey() + ":" + port, entry.getValue());
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
        ipChange2.ipc$dispatch("40607", new Object[]{this, newDnsCache, playerPort});
    }

    /**
     * Builds a fresh map on each call. A null or empty list gives an empty map, hosts with no IP
     * are left out, and duplicate hosts collapse into one key.
     */
    public static Map<String, String> resolveHosts(List<String> hosts) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "40585")) {
            return (Map) ipChange2.ipc$dispatch("40585", new Object[]{hosts});
        }
        Map<String, String> ipMap = new HashMap<>();
        if (CollectionUtils3.isCollectionEmpty(hosts)) {
            return ipMap;
        }
        for (String host : hosts) {
            String ip = HttpDnsManager.getInstance().getFirstIp(host);
            if (!TextUtils.isEmpty(ip)) {
                ipMap.put(host, ip);
            }
        }
        return ipMap;
    }

    @Override
    public void onConfigChanged(@NonNull final HttpDnsConfigModel config) {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "40594")) {
            // Only a closed or player-disabled config clears anything here. Otherwise nothing
            // happens, and new addresses arrive through onDnsCacheUpdate.
            if (!config.isOpen() || !config.isPlayerEnable()) {
                ThreadManager.runOnThreadPool(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "40556")) {
                            ipChange.ipc$dispatch("40556", new Object[]{this});
                        } else {
                            clearPlayerDnsOf(PlayerDnsManager.this, config);
                        }
                    }
                });
                return;
            }
            return;
        }
        ipChange2.ipc$dispatch("40594", new Object[]{this, config});
    }

    @WorkerThread
    public final synchronized void clearPlayerDns(HttpDnsConfigModel config) {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "40590")) {
            HttpDnsAdapter.logIfEnabled("video", "clear video dns cache");
            // Emptying the cache first makes the next refresh treat the mapping as new and reapply
            // it.
            playerDnsCache.clear();
            // Without a config, hosts or ports, the player keys cannot be rebuilt, so only the
            // local map is emptied.
            if (!(config == null || CollectionUtils3.isCollectionEmpty(config.getHosts()) || CollectionUtils3.isCollectionEmpty(config.getPlayerPort()))) {
                for (String host : config.getHosts()) {
                    // one entry per port, keyed like the entries set in applyPlayerDns
                    for (String port : config.getPlayerPort()) {
                        // Unlike applyPlayerDns, this does not skip empty host or port strings.
                        AliPlayerGlobalSettings.setDNSResolve(host + ":" + port, "");
                    }
                }
            }
        } else {
            ipChange2.ipc$dispatch("40590", new Object[]{this, config});
        }
    }

    @Override
    public void onDnsCacheUpdate() {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "40598")) {
            // Runs the synchronized, worker-thread refresh off the caller's thread.
            ThreadManager.runOnThreadPool(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "40566")) {
                        ipChange.ipc$dispatch("40566", new Object[]{this});
                    } else {
                        refreshPlayerDnsOf(PlayerDnsManager.this);
                    }
                }
            });
        } else {
            ipChange2.ipc$dispatch("40598", new Object[]{this});
        }
    }

    /**
     * Static bridges let the anonymous Runnables call the instance methods.
     */
    public static void refreshPlayerDnsOf(PlayerDnsManager playerDnsManager) {
        playerDnsManager.refreshPlayerDns();
    }

    public static void clearPlayerDnsOf(PlayerDnsManager playerDnsManager, HttpDnsConfigModel config) {
        playerDnsManager.clearPlayerDns(config);
    }
}
