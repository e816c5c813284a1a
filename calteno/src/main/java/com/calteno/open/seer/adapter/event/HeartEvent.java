/*
 * Describes a heartbeat tracking event, identified as "heart", with a RealTime default log
 * category. Fluent setters fill public fields, and makeEventArgs turns those fields into a string
 * map under snake_case keys.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * 心跳埋点
 */
public class HeartEvent extends AbstractSpmEvent {
  @Override
  public String eventId() {
    return "heart";
  }

  @Override
  public LogCategory defaultLogCategory() {
    return LogCategory.RealTime;
  }

  /**
   * 心跳周期时长
   */
  public int duration;

  /**
   * 心跳结束时间
   */
  public long endTime;

  /**
   * 心跳标识
   */
  public String heartId;

  /**
   * 心跳名称
   */
  public String name;

  /**
   * 状态
   */
  public int state;


  public int getDuration() {
    return duration;
  }

  public long getEndTime() {
    return endTime;
  }

  public String getHeartTd() {
    return heartId;
  }

  public String getName() {
    return name;
  }

  public int getState() {
    return state;
  }


  @Override
  public Map<String, String> makeEventArgs() {
    // Five entries are added. Ints and longs become decimal text through String.valueOf, so a
    // duration of 30 becomes "30".
    Map<String, String> args = new HashMap<>(8);
    args.put("name", name);
    args.put("state", String.valueOf(state));
    args.put("duration", String.valueOf(duration));
    args.put("end_time", String.valueOf(endTime));
    // String.valueOf turns a null heartId into the four-character text "null". A null name, added
    // first, stays a null value in the map.
    args.put("heart_id", String.valueOf(heartId));
    return args;
  }

  public HeartEvent setDuration(int duration) {
    this.duration = duration;
    return this;
  }

  public HeartEvent setEndTime(long endTime) {
    this.endTime = endTime;
    return this;
  }

  public HeartEvent setHeartId(String heartId) {
    this.heartId = heartId;
    return this;
  }

  public HeartEvent setName(String name) {
    this.name = name;
    return this;
  }

  public HeartEvent setState(int state) {
    this.state = state;
    return this;
  }

  @Override
  public HeartEvent setBizArgs(Map<String, String> args) {
    // Narrows the return type so chained calls keep HeartEvent. The cast holds only if the
    // inherited call returns a HeartEvent.
    return ( HeartEvent) super.setBizArgs(args);
  }

}
