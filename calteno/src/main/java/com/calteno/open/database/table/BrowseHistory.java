/*
 * Maps the shared article interaction columns to the browse_history_list table and converts
 * extraData with StringObjectMapConverter. It adds one flag that Room does not store.
 */
package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.converter.StringObjectMapConverter;

@Entity(tableName = "browse_history_list")
@TypeConverters(StringObjectMapConverter.class)
public class BrowseHistory extends BaseArticleInteractionTable {
  private static transient IpChange $ipChange;

  /**
   * Ignored by Room, so it is never written. Every row read back from the table starts as true,
   * and only an explicit assignment makes it false.
   */
  @Ignore
  public boolean isLocalData = true; //是否是本地缓存数据

  public BrowseHistory() {}

  /**
   * Copies sourceEntity's fields and stamps a fresh opTime. isLocalData keeps its default of true.
   */
  public BrowseHistory(@NonNull BaseArticleInteractionTable sourceEntity) {
    super(sourceEntity);
  }

  @Override
  public String toString() {
    if (AndroidInstantRuntime.support($ipChange, "16049")) {
      return (String) $ipChange.ipc$dispatch("16049", new Object[] {this});
    }
    return "BrowseHistory{" +
        "id='" + id + '\'' +
        ", itemId='" + itemId + '\'' +
        ", itemType=" + itemType +
        ", title='" + title + '\'' +
        ", url='" + url + '\'' +
        ", thumbnail='" + thumbnail + '\'' +
        ", publishTime=" + publishTime +
        ", opTime=" + opTime +
        ", extraData=" + extraData +
        '}';
  }
}
