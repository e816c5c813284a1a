/*
 * Tracks whether a usable connection exists by combining the connectivity type with the Wi-Fi
 * hotspot state, and tells registered listeners only when that flag flips. A single instance is
 * created by init; it listens to both managers and posts an initial check to the main handler, and
 * any real change reaches updateAvailability first and cancels that pending check. release clears
 * the instance before unregistering, and getInstance expects init to have run.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;

import java.util.LinkedList;

public class NetworkAvailabilityMonitor {

    public static NetworkAvailabilityMonitor instance;
    public final LinkedList<ConnExDef.IConnExListener> listeners = new LinkedList<>();
    /**
     * Computes the first availability from the current connectivity and hotspot state; it is
     * posted rather than run in the constructor, and is cancelled if a change event arrives first.
     */
    public final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            TraceLog2.info(getLogTag(), "hit, init runnable");
            updateAvailability(ConnectivityMgr.getInstance().getConnectivityType(), WifiApMgr.getInstance().getState());
        }
    };
    public boolean available;
    /**
     * Only matters when there is no connectivity, where it lets an enabled hotspot count as
     * available. Changing it does not recompute; it takes effect at the next update.
     */
    public boolean enabled;

    public final ConnectivityMgr.IConnectivityListener
        connectivityListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            // Callbacks arriving while listeners are being added or removed are ignored, so
            // registration itself never triggers an update.
            if (!registering) {
                updateAvailability(type, WifiApMgr.getInstance().getState());
            }
        }
    };

    public final WifiApDef.IWifiApStatListener wifiApListener = new WifiApDef.IWifiApStatListener() {
        @Override
        public void onWifiApStatChange(WifiApDef.WifiApStat stat) {
            if (!registering) {
                updateAvailability(ConnectivityMgr.getInstance().getConnectivityType(), stat);
            }
        }
    };

    /**
     * True only while the constructor or unregister adds or removes the two manager listeners.
     */
    public boolean registering;

    private NetworkAvailabilityMonitor() {
        TraceLog2.info(getLogTag(), "hit");
        registering = true;
        ConnectivityMgr.getInstance().addListener(connectivityListener);
        WifiApMgr.getInstance().addListener(wifiApListener);
        registering = false;
        AppEnv.getMainHandler().post(initRunnable);
    }

    public static void init() {
        DebugAsserts.assertTrue(instance == null);
        instance = new NetworkAvailabilityMonitor();
    }

    public static void release() {
        if (instance != null) {
            NetworkAvailabilityMonitor temp = instance;
            // The static reference is cleared before unregistering, so getInstance no longer hands
            // out a monitor that is being torn down.
            instance = null;
            temp.unregister();
        }
    }

    public static NetworkAvailabilityMonitor getInstance() {
        DebugAsserts.assertTrue(instance != null);
        return instance;
    }

    public final void unregister() {
        TraceLog2.info(getLogTag(), "hit");
        AppEnv.getMainHandler().removeCallbacks(initRunnable);
        registering = true;
        WifiApMgr.getInstance().removeListener(wifiApListener);
        ConnectivityMgr.getInstance().removeListener(connectivityListener);
        registering = false;
    }

    public boolean isAvailable() {
        return available;
    }

    public final void updateAvailability(ConnectivityMgr.ConnectivityType type, WifiApDef.WifiApStat stat) {
        // A real update supersedes the posted initial check, so the state is not evaluated a
        // second time from that runnable.
        AppEnv.getMainHandler().removeCallbacks(initRunnable);

        WifiConfiguration wifiConfig =
            (WifiApDef.WifiApStat.ENABLED == stat ? WifiApMgr.getInstance().fetchWifiApConfiguration() : null);
        TraceLog2.info(getLogTag(), "conn: " + type + ", ap stat: " + stat
            + ", ap cfg: [" + (wifiConfig != null ? "ssid: " + wifiConfig.SSID + ", bssid: " + wifiConfig.BSSID : "none") + "]");

        // With type NONE, availability needs enabled and hotspot ENABLED; otherwise WIFI or an
        // enabled hotspot suffices. For example WIFI with the hotspot off gives true, while NONE
        // with the hotspot ENABLED but enabled false gives false.
        boolean available = (ConnectivityMgr.ConnectivityType.NONE == type)
                            ? (enabled && WifiApDef.WifiApStat.ENABLED == stat)
                            : ((ConnectivityMgr.ConnectivityType.WIFI == type) || WifiApDef.WifiApStat.ENABLED == stat);
        if (available && !this.available) {
            this.available = true;
            TraceLog2.info(getLogTag(), "available");
            // Listeners are copied to an array first, so a listener may add or remove listeners
            // during its callback without disturbing the loop.
            Object[] listenerArray = listeners.toArray();
            for (Object listener : listenerArray) {
                ((ConnExDef.IConnExListener)listener).onConnExAvailable(type, WifiApDef.WifiApStat.ENABLED == stat);
            }
        } else if (!available && this.available) {
            this.available = false;
            TraceLog2.info(getLogTag(), "unavailable");
            Object[] listenerArray = listeners.toArray();
            // Unavailable is delivered in reverse registration order, mirroring the forward order
            // used for available.
            for (int i = listenerArray.length - 1; i >= 0; i --) {
                ((ConnExDef.IConnExListener)listenerArray[i]).onConnExUnavailable();
            }
        } else {
            TraceLog2.info(getLogTag(), "do nothing");
        }
    }

    /**
     * add a listener
     */
    public void addListener(ConnExDef.IConnExListener listener) {
        DebugAsserts.assertTrue(listener != null);
        DebugAsserts.assertWithMessage("duplicated register", !listeners.contains(listener));
        listeners.add(listener);

        // A listener added while already available gets an immediate callback with the current
        // state instead of waiting for the next flip.
        if (available) {
            listener.onConnExAvailable(ConnectivityMgr.getInstance().getConnectivityType(),
                WifiApDef.WifiApStat.ENABLED == WifiApMgr.getInstance().getState());
        }
    }

    /**
     * remove a listener
     */
    public void removeListener(ConnExDef.IConnExListener listener) {
        DebugAsserts.assertTrue(listener != null);
        listeners.remove(listener);
    }

    public void setEnabled(boolean enabled) {
        TraceLog2.info(getLogTag(), "enable: " + enabled);
        this.enabled = enabled;
    }

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

}
