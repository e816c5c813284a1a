/*
 * Handles the result of a DNS list load: success stores the list in DnsCache, and failure logs the
 * error code and message and, except for network or timeout errors, clears DnsCache. Both paths
 * then restart the manager's update loop, reset its cache and reload it when needsRefresh is set.
 */
package unnamed;

import com.calteno.httpdns.DnsConstant;
import com.calteno.httpdns.model.IDnsBean;
import com.calteno.httpdns.service.ILoadDnsCallback;

import java.util.List;

public class DnsRefreshCallback implements ILoadDnsCallback {
    /**
     * Checked by refreshIfNeeded; it is public, so callers may change it after construction.
     */
    public boolean needsRefresh = false;

    public DnsRefreshCallback() {
    }

    public DnsRefreshCallback(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public final void refreshIfNeeded() {
        if (this.needsRefresh) {
            HttpDnsManager.getInstance().reloadCache();
        }
    }

    public final void startRefresh() {
        HttpDnsManager.getInstance().startUpdateLoop();
        HttpDnsManager.getInstance().resetCache();
        refreshIfNeeded();
    }

    @Override // com.calteno.httpdns.service.ILoadDnsCallback
    public void onFail(int code, String error) {
        HttpDnsLogger.logDebug("\u63a5\u53e3\u5931\u8d25\uff1acode:" + code + "msg:" + error);
        // Network and timeout failures keep the cached entries; any other code discards them
        // before the refresh.
        if (code != DnsConstant.NETWORK_ERROR_CODE && code != DnsConstant.TIMEOUT_ERROR_CODE) {
            DnsCache.getInstance().clear();
        }
        startRefresh();
    }

    @Override // com.calteno.httpdns.service.ILoadDnsCallback
    public void onSuccess(List<IDnsBean> dnsList) {
        DnsCache.getInstance().update(dnsList);
        startRefresh();
        // Runs after the cache update and the refresh, so the notification comes only once the new
        // list is stored.
        HttpDnsManager.getInstance().notifyDnsUpdated();
    }
}
