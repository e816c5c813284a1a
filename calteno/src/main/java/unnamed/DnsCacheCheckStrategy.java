/*
 * Decides whether a host has a usable cached IP. It looks up the host's bean in DnsCache and
 * returns its IP while the bean's ttl deadline, an absolute System.nanoTime value, has not passed.
 * Otherwise it asks HttpDnsManager to refresh the host and returns 400 for an expired entry, or
 * 404 when nothing or an empty IP is cached.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

public class DnsCacheCheckStrategy implements IDnsCheckStrategy {
    private static transient IpChange $ipChange;

    @Override // com.calteno.httpdns.strategy.IDnsCheckStrategy
    public LoadResult3 checkHost(String host) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13301")) {
            return (LoadResult3) change.ipc$dispatch("13301", new Object[]{this, host});
        }
        IDnsBean bean = DnsCache.getInstance().getBean(host);
        if (bean != null && DnsUtil.isNotEmpty(bean.ip())) {
            // The remaining time is the deadline minus now, divided into whole seconds; a deadline
            // 5.7e9 ns ahead logs 5, and an expired one logs a negative number.
            HttpDnsLogger.logDebug(host + "找到缓存-Ip:" + bean.ip() + "-ttl:" + bean.ttl() + "-剩余时间：" + ((bean.ttl() - System.nanoTime()) / 1000000000L));
            if (bean.ttl() >= System.nanoTime()) {
                HttpDnsLogger.logDebug(host + "缓存有效");
                return LoadResult3.of(bean.ip());
            }
            // The refresh is only requested here; this call still reports failure, so the caller
            // never gets the stale IP.
            HttpDnsManager.getInstance().updateDnsCache(host);
            return new LoadResult3(400);
        }
        HttpDnsLogger.logDebug(host + "未找到有效缓存");
        HttpDnsManager.getInstance().updateDnsCache(host);
        return new LoadResult3(404);
    }
}
