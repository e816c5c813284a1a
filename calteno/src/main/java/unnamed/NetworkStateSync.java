/*
 * Keeps a process-wide Properties snapshot of network state in step with connectivity changes.
 * init creates the single instance, whose constructor runs SubsystemInitializer.init and then
 * registers a listener with NetworkAvailabilityMonitor; the listener rewrites the network_ keys on
 * each availability event and clears them when connectivity is lost. release drops the instance,
 * unregisters the listener and clears the keys, after which init may be called again.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;

import java.util.Properties;

public class NetworkStateSync {
    public static NetworkStateSync instance;
    public Properties properties = new Properties();
    public ConnExDef.IConnExListener connExListener = new ConnExDef.IConnExListener() {
        public final void clearNetworkProperties() {
            // All seven keys are removed before any are written, so a value from the previous
            // state, such as an SSID after switching from WIFI to another type, is not left
            // behind.
            NetworkStateSync.this.properties.remove("network_mode");
            NetworkStateSync.this.properties.remove("network_ip");
            NetworkStateSync.this.properties.remove("network_ssid");
            NetworkStateSync.this.properties.remove("network_bssid");
            NetworkStateSync.this.properties.remove("network_ap_enabled");
            NetworkStateSync.this.properties.remove("network_ap_ssid");
            NetworkStateSync.this.properties.remove("network_ap_bssid");
        }

        @Override
        public void onConnExAvailable(ConnectivityMgr.ConnectivityType connectivityType, boolean z) {
            clearNetworkProperties();
            PropertiesUtils.putPairs(NetworkStateSync.this.properties, "network_mode", connectivityType.name());
            if (connectivityType != ConnectivityMgr.ConnectivityType.NONE) {
                // If the address lookup throws, network_ip is stored as an empty string rather
                // than skipped.
                String ipAddress = "";
                try {
                    ipAddress = ConnectivityMgr.getInstance().getCurrentIpAddress();
                } catch (Exception unused) {
                }
                PropertiesUtils.putPairs(NetworkStateSync.this.properties, "network_ip", ipAddress);
                if (ConnectivityMgr.ConnectivityType.WIFI == connectivityType) {
                    PropertiesUtils.putPairs(NetworkStateSync.this.properties, "network_ssid", WifiInfoUtils.getSsid(), "network_bssid", WifiInfoUtils.getBssid());
                }
            }
            // Hotspot state is recorded even when connectivityType is NONE; the AP SSID and BSSID
            // are added only when z is true and a configuration is returned.
            PropertiesUtils.putPairs(NetworkStateSync.this.properties, "network_ap_enabled", String.valueOf(z));
            if (z) {
                WifiConfiguration apConfiguration = WifiApMgr.getInstance().fetchWifiApConfiguration();
                if (apConfiguration != null) {
                    PropertiesUtils.putPairs(NetworkStateSync.this.properties, "network_ap_ssid", apConfiguration.SSID, "network_ap_bssid", apConfiguration.BSSID);
                }
            }
        }

        @Override
        public void onConnExUnavailable() {
            clearNetworkProperties();
        }
    };

    private NetworkStateSync() {
        initSubsystems();
        NetworkAvailabilityMonitor.getInstance().addListener(this.connExListener);
    }

    public static void init() {
        // A second init without a release in between fails this assertion.
        DebugAsserts.assertTrue(instance == null);
        instance = new NetworkStateSync();
    }

    public static void release() {
        NetworkStateSync networkStateSync = instance;
        if (networkStateSync != null) {
            // The field is cleared before unregistering, so a later init passes its assertion;
            // unregisterListener then also clears the stored network keys.
            instance = null;
            networkStateSync.unregisterListener();
        }
    }

    public final void unregisterListener() {
        NetworkAvailabilityMonitor.getInstance().removeListener(this.connExListener);
        this.connExListener.onConnExUnavailable();
    }

    public final void initSubsystems() {
        SubsystemInitializer.init();
    }
}
