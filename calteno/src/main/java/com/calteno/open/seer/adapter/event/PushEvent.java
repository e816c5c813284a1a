/*
 * Describes a push-message tracking event, identified as "push". It overrides uiThread to false
 * and keeps the inherited default log category. Setters fill public fields fluently, and
 * makeEventArgs writes all seven fields into a string map.
 */
package com.calteno.open.seer.adapter.event;

import java.util.HashMap;
import java.util.Map;

/**
 * push埋点
 */
public class PushEvent extends AbstractSpmEvent {
  @Override
  public String eventId() {
    return "push";
  }

  @Override
  public boolean uiThread() {
    return false;
  }

  /**
   * 用户动作
   */
  public String action;

  /**
   * 批次标识
   */
  public String batchId;

  /**
   * 消息id
   */
  public String messageId;

  /**
   * 消息类型
   */
  public String messageType;

  /**
   * 消息状态
   */
  public int status;

  /**
   * 标题
   */
  public String title;

  /**
   * push通道
   */
  public String tunnel;



  @Override
  public Map<String, String> makeEventArgs() {
    Map<String, String> args = new HashMap<>(7);
    args.put("action", action);
    args.put("batch_id", batchId);
    // The field names and the keys differ here: messageId goes out as msg_id and messageType as
    // msg_type.
    args.put("msg_id", messageId);
    args.put("msg_type", messageType);
    // status is the only int field and is written as decimal text, so 2 becomes "2".
    args.put("status", String.valueOf(status));
    args.put("title", title);
    args.put("tunnel", tunnel);

    return args;
  }

  public PushEvent setAction(String action) {
    this.action = action;
    return this;
  }

  public PushEvent setBatchId(String batchId) {
    this.batchId = batchId;
    return this;
  }

  public PushEvent setMessageId(String messageId) {
    this.messageId = messageId;
    return this;
  }

  public PushEvent setMessageType(String messageType) {
    this.messageType = messageType;
    return this;
  }

  public PushEvent setStatus(int status) {
    this.status = status;
    return this;
  }

  public PushEvent setTitle(String title) {
    this.title = title;
    return this;
  }

  public PushEvent setTunnel(String tunnel) {
    this.tunnel = tunnel;
    return this;
  }
}
