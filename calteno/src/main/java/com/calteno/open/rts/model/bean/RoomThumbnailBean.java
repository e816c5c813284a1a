/*
 * Holds one thumbnail image record as plain string fields that fastjson fills from JSON or writes
 * to JSON, with one getter and one setter per field. Every accessor first asks
 * AndroidInstantRuntime whether its own key string is supported through the shared static
 * $ipChange. If it is, the call goes to ipc$dispatch with the receiver, plus the new value for
 * setters, and the field is not touched. Otherwise the field is read or written directly.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

@Keep
public class RoomThumbnailBean implements Serializable {
  /**
   * Static, so one dispatcher is shared by all instances; static fields are also never part of an
   * instance's serialized state.
   */
  private static transient IpChange $ipChange;

  private String format;
  /**
   * Height, width and size are strings, so a JSON value such as 640 arrives as the text "640" and
   * callers must parse it before doing arithmetic.
   */
  private String height;
  /**
   * The JSON key image_id maps to imageId; unannotated fields such as format, height and size use
   * their Java names as keys.
   */
  @JSONField(name = "image_id")
  private String imageId;
  @JSONField(name = "origin_url")
  private String originUrl;
  private String size;
  @JSONField(name = "thumb_url")
  private String thumbUrl;
  private String width;

  public String getFormat() {
    if (AndroidInstantRuntime.support($ipChange, "25364")) {
      // The Object returned by dispatch is cast back to String; each accessor below repeats this
      // check with a key string of its own.
      return (String) $ipChange.ipc$dispatch("25364", new Object[]{this});
    }
    return format;
  }

  public String getHeight() {
    if (AndroidInstantRuntime.support($ipChange, "25404")) {
      return (String) $ipChange.ipc$dispatch("25404", new Object[]{this});
    }
    return height;
  }

  public String getImageId() {
    if (AndroidInstantRuntime.support($ipChange, "25423")) {
      return (String) $ipChange.ipc$dispatch("25423", new Object[]{this});
    }
    return imageId;
  }

  public String getOriginUrl() {
    if (AndroidInstantRuntime.support($ipChange, "25440")) {
      return (String) $ipChange.ipc$dispatch("25440", new Object[]{this});
    }
    return originUrl;
  }

  public String getSize() {
    if (AndroidInstantRuntime.support($ipChange, "25458")) {
      return (String) $ipChange.ipc$dispatch("25458", new Object[]{this});
    }
    return size;
  }

  public String getThumbUrl() {
    if (AndroidInstantRuntime.support($ipChange, "25474")) {
      return (String) $ipChange.ipc$dispatch("25474", new Object[]{this});
    }
    return thumbUrl;
  }

  public String getWidth() {
    if (AndroidInstantRuntime.support($ipChange, "25480")) {
      return (String) $ipChange.ipc$dispatch("25480", new Object[]{this});
    }
    return width;
  }

  public void setFormat(String format) {
    if (AndroidInstantRuntime.support($ipChange, "25486")) {
      $ipChange.ipc$dispatch("25486", new Object[]{this, format});
      // When the dispatcher handles the call, return at once, so the field keeps its old value.
      return;
    }
    this.format = format;
  }

  public void setHeight(String height) {
    if (AndroidInstantRuntime.support($ipChange, "25506")) {
      $ipChange.ipc$dispatch("25506", new Object[]{this, height});
      return;
    }
    this.height = height;
  }

  public void setImageId(String imageId) {
    if (AndroidInstantRuntime.support($ipChange, "25530")) {
      $ipChange.ipc$dispatch("25530", new Object[]{this, imageId});
      return;
    }
    this.imageId = imageId;
  }

  public void setOriginUrl(String originUrl) {
    if (AndroidInstantRuntime.support($ipChange, "25539")) {
      $ipChange.ipc$dispatch("25539", new Object[]{this, originUrl});
      return;
    }
    this.originUrl = originUrl;
  }

  public void setSize(String size) {
    if (AndroidInstantRuntime.support($ipChange, "25558")) {
      $ipChange.ipc$dispatch("25558", new Object[]{this, size});
      return;
    }
    this.size = size;
  }

  public void setThumbUrl(String thumbUrl) {
    if (AndroidInstantRuntime.support($ipChange, "25565")) {
      $ipChange.ipc$dispatch("25565", new Object[]{this, thumbUrl});
      return;
    }
    this.thumbUrl = thumbUrl;
  }

  public void setWidth(String width) {
    if (AndroidInstantRuntime.support($ipChange, "25590")) {
      $ipChange.ipc$dispatch("25590", new Object[]{this, width});
      return;
    }
    this.width = width;
  }
}
