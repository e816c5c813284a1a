package com.calteno.open.seer.trigger.interfaces.handler;

import com.calteno.open.seer.trigger.interfaces.trigger.IBaseTrigger;

public interface IBaseTriggerHandler<T extends IBaseTrigger> {
    String getTriggerName();

    void register(T trigger);

    void unregister(T trigger);
}
