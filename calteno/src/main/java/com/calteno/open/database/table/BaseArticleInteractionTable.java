/*
 * Holds the columns shared by the favorite, like and browse-history record types and exposes them
 * through the IInteractionData getters and setters. The copy constructor takes every field from
 * another record and then calls refreshOpTime, so a record built this way carries a fresh
 * server-clock operation time. Validity depends only on itemId and itemType. Each method first
 * forwards to a registered replacement for its string key when one exists.
 */
package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.interaction.IInteractionData;

import java.util.Map;

import unnamed.StringUtils;
import unnamed.TimeUtils;

/**
 * Carries no Entity annotation. Its column annotations take effect through each subclass that
 * declares a table.
 */
public class BaseArticleInteractionTable implements IInteractionData {
  private static transient IpChange $ipChange;

  /**
   * Primary key of each subclass table. The no-argument constructor leaves it null, so it has to
   * be assigned before the row is inserted.
   */
  @NonNull
  @PrimaryKey
  @ColumnInfo(name = "id")
  public String id;

  /**
   * Set by refreshOpTime from TimeUtils.getCurrentServerTime, or directly through setOpTime.
   */
  @ColumnInfo(name = "op_time")
  public long opTime;

  @ColumnInfo(name = "item_id")
  public String itemId;

  @ColumnInfo(name = "item_type")
  public int itemType;

  @ColumnInfo(name = "title")
  public String title;

  @ColumnInfo(name = "url")
  public String url;

  @ColumnInfo(name = "source")
  public String source;

  @ColumnInfo(name = "thumbnail")
  public String thumbnail;

  @ColumnInfo(name = "publish_time")
  public long publishTime;

  /**
   * Room cannot store a Map column on its own; the subclasses register StringObjectMapConverter to
   * convert it.
   */
  @ColumnInfo(name = "extra_data")
  public Map<String, Object> extraData;

  @ColumnInfo(name = "content_source")
  public int contentSource;

  public BaseArticleInteractionTable() {}

  /**
   * extraData is copied by reference, so the new record and sourceEntity share one map, and a
   * change made through either one is seen by both. refreshOpTime runs last and replaces the
   * copied opTime; call setOpTime afterwards to keep the source's value.
   */
  public BaseArticleInteractionTable(@NonNull BaseArticleInteractionTable sourceEntity) {
    this.id = sourceEntity.id;
    this.opTime = sourceEntity.opTime;
    this.itemId = sourceEntity.itemId;
    this.itemType = sourceEntity.itemType;
    this.title = sourceEntity.title;
    this.url = sourceEntity.url;
    this.source = sourceEntity.source;
    this.thumbnail = sourceEntity.thumbnail;
    this.publishTime = sourceEntity.publishTime;
    this.extraData = sourceEntity.extraData;
    this.contentSource = sourceEntity.contentSource;
    refreshOpTime();
  }

  /**
   * Declared final, so the call in the copy constructor always runs this body and never a subclass
   * override.
   */
  public final void refreshOpTime() {
    if (AndroidInstantRuntime.support($ipChange, "15957")) {
      $ipChange.ipc$dispatch("15957", new Object[] {this});
      return;
    }
    this.opTime = TimeUtils.getCurrentServerTime();
  }

  @Override
  public int getContentSource() {
    if (AndroidInstantRuntime.support($ipChange, "15034")) {
      return (int) $ipChange.ipc$dispatch("15034", new Object[] {this});
    }
    return contentSource;
  }

  @Nullable
  @Override
  public Map<String, Object> getExtraData() {
    if (AndroidInstantRuntime.support($ipChange, "15094")) {
      return (Map<String, Object>) $ipChange.ipc$dispatch("15094", new Object[] {this});
    }
    return extraData;
  }

  @NonNull
  @Override
  public String getId() {
    if (AndroidInstantRuntime.support($ipChange, "15100")) {
      return (String) $ipChange.ipc$dispatch("15100", new Object[] {this});
    }
    return id;
  }

  @Override
  public String getItemId() {
    if (AndroidInstantRuntime.support($ipChange, "15105")) {
      return (String) $ipChange.ipc$dispatch("15105", new Object[] {this});
    }
    return itemId;
  }

  @Override
  public int getItemType() {
    if (AndroidInstantRuntime.support($ipChange, "15134")) {
      return (int) $ipChange.ipc$dispatch("15134", new Object[] {this});
    }
    return itemType;
  }

  @Override
  public long getOpTime() {
    if (AndroidInstantRuntime.support($ipChange, "15186")) {
      return (long) $ipChange.ipc$dispatch("15186", new Object[] {this});
    }
    return opTime;
  }

  @Override
  public long getPublishTime() {
    if (AndroidInstantRuntime.support($ipChange, "15235")) {
      return (long) $ipChange.ipc$dispatch("15235", new Object[] {this});
    }
    return publishTime;
  }

