/*
 * Relays login and logout lifecycle events to registered login-state triggers as LoginState.IN or
 * LoginState.OUT. The constructor registers the single instance with the lifecycle manager, so
 * events reach triggers only after getInstance has been called at least once.
 */
package com.calteno.open.seer.trigger.logout;

import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.liferecycle.observer.ILoginLifecycleObserver;
import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.ILoginStateTrigger;

public class LoginTriggerHandler extends BaseTriggerHandler<ILoginStateTrigger> implements ILoginLifecycleObserver {

  /** Holds the lazily created singleton instance. */
  public static class LoginTriggerHandlerHolder {
    /**
     * The holder creates this once, so the constructor and its observer registration run once.
     */
    public static final LoginTriggerHandler instance = new LoginTriggerHandler();

    private LoginTriggerHandlerHolder() {}

    public static LoginTriggerHandler getInstance() {
      return instance;
    }
  }

  public static LoginTriggerHandler getInstance() {
    return LoginTriggerHandlerHolder.getInstance();
  }

  @Override
  public void onLogin() {
    notifyTrigger(ILoginStateTrigger.LoginState.IN);
  }

  @Override
  public void onLogout() {
    notifyTrigger(ILoginStateTrigger.LoginState.OUT);
  }

  /**
   * Registering here ties the observer to instance creation rather than to a separate init call.
   */
  private LoginTriggerHandler(){
    LifecycleManager.getInstance().registerObserver(this);
  }
}
