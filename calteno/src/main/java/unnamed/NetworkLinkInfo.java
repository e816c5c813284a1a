/*
 * Looks up the link properties of a network through reflection on the connectivity manager and
 * reads its routes to find a usable gateway address. create resolves the properties once and wraps
 * them with the connection type. getRoutes calls getRoutes on that object and wraps each route,
 * and getAddress scans those wrappers for the first acceptable IPv4 gateway. Reflection failures
 * are logged and turned into a null or empty result instead of being thrown.
 */
package unnamed;

import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NetworkLinkInfo {
    public ConnectivityMgr.ConnectivityType type;
    /**
     * Holds the object returned by getLinkProperties; create sets it only when that object is
     * non-null, and getRoutes dereferences it without a check.
     */
    public Object linkProperties;

    private NetworkLinkInfo() {
    }
    @Nullable
    public static NetworkLinkInfo create(ConnectivityMgr.ConnectivityType type) {

        // Callers must pass a real connection type; NONE or null fails this assertion, and a null
        // type would also throw wherever type.param() is reached.
        DebugAsserts.assertTrue(type != null && type != ConnectivityMgr.ConnectivityType.NONE);

        Object linkProperties = null;
        TraceLog2.info("", "type: " + type);

        NetworkLinkInfo ret = null;

        // Each reflection failure caught below, including a NoSuchMethodError from the runtime, is
        // logged and leaves ret null; other exceptions are not caught here.
        try {

            // From Android Q the lookup takes the active Network, so the type argument does not
            // choose the network there; earlier releases pass the type's int sdkValue instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                linkProperties = AppEnv.getConnectivityManager().getClass().
                        getMethod("getLinkProperties", Network.class).
                        invoke(AppEnv.getConnectivityManager(), AppEnv.getConnectivityManager().getActiveNetwork());
            } else {
                linkProperties = AppEnv.getConnectivityManager().getClass().
                        getMethod("getLinkProperties", Integer.TYPE).
                        invoke(AppEnv.getConnectivityManager(), type.param().sdkValue);
            }

            if (linkProperties == null) {

                TraceLog2.error("", "invoke getLinkProperties failed");

            } else {

                TraceLog2.info("", "invoke getLinkProperties succ: " + linkProperties.getClass().getName());

                ret = new NetworkLinkInfo();
                ret.type = type;
                ret.linkProperties = linkProperties;
            }

        } catch (IllegalAccessException e) {
            TraceLog2.error("", e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.error("", e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.error("", e.toString());
        } catch (NoSuchMethodError e) {
            TraceLog2.error("", e.toString());
        }

        return ret;
    }

    @Nullable
    public InetAddress getAddress() {

        boolean done = false;
        InetAddress sub = null;

        final List<NetworkInterfaceInfo> nfs = getRoutes();

        for (final NetworkInterfaceInfo ni : nfs) {

            // A route is considered when it has no interface name or when its name matches this
            // connection type.
            if (!CommonUtils2.isNotEmpty(ni.getInterfaceName())
                    || type.param().matches(ni.getInterfaceName())) {

                // sub keeps the last gateway seen even when it is rejected, so the done flag, not
                // sub, decides the return value.
                sub = ni.getGateway();
                if (sub != null
                        && !sub.isAnyLocalAddress()
                        && !sub.isLinkLocalAddress()
                        && !sub.isLoopbackAddress()
                        && !sub.isMulticastAddress()
                        && CommonUtils2.isIpv4Address(sub.getHostAddress())) {
                    done = true;
                }
            }

            if (done) {
                break;
            }
        }

        return done
                ? sub
                : null;
    }

    @NonNull
    public List<NetworkInterfaceInfo> getRoutes() {

        final List<NetworkInterfaceInfo> ret = new ArrayList<>();

        try {

            final Class<?> cls = linkProperties.getClass();
            final Object obj = cls.getMethod("getRoutes").invoke(linkProperties);

            // A List or other Collection result is copied to an array; any other result, including
            // null, counts as a failure and yields an empty list.
            final Object[] objs = obj instanceof List
                    ? ((List<?>) obj).toArray() : obj instanceof Collection
                    ? ((Collection<?>) obj).toArray() : null;

            if (objs == null) {
                TraceLog2.error(getTag(), "invoke getRoutes failed");
            } else {
                for (final Object o : objs) {
                    ret.add(NetworkInterfaceInfo.wrap(o));
                }
            }

        } catch (IllegalAccessException e) {
            TraceLog2.error(getTag(), e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.error(getTag(), e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.error(getTag(), e.toString());
        }

        return ret;
    }

    public final String getTag() {
        return TraceLog2.identityHex(this);
    }
}
