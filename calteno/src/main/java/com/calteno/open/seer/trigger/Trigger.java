package com.calteno.open.seer.trigger;

/**
 * Names the event sources that can drive a trigger.
 */
public enum Trigger {
    /**
     * network change event
     */
    NETWORK,

    /**
     * app ground change event
     */
    GROUND,

    /**
     * network connection event
     */
    CONNECTION,

    /**
     * fixed time interval event
     */
    TIMER,

    /**
     * log out event
     */
    LOGOUT
}
