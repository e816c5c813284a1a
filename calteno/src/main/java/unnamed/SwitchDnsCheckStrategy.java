/*
 * Gates host checks on HttpDnsManager's enabled switch. When it is on, checkHost returns an empty
 * LoadResult3; when it is off, it logs at debug level and returns a LoadResult3 built with 405.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

public class SwitchDnsCheckStrategy implements IDnsCheckStrategy {
    private static transient IpChange $ipChange;

    public SwitchDnsCheckStrategy() {
    }

    @Override // com.calteno.httpdns.strategy.IDnsCheckStrategy
    public LoadResult3 checkHost(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13475")) {
            return (LoadResult3) ipChange.ipc$dispatch("13475", new Object[]{this, url});
        }
        // The url argument is never read here, so only the switch decides the result.
        if (HttpDnsManager.isDnsEnabled()) {
            return LoadResult3.empty();
        }
        HttpDnsLogger.logDebug("\u5f00\u5173\u5173\u95ed");
        return new LoadResult3(405);
    }
}
