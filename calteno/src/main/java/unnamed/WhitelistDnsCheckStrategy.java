/*
 * DNS check strategy that admits only hosts on a fixed list. checkHost returns LoadResult3.empty()
 * for a listed host and a LoadResult3 carrying 403 otherwise, logging the outcome either way.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.strategy.IDnsCheckStrategy;

import java.util.List;

public class WhitelistDnsCheckStrategy implements IDnsCheckStrategy {
	private static transient IpChange $ipChange;
	public List<String> hostWhitelist;
	public WhitelistDnsCheckStrategy(List<String> validHosts) {
		this.hostWhitelist = validHosts;
	}

	@Override
	public LoadResult3 checkHost(String host) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "13593")) {
			return (LoadResult3) change.ipc$dispatch("13593", new Object[]{this, host});
		}
		// Matching uses List.contains, so the host must equal an entry exactly. A list that
		// DnsUtil.isNotEmpty rejects makes every host fail.
		if(DnsUtil.isNotEmpty(hostWhitelist)&&hostWhitelist.contains(host)) {
			HttpDnsLogger.logDebug(host + "支持");
			return LoadResult3.empty();
		}else {
			HttpDnsLogger.logDebug(host + "不支持");
			return new LoadResult3(403);
		}
	}

}
