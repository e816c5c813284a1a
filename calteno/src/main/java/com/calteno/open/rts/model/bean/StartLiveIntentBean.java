/*
 * Carries a room id, display flags, titles and a token string as one Serializable value, each
 * behind a getter and a setter. Nothing is derived: each getter returns exactly what the matching
 * setter stored, unless AndroidInstantRuntime reports that method's key as supported, in which
 * case $ipChange.ipc$dispatch runs instead. No field has a JSON annotation, so any JSON mapping
 * uses the Java property names.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * Serializable covers the whole bean, including matrixUserToken; every field type here (String,
 * Boolean, Integer, boolean) can itself be serialized.
 */
@Keep
public class StartLiveIntentBean implements Serializable {
  private static transient IpChange $ipChange;

  private String roomId;
  /**
   * isMain, onlyPush and showEndLiveRoom are boxed Boolean and liveRate is a boxed Integer, so
   * they start as null, meaning not set. Unboxing one while it is unset, as in if
   * (bean.getMain()), throws NullPointerException.
   */
  private Boolean isMain;
  /**
   * horizontal and stamp are primitives, so on a fresh bean they read false rather than null.
   */
  private boolean horizontal;
  private boolean stamp;
  private String liveMark;
  private Integer liveRate;
  private Boolean onlyPush;
  private Boolean showEndLiveRoom;
  private String roomTitle;
  private String sceneTitle;
  private String matrixUserToken;

  public String getLiveMark() {
    if (AndroidInstantRuntime.support($ipChange, "25631")) {
      return (String) $ipChange.ipc$dispatch("25631", new Object[]{this});
    }
    return liveMark;
  }

  public Integer getLiveRate() {
    if (AndroidInstantRuntime.support($ipChange, "25658")) {
      return (Integer) $ipChange.ipc$dispatch("25658", new Object[]{this});
    }
    return liveRate;
  }

  /**
   * The getter is named getMain, not getIsMain, so bean-based tools see the property as main even
   * though the field is isMain.
   */
  public Boolean getMain() {
    if (AndroidInstantRuntime.support($ipChange, "25662")) {
      return (Boolean) $ipChange.ipc$dispatch("25662", new Object[]{this});
    }
    return isMain;
  }

  public String getMatrixUserToken() {
    if (AndroidInstantRuntime.support($ipChange, "25666")) {
      return (String) $ipChange.ipc$dispatch("25666", new Object[]{this});
    }
    return matrixUserToken;
  }

  public Boolean getOnlyPush() {
    if (AndroidInstantRuntime.support($ipChange, "25697")) {
      return (Boolean) $ipChange.ipc$dispatch("25697", new Object[]{this});
    }
    return onlyPush;
  }

  public String getRoomId() {
    if (AndroidInstantRuntime.support($ipChange, "25709")) {
      return (String) $ipChange.ipc$dispatch("25709", new Object[]{this});
    }
    return roomId;
  }

  public String getRoomTitle() {
    if (AndroidInstantRuntime.support($ipChange, "25751")) {
      return (String) $ipChange.ipc$dispatch("25751", new Object[]{this});
    }
    return roomTitle;
  }

  public String getSceneTitle() {
    if (AndroidInstantRuntime.support($ipChange, "25758")) {
      return (String) $ipChange.ipc$dispatch("25758", new Object[]{this});
    }
    return sceneTitle;
  }

  public Boolean getShowEndLiveRoom() {
    if (AndroidInstantRuntime.support($ipChange, "25777")) {
      return (Boolean) $ipChange.ipc$dispatch("25777", new Object[]{this});
    }
    return showEndLiveRoom;
  }

  public boolean isHorizontal() {
    if (AndroidInstantRuntime.support($ipChange, "25785")) {
      // The dispatcher returns an Object, which is cast to Boolean and then unboxed to the
      // primitive return type.
      return (Boolean) $ipChange.ipc$dispatch("25785", new Object[]{this});
    }
    return horizontal;
  }

  public boolean isStamp() {
    if (AndroidInstantRuntime.support($ipChange, "25825")) {
      return (Boolean) $ipChange.ipc$dispatch("25825", new Object[]{this});
    }
    return stamp;
  }

  public void setHorizontal(boolean horizontal) {
    if (AndroidInstantRuntime.support($ipChange, "25832")) {
      // The primitive argument is boxed with Boolean.valueOf because the argument array holds only
      // objects.
      $ipChange.ipc$dispatch("25832", new Object[]{this, Boolean.valueOf(horizontal)});
      return;
    }
    this.horizontal = horizontal;
  }

  public void setLiveMark(String liveMark) {
    if (AndroidInstantRuntime.support($ipChange, "25883")) {
      $ipChange.ipc$dispatch("25883", new Object[]{this, liveMark});
      return;
    }
    this.liveMark = liveMark;
  }

  public void setLiveRate(Integer liveRate) {
    if (AndroidInstantRuntime.support($ipChange, "25900")) {
      $ipChange.ipc$dispatch("25900", new Object[]{this, liveRate});
      return;
    }
    this.liveRate = liveRate;
  }

  public void setMain(Boolean main) {
    if (AndroidInstantRuntime.support($ipChange, "25911")) {
      $ipChange.ipc$dispatch("25911", new Object[]{this, main});
      return;
    }
    // No this. is needed, because the parameter is named main and does not shadow isMain.
    isMain = main;
  }

  public void setMatrixUserToken(String matrixUserToken) {
    if (AndroidInstantRuntime.support($ipChange, "25928")) {
      $ipChange.ipc$dispatch("25928", new Object[]{this, matrixUserToken});
      return;
    }
    this.matrixUserToken = matrixUserToken;
  }

  public void setOnlyPush(Boolean onlyPush) {
    if (AndroidInstantRuntime.support($ipChange, "25949")) {
      $ipChange.ipc$dispatch("25949", new Object[]{this, onlyPush});
      return;
    }
    this.onlyPush = onlyPush;
  }

  public void setRoomId(String roomId) {
    if (AndroidInstantRuntime.support($ipChange, "25959")) {
      $ipChange.ipc$dispatch("25959", new Object[]{this, roomId});
      return;
    }
    this.roomId = roomId;
  }

  public void setRoomTitle(String roomTitle) {
    if (AndroidInstantRuntime.support($ipChange, "25965")) {
      $ipChange.ipc$dispatch("25965", new Object[]{this, roomTitle});
      return;
    }
    this.roomTitle = roomTitle;
  }

  public void setSceneTitle(String sceneTitle) {
    if (AndroidInstantRuntime.support($ipChange, "25971")) {
      $ipChange.ipc$dispatch("25971", new Object[]{this, sceneTitle});
      return;
    }
    this.sceneTitle = sceneTitle;
  }

  public void setShowEndLiveRoom(Boolean showEndLiveRoom) {
    if (AndroidInstantRuntime.support($ipChange, "25977")) {
      $ipChange.ipc$dispatch("25977", new Object[]{this, showEndLiveRoom});
      return;
    }
    this.showEndLiveRoom = showEndLiveRoom;
  }

  public void setStamp(boolean stamp) {
    if (AndroidInstantRuntime.support($ipChange, "25982")) {
      // Boxed the same way as in setHorizontal, since stamp is also a primitive boolean.
      $ipChange.ipc$dispatch("25982", new Object[]{this, Boolean.valueOf(stamp)});
      return;
    }
    this.stamp = stamp;
  }
}
