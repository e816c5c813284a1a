package com.calteno.open.seer.trigger.interfaces.trigger;

public interface IGroundStateTrigger extends IBaseTrigger<IGroundStateTrigger.GroundState> {
    enum GroundState {
        Foreground,
        Background
    }
}
