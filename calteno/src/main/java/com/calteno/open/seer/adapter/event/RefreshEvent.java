/*
 * Refresh event identified as "refresh", adding no fields of its own.
 */
package com.calteno.open.seer.adapter.event;

/**
 * 刷新埋点
 */
public class RefreshEvent extends AbstractElementEvent {
  @Override
  public String eventId() {
    return "refresh";
  }
}
