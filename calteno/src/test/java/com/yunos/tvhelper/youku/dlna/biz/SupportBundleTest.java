package com.yunos.tvhelper.youku.dlna.biz;

import static com.yunos.tvhelper.youku.dlna.biz.LoopbackRenderer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yunos.lego.LegoBundles;
import com.yunos.tvhelper.support.biz.SupportBizBu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import unnamed.NetworkStateSync;

/**
 * The multi-screen start creates the support bundle first; it brings up the network modules and
 * keeps the network state in step with the phone's connection until it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportBundleTest {

    private final LoopbackRenderer renderer = new LoopbackRenderer();

    @Test
    public void theMultiScreenStartSyncsTheNetworkStateThroughTheSupportBundle() throws Exception {
        renderer.start();
        try {
            renderer.startApp(RuntimeEnvironment.getApplication());
        } catch (Throwable e) {
            renderer.stop();
            throw e;
        }
        LegoBundles.BundleEntry support = LegoBundles.get().bundles.getFirst();
        assertTrue(support.bundle instanceof SupportBizBu);
        assertTrue(support.state.isStarted());

        waitFor(() -> "WIFI".equals(NetworkStateSync.instance.properties.getProperty("network_mode")));
        Properties network = NetworkStateSync.instance.properties;
        assertEquals("false", network.getProperty("network_ap_enabled"));
        assertTrue(network.containsKey("network_ssid"));

        renderer.stop();
        assertNull(NetworkStateSync.instance);
        assertTrue(network.isEmpty());
    }
}
