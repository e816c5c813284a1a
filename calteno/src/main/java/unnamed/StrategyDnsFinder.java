/*
 * Resolves a host by asking a fixed chain of check strategies in order, then reports the outcome.
 * The chain, built once in the constructor, stops at the first result that has failed or has
 * items, and a result with neither lets the next strategy run. Hosts listed in the HttpDnsManager
 * config pages are gathered in resolvedHosts, whose size goes into each report.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.dns.IDnsFinder;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class StrategyDnsFinder implements IDnsFinder {
    private static transient IpChange $ipChange;
    /**
     * Order decides which result wins: SwitchDnsCheckStrategy is asked first and
     * DnsCacheCheckStrategy last.
     */
    public List<IDnsCheckStrategy> strategies = new ArrayList();
    public CacheConfig3 config;
    /**
     * A set, so each page host counts once however often it is looked up.
     */
    public Set<String> resolvedHosts = new CopyOnWriteArraySet();

    public StrategyDnsFinder(CacheConfig3 config2) {
        this.config = config2;
        this.strategies.add(new SwitchDnsCheckStrategy());
        this.strategies.add(new ThreadDnsCheckStrategy(config2.getThreadCount()));
        this.strategies.add(new WhitelistDnsCheckStrategy(config2.getPages()));
        this.strategies.add(new RetryDnsCheckStrategy(config2.getRetryCount()));
        this.strategies.add(new DnsCacheCheckStrategy());
    }

    @Override
    public synchronized LoadResult3 findDns(String host) {
        LoadResult3 loadResult3;
        LoadResult3 result = LoadResult3.failure;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5295")) {
            return (LoadResult3) ipChange.ipc$dispatch("5295", new Object[]{this, host});
        }
        // A null strategy is skipped and leaves result as it was. If no strategy decides, result
        // holds what the last one returned, which may be null.
        for (IDnsCheckStrategy strategy : this.strategies) {
            if (strategy != null) {
                result = strategy.checkHost(host);
                if (result != null && (result.isFailed() || result.hasItems())) {
                    break;
                }
            }
        }
        if (result == null) {
            loadResult3 = LoadResult3.failure;
        } else {
            loadResult3 = result;
        }
        if (HttpDnsManager.getInstance().getConfig().getPages().contains(host)) {
            this.resolvedHosts.add(host);
        }
        // A result with items goes to reportDnsFallback; anything else, failure included, goes to
        // reportDnsResult with its code.
        if (loadResult3.hasItems()) {
            HttpDnsReporter.reportDnsFallback(host, this.resolvedHosts.size(), this.config.getMaxItemCount());
        } else {
            HttpDnsReporter.reportDnsResult(host, loadResult3.getCode(), this.resolvedHosts.size(), this.config.getMaxItemCount());
        }
        return loadResult3;
    }
}
