/*
 * Keeps a list of triggers of one type and passes each notified value to every one of them in
 * registration order. register, unregister and notifyTrigger all lock the handler, so list changes
 * from other threads wait for a running notification.
 */
package com.calteno.open.seer.trigger.interfaces.handler;

import com.calteno.open.seer.trigger.interfaces.trigger.IBaseTrigger;
import com.calteno.open.seer.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTriggerHandler<T extends IBaseTrigger> implements IBaseTriggerHandler<T> {
  public List<T> triggers = new ArrayList<T>();

  public String getTag() {
    return getClass().getSimpleName();
  }

  @Override
  public String getTriggerName() {
    // Unless a subclass overrides getTag, the class name appears twice, e.g.
    // "NetworkHandler:NetworkHandler".
    StringBuilder builder = new StringBuilder("");
    builder.append(getClass().getSimpleName()).append(":").append(getTag());
    return builder.toString();
  }

  public synchronized <E> void notifyTrigger(E param) {
    Log.i(getTriggerName() + " notifyTrigger:" + param);
    for (T t : triggers) {
      t.onTrigger(param);
    }
  }

  @Override
  public synchronized void register(T trigger) {
    // contains uses equals, so re-registering an equal trigger is ignored.
    if (!triggers.contains(trigger)) {
      triggers.add(trigger);
    }
  }

  @Override
  public synchronized void unregister(T trigger) {
    triggers.remove(trigger);
  }
}
