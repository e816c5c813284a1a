package unnamed;

import com.calteno.httpdns.DnsConstant;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A host asked for more than retryCount times in a row without a valid cached answer is a bad host:
 * it gets BAD_HOST_ERROR and falls back to the system resolver. A valid answer clears its count; a
 * retryCount of 0 or less (not configured) sets no limit.
 */
public class RetryDnsCheckStrategy implements IDnsCheckStrategy {
    public final int retryCount;
    public final Map<String, Integer> misses = new ConcurrentHashMap<>();

    public RetryDnsCheckStrategy(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public LoadResult3 checkHost(String host) {
        IDnsBean bean = DnsCache.getInstance().getDns(host);
        if (bean != null && DnsUtil.isNotEmpty(bean.ip()) && bean.ttl() >= System.nanoTime()) {
            misses.remove(host);
            return LoadResult3.empty();
        }
        int count = misses.merge(host, 1, Integer::sum);
        if (retryCount > 0 && count > retryCount) {
            HttpDnsLogger.logDebug(host + " bad host, misses:" + count);
            return new LoadResult3(DnsConstant.DnsResponseCode.BAD_HOST_ERROR);
        }
        return LoadResult3.empty();
    }
}
