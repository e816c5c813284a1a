/*
 * Counts how often each host is recorded and stores the counts as a JSON array in preferences
 * under "DNS_LOCAL_CACHE". The constructor rebuilds hostCache from that stored JSON through
 * parseRecords. recordHost changes counts only in memory, and saveCache writes them back using
 * serializeCache. loadCache reads the same key but returns only host names, through parseHosts.
 * hostCache is the state all these methods share.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.httpdns.trace.plugin.IAssertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsLocalCache {

    /**
     * Host name to its HostCount. ConcurrentHashMap rejects null keys, so recordHost(null) throws
     * NullPointerException.
     */
    public Map<String, HostCount> hostCache;

    public DnsLocalCache() {
        hostCache = new ConcurrentHashMap<>();

        // 从本地缓存恢复host计数
        List<HostCount> hostCountList = parseRecords(DnsCache3.getPreferences(NetworkContext.getInstance().getAppContext())
                .getString("DNS_LOCAL_CACHE", ""));
        // If the stored array lists a host twice, the later record replaces the earlier one.
        for (HostCount hostCount : hostCountList) {
            if (hostCount == null) {
                continue;
            }
            hostCache.put(hostCount.getHost(), hostCount);
        }
    }

    /**
     * Reads a JSON array of objects with "host" and "count" into HostCount values. Empty input or
     * malformed JSON gives an empty list, and elements that are not objects are skipped. A missing
     * host becomes an empty string and a missing count becomes 0. Example:
     * [{"host":"example.com","count":3},5] yields a single HostCount for example.com with count 3.
     */
    @NonNull
    public static List<HostCount> parseRecords(String records) {
        if (TextUtils.isEmpty(records)) {
            return new ArrayList<>();
        }
        try {
            List<HostCount> result = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(records);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    HostCount hostCount = null;
                    // If building one HostCount throws, only that element is dropped and the rest
                    // still parse.
                    try {
                        String host = jsonObject.optString("host");
                        int count = jsonObject.optInt("count");
                        hostCount = new HostCount(host, count);
                    } catch (Exception ignored) {
                    }

                    if (hostCount != null) {
                        result.add(hostCount);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Takes the same input format as parseRecords but returns only host names and ignores counts.
     * Entries whose host is missing or empty are dropped.
     */
    @NonNull
    public static List<String> parseHosts(String hostRecords) {
        if (TextUtils.isEmpty(hostRecords)) {
            return new ArrayList<>();
        }
        try {
            List<String> result = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(hostRecords);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String host = "";
                    try {
                        host = jsonObject.optString("host");
                    } catch (Exception ignored) {
                    }

                    if (!TextUtils.isEmpty(host)) {
                        result.add(host);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The first record of a host stores a count of 1; later records call incrementCount on the
     * stored object.
     */
    public void recordHost(String host) {
        HostCount hostCount = hostCache.get(host);
        if (hostCount != null) {
            hostCount.incrementCount();
        } else {
            hostCache.put(host, new HostCount(host, 1));
        }
    }

    /**
     * 本地读到的缓存
     */
    public List<String> loadCache() {
        // Returns an empty list when no app context is bound, without reading preferences.
        if (NetworkContext.getInstance().getAppContext() == null) {
            return new ArrayList<>();
        }
        String cacheJson = DnsCache3.getPreferences(NetworkContext.getInstance().getAppContext()).getString("DNS_LOCAL_CACHE", "");
        HttpDnsLogger.logDebug("本地读取缓存：" + cacheJson);
        if (!TextUtils.isEmpty(cacheJson)) {
            return parseHosts(cacheJson);
        }
        return new ArrayList<>();
    }

    /**
     * 保存本地缓存
     */
    public void saveCache() {
        // Without an app context nothing is written.
        if (NetworkContext.getInstance().getAppContext() == null) {
            HttpDnsLogger.logDebug("未绑定Context");
            return;
        }
        String recordJson = serializeCache();
        // An empty result (no hosts, or a serialization error) leaves the previously stored value
        // in place rather than clearing it.
        if (!TextUtils.isEmpty(recordJson)) {
            HttpDnsLogger.logDebug("保存到SP:" + recordJson);
            DnsCache3.getPreferences(NetworkContext.getInstance().getAppContext())
                    .putString("DNS_LOCAL_CACHE", recordJson);
        }
    }

    @NonNull
    public String serializeCache() {
        try {
            String recordJson = "";
            // All counts go into a PriorityQueue, which orders them by HostCount's own ordering,
            // and at most getMaxItemCount of them are polled in that order. Example: with 5 hosts
            // and a limit of 3, the first 3 polled are written. With a limit of 0 or less, the
            // loop never runs and "[]" is returned, which saveCache does store.
            if (hostCache.size() > 0) {
                int preloadCount = HttpDnsManager.getInstance().getConfig().getMaxItemCount();
                Queue<HostCount> queue = new PriorityQueue<>();
                for (String host : hostCache.keySet()) {
                    queue.offer(hostCache.get(host));
                }
                JSONArray jsonArray = new JSONArray();
                for (int i = 0, fetchCount = Math.min(preloadCount, queue.size()); i < fetchCount; i++) {
                    HostCount hostCount = queue.poll();
                    if (hostCount != null) {
                        JSONObject jsonObject = hostCount.toJsonObject();
                        if (jsonObject != null) {
                            jsonArray.put(jsonObject);
                        }
                    }
                }

                recordJson = jsonArray.toString();
            }
            return recordJson;
        } catch (Exception ex) {
            // Any failure, including a HostCount that cannot be ordered in the queue, is reported
            // to the IAssertUtils instance and turned into "", so nothing is saved.
            InstanceCache.getInstance(IAssertUtils.class).assertError(ex);
            return "";
        }
    }
}
