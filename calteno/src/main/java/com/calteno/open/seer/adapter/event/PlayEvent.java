/*
 * Describes a playback tracking event, identified as "play", with a RealTime default log category.
 * Every field is kept as a String, including the durations and the end time, so callers format
 * numbers themselves before setting them. makeEventArgs copies all nine fields into a string map
 * under snake_case keys. Each setter returns this for chaining.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.port.config.LogCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放埋点
 */
public class PlayEvent extends AbstractSpmEvent {
  @Override
  public String eventId() {
    return "play";
  }

  @Override
  public LogCategory defaultLogCategory() {
    return LogCategory.RealTime;
  }

  /**
   * 是否自动播放
   */
  public String isAuto;

  /**
   * 清晰度
   */
  public String clarity;

  /**
   * 总时长
   */
  public String duration;

  /**
   * 播放标识
   */
  public String playId;


  /**
   * 播放时长
   */
  public String playDuration;

  /**
   * 播放结束时间
   */
  public String endTime;

  /**
   * 播放形态
   */
  public String playerForm;

  /**
   * 播放场景
   */
  public String playScene;

  /**
   * 播放触发方式
   */
  public String trigger;


  @Override
  public Map<String, String> makeEventArgs() {
    // Values go in unchanged. Any field left unset therefore appears as a null value under its key
    // instead of being left out.
    Map<String, String> args = new HashMap<>(9);
    args.put("is_auto", isAuto);
    args.put("clarity", clarity);
    args.put("player_form", playerForm);
    // duration is the total length, while play_duration is how long playback ran. Both are passed
    // through as the text given.
    args.put("duration", duration);
    args.put("play_duration", playDuration);
    args.put("end_time", endTime);
    args.put("play_id", playId);
    args.put("play_scene", playScene);
    args.put("trigger", trigger);
    return args;
  }

  public PlayEvent setClarity(String clarity) {
    this.clarity = clarity;
    return this;
  }

  public PlayEvent setDuration(String duration) {
    this.duration = duration;
    return this;
  }

  public PlayEvent setEndTime(String endTime) {
    this.endTime = endTime;
    return this;
  }

  public PlayEvent setIsAuto(String isAuto) {
    this.isAuto = isAuto;
    return this;
  }

  public PlayEvent setPlayDuration(String playDuration) {
    this.playDuration = playDuration;
    return this;
  }

  public PlayEvent setPlayId(String playId) {
    this.playId = playId;
    return this;
  }

  public PlayEvent setPlayScene(String playScene) {
    this.playScene = playScene;
    return this;
  }

  public PlayEvent setPlayerForm(String playerForm) {
    this.playerForm = playerForm;
    return this;
  }

  public PlayEvent setTrigger(String trigger) {
    this.trigger = trigger;
    return this;
  }

  @Override
  public PlayEvent setBizArgs(Map<String, String> args) {
    // Narrows the return type so chained calls stay on PlayEvent. The cast assumes the inherited
    // call returns this type.
    return (PlayEvent) super.setBizArgs(args);
  }
}
