package unnamed;

import android.net.LinkAddress;
import android.net.LinkProperties;

import androidx.annotation.Nullable;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * The IPv4 address that a connection's link properties give this device.
 */
public class NetworkAddressInfo {
    private final InetAddress address;

    private NetworkAddressInfo(InetAddress address) {
        this.address = address;
    }

    @Nullable
    public static NetworkAddressInfo forType(ConnectivityMgr.ConnectivityType type) {
        NetworkLinkInfo link = NetworkLinkInfo.create(type);
        if (link == null || !(link.linkProperties instanceof LinkProperties)) {
            return null;
        }
        for (LinkAddress linkAddress : ((LinkProperties) link.linkProperties).getLinkAddresses()) {
            if (linkAddress.getAddress() instanceof Inet4Address) {
                return new NetworkAddressInfo(linkAddress.getAddress());
            }
        }
        return null;
    }

    public InetAddress getInetAddress() {
        return address;
    }
}
