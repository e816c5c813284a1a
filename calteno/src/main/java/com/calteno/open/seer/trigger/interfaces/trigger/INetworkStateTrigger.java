package com.calteno.open.seer.trigger.interfaces.trigger;

/**
 * Gets whether the network is connected now.
 */
public interface INetworkStateTrigger extends IBaseTrigger<Boolean> {
}
