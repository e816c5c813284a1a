package com.calteno.open.foundation.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppContextHolder3;
import unnamed.NetworkState;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateChangeReceiverTest {

    @Test
    public void listenersHearWhetherTheActiveNetworkIsAConnectedWifi() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        List<NetworkState> heard = new ArrayList<>();
        NetworkStateChangeReceiver.INetworkStateChangedListener listener = heard::add;
        NetworkStateChangeReceiver receiver = NetworkStateChangeReceiver.getInstance();
        receiver.addListener(listener);
        try {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            receiver.notifyStateChanged();
            shadowOf(manager).clearAllNetworks();
            shadowOf(manager).setActiveNetworkInfo(null);
            receiver.notifyStateChanged();
        } finally {
            receiver.removeListener(listener);
        }

        assertEquals(2, heard.size());
        assertTrue(heard.get(0).isConnected && heard.get(0).isWifi);
        assertFalse(heard.get(1).isConnected || heard.get(1).isWifi || heard.get(1).isMobile);
    }
}
