package com.calteno.open.seer.trigger.interfaces.trigger;

/**
 * Told by its handler when the event it is registered for happens.
 */
public interface IBaseTrigger<P> {
    void onTrigger(P param);
}
