/*
 * Describes a state event, identified as "state", built on AbstractEvent rather than the spm base.
 * It overrides uiThread to false, and makeEventArgs reports name and result as state_name and
 * state_result.
 */
package com.calteno.open.seer.adapter.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态事件
 */
public class StateEvent extends AbstractEvent {
  @Override
  public String eventId() {
    return "state";
  }

  @Override
  public boolean uiThread() {
    return false;
  }

  /**
   * 状态名
   */
  public String name;

  /**
   * 状态结果
   */
  public String result;


  @Override
  public Map<String, String> makeEventArgs() {
    Map<String, String> eventArgs = new HashMap<>(2);
    eventArgs.put("state_name", name);
    eventArgs.put("state_result", result);
    return eventArgs;
  }

  public StateEvent setName(String name) {
    this.name = name;
    return this;
  }

  public StateEvent setResult(String result) {
    this.result = result;
    return this;
  }

  @Override
  public StateEvent setBizArgs(Map<String, String> args) {
    // Narrows the return type for chaining. The cast assumes the inherited call returns a
    // StateEvent.
    return (StateEvent) super.setBizArgs(args);
  }
}
