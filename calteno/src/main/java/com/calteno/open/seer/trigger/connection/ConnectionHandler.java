/*
 * Singleton that turns connect and disconnect lifecycle callbacks into a connected flag and
 * notifications to registered connection triggers. The holder class creates the instance on first
 * getInstance, and the constructor then registers it as a lifecycle observer.
 */
package com.calteno.open.seer.trigger.connection;

import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.liferecycle.observer.IConnectLifecycleObserver;
import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IConnectionTrigger;

public class ConnectionHandler extends BaseTriggerHandler<IConnectionTrigger> implements IConnectLifecycleObserver {
    public static class InstanceHolder {
        public static final ConnectionHandler instance = new ConnectionHandler();

        private InstanceHolder() {}

        public static ConnectionHandler getInstance() {
            return instance;
        }
    }
    public static ConnectionHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Volatile so that reads from other threads see the latest state. It starts true, before any
     * callback arrives.
     */
    public volatile boolean connected = true;
    public boolean isConnected() {
        return connected;
    }

    private ConnectionHandler() {
        super();
        LifecycleManager.getInstance().registerObserver(this);
    }

    @Override
    public void onConnected() {
        // The flag is updated before triggers are notified, so a trigger that calls isConnected
        // sees the new state.
        connected = true;
        notifyTrigger(IConnectionTrigger.ConnectionState.CONNECTED);
    }

    @Override
    public void onDisconnected() {
        connected = false;
        notifyTrigger(IConnectionTrigger.ConnectionState.DISCONNECTED);
    }
}
