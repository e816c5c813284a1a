/*
 * Resolves host names off the calling thread and reports results through ILoadDnsCallback.
 * asyncLoadDns checks network availability and the host list, drops blank entries, caps the count
 * at the configured maximum, and queues a LookupTask on a single-thread executor. Each task asks
 * the DnsNetworkAdapter held in InstanceCache to load the hosts, evicts cached hosts missing from
 * the result, calls back, and reports latency.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.calteno.httpdns.DnsConstant;
import com.calteno.httpdns.service.IDnsService;
import com.calteno.httpdns.service.ILoadDnsCallback;
import com.calteno.httpdns.trace.plugin.networkadapter.DnsNetworkAdapter;
import com.calteno.httpdns.utils.NetWorkUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DnsServiceImpl implements IDnsService {
    /**
     * One worker thread with an unbounded queue runs lookups one at a time in submission order;
     * with such a queue a task is rejected only after the executor has been shut down.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "HttpDns");
        }
    });

    @NonNull
    public CacheConfig3 config;

    public DnsServiceImpl(@NonNull CacheConfig3 config) {
        this.config = config;
        // A rejected LookupTask still gets its callback, failing with code 1 and an empty message,
        // so the caller is not left waiting.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                if (r instanceof LookupTask) {
                    ((LookupTask) r).callback.onFail(1, "");
                }
            }
        });
    }

    @Override
    public void asyncLoadDns(String host, ILoadDnsCallback callback) {
        asyncLoadDns(Collections.singletonList(host), callback);
    }

    @Override
    public void asyncLoadDns(List<String> hosts, ILoadDnsCallback callback) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            HttpDnsLogger.logDebug("无网络可用，不请求");
            callback.onFail(DnsConstant.NETWORK_ERROR_CODE, "there is no network");
            return;
        }

        if (!DnsUtil.isNotEmpty(hosts)) {
            HttpDnsLogger.logDebug("网络请求的host为空集合");
            callback.onFail(DnsConstant.TIMEOUT_ERROR_CODE, "host is null");
            return;
        }

        // Truncation keeps the first entries: with a maximum of 10 and 15 non-blank hosts, hosts
        // 11 to 15 are not looked up.
        List<String> newHosts = DnsUtil.removeBlankStrings(hosts);
        if (newHosts.size() > config.getMaxItemCount()) {
            newHosts = newHosts.subList(0, config.getMaxItemCount());
        }

        HttpDnsLogger.logDebug("========>请求开始,请求长度：" + newHosts.size());

        executor.execute(new LookupTask(newHosts, callback));
    }

    public class LookupTask implements Runnable {
        @NonNull
        public List<String> hosts;
        @NonNull
        public ILoadDnsCallback callback;

        /**
         * Set on the first failed attempt so that debug mode retries a task only once.
         */
        public boolean retried = false;

        public LookupTask(@NonNull List<String> hosts, ILoadDnsCallback callback) {
            this.hosts = hosts;
            this.callback = callback;
        }

        @WorkerThread
        public void requestDns(@NonNull List<String> hosts, @NonNull ILoadDnsCallback callback) {
            long now = System.currentTimeMillis();
            DnsNetworkAdapter networkAdapter =
                    InstanceCache.getInstance(DnsNetworkAdapter.class);
            if (networkAdapter == null) {
                callback.onFail(DnsConstant.UNKNOWN_ERROR_CODE, "DnsNetworkAdapter 为空，异常！！！");
                return;
            }

            HostCache cache = networkAdapter
                    .loadDns(hosts, config.getExpireMillis());
            // On success, any requested host absent from the returned result is evicted from
            // DnsCache before the callback sees the beans.
            if (cache.fromCache) {
                for (String host : hosts) {
                    if (!cache.containsHost(host)) {
                        DnsCache.getInstance().evict(host);
                    }
                }
                callback.onSuccess(cache.dnsBeans);
            } else {
                // In debug mode a failure is retried once with the same hosts; the first attempt
                // returns before reporting, so only the final attempt reports, with latency timed
                // from that attempt's own start.
                if (config.isDebugMode() && !retried) {
                    retried = true;
                    HttpDnsLogger.logDebug("请求失败重试");
                    requestDns(hosts, callback);
                    return;
                } else {
                    // On failure cache.index is passed as the error code and cache.ip as the
                    // message.
                    callback.onFail(cache.index, cache.ip);
                }
            }

            long latency = System.currentTimeMillis() - now;
            if (cache.fromCache) {
                HttpDnsReporter.reportResponseSuccess(latency);
            } else {
                HttpDnsReporter.reportResponseFailure(cache.index, latency);
            }
        }

        @Override
        public void run() {
            requestDns(hosts, callback);
        }
    }
}
