/*
 * Holds values that fastjson maps to snake_case JSON keys through @JSONField; for example, roomId
 * is written as room_id and onlyPush as is_just_push_stream_not_online. Every property is boxed,
 * so a field left unset stays null. By default fastjson leaves null-valued fields out when
 * serializing, so only the values a caller has set appear in the output. Getters and setters go
 * through the same AndroidInstantRuntime check as the other beans and hand the call to $ipChange
 * when their key is supported.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Not Serializable, unlike RoomThumbnailBean and StartLiveIntentBean, so putting an instance
 * through Java serialization throws NotSerializableException.
 */
@Keep
public class StartLiveRequestBean {
  private static transient IpChange $ipChange;

  /**
   * accountType is written under account_type; while it is null it is omitted, not sent as 0.
   */
  @JSONField(name = "account_type")
  private Integer accountType;
  @JSONField(name = "room_id")
  private String roomId;
  @JSONField(name = "live_rate")
  private Integer liveRate;
  /**
   * The Java names drop the is_ prefix of their keys: waterMark maps to is_water_mark,
   * allowComment to is_allow_comment and replay to is_replay. Search by key when matching against
   * JSON.
   */
  @JSONField(name = "is_water_mark")
  private Boolean waterMark;
  /**
   * Same name and type as StartLiveIntentBean.onlyPush, but sent under the much longer key
   * is_just_push_stream_not_online.
   */
  @JSONField(name = "is_just_push_stream_not_online")
  private Boolean onlyPush;
  @JSONField(name = "is_allow_comment")
  private Boolean allowComment;
  /**
   * The key is spelled is_allow_thumn_up and the field and accessors follow it as allowThumnUp;
   * renaming either side changes the JSON that is produced or read.
   */
  @JSONField(name = "is_allow_thumn_up")
  private Boolean allowThumnUp;
  /**
   * liveMark and liveRate have the same types as the fields of the same name in
   * StartLiveIntentBean, so their values can be copied across without conversion.
   */
  @JSONField(name = "live_mark")
  private String liveMark;
  @JSONField(name = "is_replay")
  private Boolean replay;

  public Integer getAccountType() {
    if (AndroidInstantRuntime.support($ipChange, "26033")) {
      return (Integer) $ipChange.ipc$dispatch("26033", new Object[]{this});
    }
    return accountType;
  }

  public Boolean getAllowComment() {
    if (AndroidInstantRuntime.support($ipChange, "26058")) {
      return (Boolean) $ipChange.ipc$dispatch("26058", new Object[]{this});
    }
    return allowComment;
  }

  public Boolean getAllowThumnUp() {
    if (AndroidInstantRuntime.support($ipChange, "26067")) {
      return (Boolean) $ipChange.ipc$dispatch("26067", new Object[]{this});
    }
    return allowThumnUp;
  }

  public String getLiveMark() {
    if (AndroidInstantRuntime.support($ipChange, "26088")) {
      return (String) $ipChange.ipc$dispatch("26088", new Object[]{this});
    }
    return liveMark;
  }

  public Integer getLiveRate() {
    if (AndroidInstantRuntime.support($ipChange, "26109")) {
      return (Integer) $ipChange.ipc$dispatch("26109", new Object[]{this});
    }
    // Returns null when no rate was set; callers that need an int must check for null before
    // unboxing.
    return liveRate;
  }

  public Boolean getOnlyPush() {
    if (AndroidInstantRuntime.support($ipChange, "26131")) {
      return (Boolean) $ipChange.ipc$dispatch("26131", new Object[]{this});
    }
    return onlyPush;
  }

  public Boolean getReplay() {
    if (AndroidInstantRuntime.support($ipChange, "26139")) {
      return (Boolean) $ipChange.ipc$dispatch("26139", new Object[]{this});
    }
    return replay;
  }

  public String getRoomId() {
    if (AndroidInstantRuntime.support($ipChange, "26163")) {
      return (String) $ipChange.ipc$dispatch("26163", new Object[]{this});
    }
    return roomId;
  }

  public Boolean getWaterMark() {
    if (AndroidInstantRuntime.support($ipChange, "26208")) {
      return (Boolean) $ipChange.ipc$dispatch("26208", new Object[]{this});
    }
    return waterMark;
  }

  public void setAccountType(Integer accountType) {
    if (AndroidInstantRuntime.support($ipChange, "26217")) {
      $ipChange.ipc$dispatch("26217", new Object[]{this, accountType});
      return;
    }
    this.accountType = accountType;
  }

  public void setAllowComment(Boolean allowComment) {
    if (AndroidInstantRuntime.support($ipChange, "26237")) {
      $ipChange.ipc$dispatch("26237", new Object[]{this, allowComment});
      return;
    }
    this.allowComment = allowComment;
  }

  public void setAllowThumnUp(Boolean allowThumnUp) {
    if (AndroidInstantRuntime.support($ipChange, "26242")) {
      $ipChange.ipc$dispatch("26242", new Object[]{this, allowThumnUp});
      return;
    }
    this.allowThumnUp = allowThumnUp;
  }

  public void setLiveMark(String liveMark) {
    if (AndroidInstantRuntime.support($ipChange, "26253")) {
      $ipChange.ipc$dispatch("26253", new Object[]{this, liveMark});
      return;
    }
    this.liveMark = liveMark;
  }

  public void setLiveRate(Integer liveRate) {
    if (AndroidInstantRuntime.support($ipChange, "26260")) {
      $ipChange.ipc$dispatch("26260", new Object[]{this, liveRate});
      return;
    }
    this.liveRate = liveRate;
  }

  public void setOnlyPush(Boolean onlyPush) {
    if (AndroidInstantRuntime.support($ipChange, "26279")) {
      $ipChange.ipc$dispatch("26279", new Object[]{this, onlyPush});
      return;
    }
    this.onlyPush = onlyPush;
  }

  public void setReplay(Boolean replay) {
    if (AndroidInstantRuntime.support($ipChange, "26285")) {
      $ipChange.ipc$dispatch("26285", new Object[]{this, replay});
      return;
    }
    this.replay = replay;
  }

  public void setRoomId(String roomId) {
    if (AndroidInstantRuntime.support($ipChange, "26299")) {
      $ipChange.ipc$dispatch("26299", new Object[]{this, roomId});
      return;
    }
    this.roomId = roomId;
  }

  public void setWaterMark(Boolean waterMark) {
    if (AndroidInstantRuntime.support($ipChange, "26334")) {
      $ipChange.ipc$dispatch("26334", new Object[]{this, waterMark});
      return;
    }
    // Stores the value as given; null here removes is_water_mark from the serialized output.
    this.waterMark = waterMark;
  }
}
