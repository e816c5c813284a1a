package com.calteno.open.seer.trigger.interfaces.trigger;

public interface IUploaderEngineTrigger extends IBaseTrigger<IUploaderEngineTrigger.UploaderAction> {
    enum UploaderAction {
        Start,
        Stop
    }
}
