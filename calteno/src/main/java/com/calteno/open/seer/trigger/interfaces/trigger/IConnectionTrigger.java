package com.calteno.open.seer.trigger.interfaces.trigger;

public interface IConnectionTrigger extends IBaseTrigger<IConnectionTrigger.ConnectionState> {
    enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }
}
