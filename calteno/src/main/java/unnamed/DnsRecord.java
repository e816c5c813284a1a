/*
 * Mutable holder for one host's DNS answer, exposing the host name, address list, port and TTL
 * through the bean interface. The constructor does not set the address list, so it stays null
 * until setIpList is called.
 */
package unnamed;

import com.calteno.httpdns.model.IDnsBean;

import java.util.List;

public class DnsRecord implements IDnsBean {
    public String hostName;
    public List<String> ipList;
    public long portValue;
    public long ttlValue;

    public DnsRecord(String hostName, long ttl, long port) {
        this.hostName = hostName;
        ttlValue = ttl;
        portValue = port;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    @Override
    public String host() {
        return hostName;
    }

    @Override
    public List<String> ip() {
        return ipList;
    }

    @Override
    public long port() {
        return portValue;
    }

    @Override
    public long ttl() {
        return ttlValue;
    }
}
