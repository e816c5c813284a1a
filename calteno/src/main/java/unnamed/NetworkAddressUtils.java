/*
 * Finds a local IPv4 address for a connectivity type. One path asks NetworkAddressInfo for the
 * type; the other scans network interfaces, keeps those that are up and not loopback, and matches
 * each name against type.param() as a regular expression. The first address that passes the
 * filters in getIpFromInterface is returned as text, and "" means nothing was found.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NetworkAddressUtils {

    /**
     * Returns "" when NetworkAddressInfo has no entry for the type or the entry has no address.
     */
    public static String getIpAddress(ConnectivityMgr.ConnectivityType type) {
        DebugAsserts.assertTrue(type != null && type != ConnectivityMgr.ConnectivityType.NONE);

        NetworkAddressInfo addressInfo = NetworkAddressInfo.forType(type);
        InetAddress address = addressInfo != null ? addressInfo.getInetAddress() : null;
        return address != null ? address.getHostAddress() : "";
    }

    /**
     * Determine ip of special network type.
     */
    public static String getIpFromType(ConnectivityMgr.ConnectivityType type) {
        DebugAsserts.assertTrue(type != null && type != ConnectivityMgr.ConnectivityType.NONE);
        TraceLog2.info("", "hit, type: " + type);

        // The matching interface is searched first and then read again to produce the address
        // text.
        NetworkInterface networkInterface = findNetworkInterface(type);
        if (networkInterface != null) {
            return getIpFromInterface(networkInterface);
        } else {
            return "";
        }
    }

    @Nullable
    public static NetworkInterface findNetworkInterface(ConnectivityMgr.ConnectivityType type) {
        DebugAsserts.assertTrue(type != null && type != ConnectivityMgr.ConnectivityType.NONE);
        TraceLog2.info("", "hit, type: " + type);

        try {
            // A SocketException or NullPointerException anywhere in the scan is logged and ends
            // it, giving null.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // should be UP and not be loopback interface.
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }

                // match network interface name by type
                if (type.param().matches(networkInterface.getName())) {
                    // An interface whose name matches but which has no usable IPv4 address is
                    // skipped, so the search goes on to later interfaces.
                    String ip = getIpFromInterface(networkInterface);
                    if (CommonUtils2.isNotEmpty(ip)) {
                        TraceLog2.info("", "network interface: "
                                + networkInterface + ", found ip: " + ip);

                        return networkInterface;
                    }
                }
            }
        } catch (SocketException e) {
            TraceLog2.error("", "SocketException: " + e.toString());
        } catch (NullPointerException e) {
            TraceLog2.error("", "NullPointerException: " + e.toString());
        }

        return null;
    }

    /**
     * Walks the interface addresses in order. Wildcard, link-local, loopback and multicast
     * addresses are skipped, and the first remaining one whose text is IPv4 ends the loop. An IPv6
     * address fails the IPv4 check, so it can be held in ip without being returned.
     */
    public static String getIpFromInterface(NetworkInterface networkInterface) {
        String ip = null;
        boolean hasIp = false;

        Iterator<InetAddress> addressIter = Collections.list(networkInterface.getInetAddresses())
                .iterator();

        while (addressIter.hasNext()) {
            InetAddress address = addressIter.next();
            if (!address.isAnyLocalAddress() && !address.isLinkLocalAddress()
                    && !address.isLoopbackAddress() && !address.isMulticastAddress()) {
                ip = address.getHostAddress();
                if (CommonUtils2.isIpv4Address(ip)) {
                    hasIp = true;
                }
            }

            if (hasIp) {
                break;
            }
        }

        // Returns "" when no address passed both the type filters and the IPv4 check.
        return hasIp ? ip : "";
    }

}
