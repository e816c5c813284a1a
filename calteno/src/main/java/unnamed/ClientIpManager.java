/*
 * Tracks the latest client IP reported by the DNS layer and repeats each change to its own
 * listeners. The copy-on-write list allows the list to change while notifications iterate over it.
 */
package unnamed;

import android.text.TextUtils;

import com.calteno.httpdns.usage.IClientIpChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientIpManager implements IClientIpChangeListener {
    public String clientIp;
    public List<IClientIpChangeListener> listeners;

    public ClientIpManager() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public String getClientIp() {
        return clientIp;
    }

    @Override
    public void onClientIpChange(String clientIp) {
        // TextUtils.equals compares null-safely, so repeated reports of the same IP are dropped
        // and listeners hear only actual changes.
        if (!TextUtils.equals(getClientIp(), clientIp)) {
            HttpDnsLogger.logDebug("clientIp:" + clientIp);
            this.clientIp = clientIp;
            for (IClientIpChangeListener listener : listeners) {
                listener.onClientIpChange(getClientIp());
            }
        }
    }
}
