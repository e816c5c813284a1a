/*
 * Turns app background and foreground transitions into ground-state notifications for registered
 * triggers. init adds a listener to the activity tracker, and each callback passes the matching
 * GroundState value to notifyTrigger on the single shared instance. Nothing is notified before
 * init runs, and each call to init adds another listener.
 */
package com.calteno.open.seer.trigger.ground;

import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IGroundStateTrigger;

import unnamed.TopActivityTracker;

public class GroundChangeHandler extends BaseTriggerHandler<IGroundStateTrigger> {
  /** Holds the lazily created singleton instance. */
  public static class GroundChangeHandlerHolder {
    public static final GroundChangeHandler instance = new GroundChangeHandler();

    private GroundChangeHandlerHolder() {}

    public static GroundChangeHandler getInstance() {
      return instance;
    }
  }

  public static GroundChangeHandler getInstance() {
    return GroundChangeHandler.GroundChangeHandlerHolder.getInstance();
  }

  public void init() {
    TopActivityTracker.addAppStateListener(
        new AppStateListener() {
          @Override
          public void onEnterBackground() {
            // GroundChangeHandler.this is needed because plain this here is the anonymous
            // listener.
            notifyBackground(
                GroundChangeHandler.this, IGroundStateTrigger.GroundState.Background);
          }

          @Override
          public void onEnterForeground() {
            notifyForeground(
                GroundChangeHandler.this, IGroundStateTrigger.GroundState.Foreground);
          }
        });
  }

  private GroundChangeHandler() {}

  /**
   * Both helpers forward the same way, so only the enum value passed tells triggers which
   * transition happened.
   */
  public static void notifyBackground(GroundChangeHandler groundChangeHandler, Object param) {
    groundChangeHandler.notifyTrigger(param);
  }

  public static void notifyForeground(GroundChangeHandler groundChangeHandler, Object param) {
    groundChangeHandler.notifyTrigger(param);
  }
}
