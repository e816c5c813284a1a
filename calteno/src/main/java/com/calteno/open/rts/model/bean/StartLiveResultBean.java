/*
 * Receives values that fastjson parses from JSON: channel, app and user ids under snake_case keys,
 * plus gslb, nonce, token and a numeric timestamp under their own names. Each getter returns the
 * parsed value, or null when the key was absent, unless AndroidInstantRuntime routes the call to
 * $ipChange.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Not Serializable, so unlike StartLiveIntentBean it cannot go through Java serialization.
 */
@Keep
public class StartLiveResultBean {
  private static transient IpChange $ipChange;

  /**
   * channel_id, app_id and user_id map to camelCase fields; gslb, nonce, token and timestamp need
   * no annotation because their keys match the field names.
   */
  @JSONField(name = "channel_id")
  private String channelId;
  private String gslb;
  @JSONField(name = "app_id")
  private String appId;
  private String nonce;
  private String token;
  /**
   * A boxed Long, so a missing key gives null, and a JSON number beyond int range, such as
   * 5000000000, still fits.
   */
  private Long timestamp;
  @JSONField(name = "user_id")
  private String userId;

  public String getAppId() {
    if (AndroidInstantRuntime.support($ipChange, "26418")) {
      return (String) $ipChange.ipc$dispatch("26418", new Object[]{this});
    }
    return appId;
  }

  public String getChannelId() {
    if (AndroidInstantRuntime.support($ipChange, "26441")) {
      return (String) $ipChange.ipc$dispatch("26441", new Object[]{this});
    }
    return channelId;
  }

  public String getGslb() {
    if (AndroidInstantRuntime.support($ipChange, "26466")) {
      return (String) $ipChange.ipc$dispatch("26466", new Object[]{this});
    }
    return gslb;
  }

  public String getNonce() {
    if (AndroidInstantRuntime.support($ipChange, "26471")) {
      return (String) $ipChange.ipc$dispatch("26471", new Object[]{this});
    }
    return nonce;
  }

  public Long getTimestamp() {
    if (AndroidInstantRuntime.support($ipChange, "26476")) {
      // The dispatched Object is cast to Long to match the boxed return type.
      return (Long) $ipChange.ipc$dispatch("26476", new Object[]{this});
    }
    return timestamp;
  }

  public String getToken() {
    if (AndroidInstantRuntime.support($ipChange, "26498")) {
      return (String) $ipChange.ipc$dispatch("26498", new Object[]{this});
    }
    return token;
  }

  public String getUserId() {
    if (AndroidInstantRuntime.support($ipChange, "26521")) {
      return (String) $ipChange.ipc$dispatch("26521", new Object[]{this});
    }
    return userId;
  }

  public void setAppId(String appId) {
    if (AndroidInstantRuntime.support($ipChange, "26527")) {
      $ipChange.ipc$dispatch("26527", new Object[]{this, appId});
      return;
    }
    this.appId = appId;
  }

  public void setChannelId(String channelId) {
    if (AndroidInstantRuntime.support($ipChange, "26533")) {
      $ipChange.ipc$dispatch("26533", new Object[]{this, channelId});
      return;
    }
    this.channelId = channelId;
  }

  public void setGslb(String gslb) {
    if (AndroidInstantRuntime.support($ipChange, "26555")) {
      $ipChange.ipc$dispatch("26555", new Object[]{this, gslb});
      return;
    }
    this.gslb = gslb;
  }

  public void setNonce(String nonce) {
    if (AndroidInstantRuntime.support($ipChange, "26569")) {
      $ipChange.ipc$dispatch("26569", new Object[]{this, nonce});
      return;
    }
    this.nonce = nonce;
  }

  public void setTimestamp(Long timestamp) {
    if (AndroidInstantRuntime.support($ipChange, "26590")) {
      $ipChange.ipc$dispatch("26590", new Object[]{this, timestamp});
      return;
    }
    this.timestamp = timestamp;
  }

  public void setToken(String token) {
    if (AndroidInstantRuntime.support($ipChange, "26609")) {
      $ipChange.ipc$dispatch("26609", new Object[]{this, token});
      return;
    }
    // Stores the string as given; no copy or check is made.
    this.token = token;
  }

  public void setUserId(String userId) {
    if (AndroidInstantRuntime.support($ipChange, "26640")) {
      $ipChange.ipc$dispatch("26640", new Object[]{this, userId});
      return;
    }
    this.userId = userId;
  }
}
