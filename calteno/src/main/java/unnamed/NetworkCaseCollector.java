package unnamed;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;

/**
 * Collects the system's network cases for the uploaded log: once started, each network state
 * change is written to the remote log.
 */
public class NetworkCaseCollector implements NetworkStateChangeReceiver.INetworkStateChangedListener {

    private static final NetworkCaseCollector INSTANCE = new NetworkCaseCollector();

    private boolean started;

    public static NetworkCaseCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Registers with the network receiver once; later calls do nothing.
     */
    public synchronized void start() {
        if (!started) {
            started = true;
            NetworkStateChangeReceiver.getInstance().addListener(this);
        }
    }

    @Override
    public void onStateChanged(NetworkState event) {
        RemoteLogger.info("network_case", "onStateChanged", String.valueOf(event));
    }
}
