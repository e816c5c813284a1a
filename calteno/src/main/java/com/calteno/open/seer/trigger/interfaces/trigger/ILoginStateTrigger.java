package com.calteno.open.seer.trigger.interfaces.trigger;

public interface ILoginStateTrigger extends IBaseTrigger<ILoginStateTrigger.LoginState> {
    enum LoginState {
        IN,
        OUT
    }
}
