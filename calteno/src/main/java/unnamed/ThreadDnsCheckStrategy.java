package unnamed;

import com.calteno.httpdns.DnsConstant;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Degrades HTTP DNS as a whole: after more than threshold lookups in a row that the service left
 * without a valid answer, every lookup gets DEGRADE_ERROR and uses the system resolver, until an
 * answer arrives again. A threshold of 0 or less (not configured) never degrades.
 */
public class ThreadDnsCheckStrategy implements IDnsCheckStrategy {
    public final int threshold;
    public final AtomicInteger failures = new AtomicInteger();

    public ThreadDnsCheckStrategy(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public LoadResult3 checkHost(String host) {
        IDnsBean bean = DnsCache.getInstance().getDns(host);
        if (bean != null && DnsUtil.isNotEmpty(bean.ip()) && bean.ttl() >= System.nanoTime()) {
            failures.set(0);
            return LoadResult3.empty();
        }
        if (failures.incrementAndGet() > threshold && threshold > 0) {
            HttpDnsLogger.logDebug("degrade, failures:" + failures.get());
            return new LoadResult3(DnsConstant.DnsResponseCode.DEGRADE_ERROR);
        }
        return LoadResult3.empty();
    }
}
