/*
 * Wraps another ProxySelector so that proxy lookup never throws. select falls back to a direct
 * connection when the delegate fails, while connectFailed is passed straight through.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import okhttp3.internal.Util;

public class SafeProxySelector extends ProxySelector {
    private static transient IpChange $ipChange;
    public ProxySelector delegate;

    public SafeProxySelector(@NonNull ProxySelector proxySelector) {
        this.delegate = proxySelector;
    }

    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12450")) {
            ipChange.ipc$dispatch("12450", new Object[]{this, uri, socketAddress, iOException});
        } else {
            this.delegate.connectFailed(uri, socketAddress, iOException);
        }
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12540")) {
            return (List) ipChange.ipc$dispatch("12540", new Object[]{this, uri});
        }
        try {
            // The delegate's list is returned as is.
            return this.delegate.select(uri);
        } catch (Throwable unused) {
            // Any Throwable from the delegate, including runtime errors, becomes an immutable
            // one-element list holding Proxy.NO_PROXY, which means connect directly.
            return Util.immutableList(Proxy.NO_PROXY);
        }
    }
}
