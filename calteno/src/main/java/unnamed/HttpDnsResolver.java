/*
 * Resolves host names for OkHttp through HttpDnsManager first, turning each returned IP string
 * into addresses, and falls back to the system resolver when HTTP DNS is disabled or yields no
 * addresses.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> result = new ArrayList<>();
        if (HttpDnsManager.isDnsEnabled()) {
            List<String> ips = HttpDnsManager.getInstance().getIps(hostname);
            for (String ip : ips) {
                // An exception thrown here leaves lookup directly instead of reaching the system
                // fallback.
                result.addAll(Arrays.asList(InetAddress.getAllByName(ip)));
            }
            if (!CollectionUtils3.isCollectionEmpty(result)) {
                return result;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
