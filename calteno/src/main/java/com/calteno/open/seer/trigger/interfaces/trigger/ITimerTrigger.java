package com.calteno.open.seer.trigger.interfaces.trigger;

/**
 * Gets the tick count of its timer.
 */
public interface ITimerTrigger extends IBaseTrigger<Integer> {
}