  @Nullable
  @Override
  public String getSource() {
    if (AndroidInstantRuntime.support($ipChange, "15297")) {
      return (String) $ipChange.ipc$dispatch("15297", new Object[] {this});
    }
    return source;
  }

  @Nullable
  @Override
  public String getThumbnail() {
    if (AndroidInstantRuntime.support($ipChange, "15304")) {
      return (String) $ipChange.ipc$dispatch("15304", new Object[] {this});
    }
    return thumbnail;
  }

  @Nullable
  @Override
  public String getTitle() {
    if (AndroidInstantRuntime.support($ipChange, "15332")) {
      return (String) $ipChange.ipc$dispatch("15332", new Object[] {this});
    }
    return title;
  }

  @Nullable
  @Override
  public String getUrl() {
    if (AndroidInstantRuntime.support($ipChange, "15338")) {
      return (String) $ipChange.ipc$dispatch("15338", new Object[] {this});
    }
    return url;
  }

  /**
   * Reads the values through the getters, not the fields, so a subclass that overrides getItemId
   * or getItemType changes the result.
   */
  public boolean isValid() {
    if (AndroidInstantRuntime.support($ipChange, "15404")) {
      return (boolean) $ipChange.ipc$dispatch("15404", new Object[] {this});
    }
    return isValid(getItemId(), getItemType());
  }

  @Override
  public void setContentSource(int contentSource) {
    if (AndroidInstantRuntime.support($ipChange, "15531")) {
      $ipChange.ipc$dispatch("15531", new Object[] {this, contentSource});
      return;
    }
    this.contentSource = contentSource;
  }

  @Override
  public void setExtraData(@Nullable Map<String, Object> extraData) {
    if (AndroidInstantRuntime.support($ipChange, "15585")) {
      $ipChange.ipc$dispatch("15585", new Object[] {this, extraData});
      return;
    }
    this.extraData = extraData;
  }

  @Override
  public void setId(@NonNull String id) {
    if (AndroidInstantRuntime.support($ipChange, "15625")) {
      $ipChange.ipc$dispatch("15625", new Object[] {this, id});
      return;
    }
    this.id = id;
  }

  @Override
  public void setItemId(String itemId) {
    if (AndroidInstantRuntime.support($ipChange, "15675")) {
      $ipChange.ipc$dispatch("15675", new Object[] {this, itemId});
      return;
    }
    this.itemId = itemId;
  }

  @Override
  public void setItemType(int itemType) {
    if (AndroidInstantRuntime.support($ipChange, "15717")) {
      $ipChange.ipc$dispatch("15717", new Object[] {this, Integer.valueOf(itemType)});
      return;
    }
    this.itemType = itemType;
  }

  @Override
  public void setOpTime(long opTime) {
    if (AndroidInstantRuntime.support($ipChange, "15806")) {
      $ipChange.ipc$dispatch("15806", new Object[] {this, opTime});
      return;
    }
    this.opTime = opTime;
  }

  @Override
  public void setPublishTime(long publishTime) {
    if (AndroidInstantRuntime.support($ipChange, "15817")) {
      $ipChange.ipc$dispatch("15817", new Object[] {this, publishTime});
      return;
    }
    this.publishTime = publishTime;
  }

  @Override
  public void setSource(@Nullable String source) {
    if (AndroidInstantRuntime.support($ipChange, "15850")) {
      $ipChange.ipc$dispatch("15850", new Object[] {this, source});
      return;
    }
    this.source = source;
  }

  @Override
  public void setThumbnail(@Nullable String thumbnail) {
    if (AndroidInstantRuntime.support($ipChange, "15902")) {
      $ipChange.ipc$dispatch("15902", new Object[] {this, thumbnail});
      return;
    }
    this.thumbnail = thumbnail;
  }

  @Override
  public void setTitle(@Nullable String title) {
    if (AndroidInstantRuntime.support($ipChange, "15912")) {
      $ipChange.ipc$dispatch("15912", new Object[] {this, title});
      return;
    }
    this.title = title;
  }

  @Override
  public void setUrl(@Nullable String url) {
    if (AndroidInstantRuntime.support($ipChange, "15917")) {
      $ipChange.ipc$dispatch("15917", new Object[] {this, url});
      return;
    }
    this.url = url;
  }

  /**
   * Requires StringUtils.isNotEmpty(itemId) and an itemType other than -1. Both conditions must
   * hold, so ("42", -1) is invalid whatever the itemId.
   */
  public static boolean isValid(@Nullable String itemId, int itemType) {
    if (AndroidInstantRuntime.support($ipChange, "15482")) {
      return (boolean) $ipChange.ipc$dispatch("15482", new Object[] {itemId, Integer.valueOf(itemType)});
    }
    return StringUtils.isNotEmpty(itemId) && itemType != -1;
  }
}
