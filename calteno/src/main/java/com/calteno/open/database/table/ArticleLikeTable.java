/*
 * Maps the shared article interaction columns to the article_like table and converts the extraData
 * map with StringObjectMapConverter.
 */
package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.converter.StringObjectMapConverter;

@Entity(tableName = "article_like")
@TypeConverters(StringObjectMapConverter.class)
public class ArticleLikeTable extends BaseArticleInteractionTable {
  private static transient IpChange $ipChange;

  public ArticleLikeTable() {  }

  /**
   * Copies every field of sourceEntity. opTime is then reset to the current server time by the
   * base constructor rather than kept from the source.
   */
  public ArticleLikeTable(@NonNull BaseArticleInteractionTable sourceEntity) {
    super(sourceEntity);
  }

  @Override
  public String toString() {
    if (AndroidInstantRuntime.support($ipChange, "14775")) {
      return (String) $ipChange.ipc$dispatch("14775", new Object[] {this});
    }
    return "ArticleLikeTable{" +
        "id='" + id + '\'' +
        ", opTime=" + opTime +
        ", itemId='" + itemId + '\'' +
        ", itemType=" + itemType +
        ", title='" + title + '\'' +
        ", url='" + url + '\'' +
        ", source='" + source + '\'' +
        ", thumbnail='" + thumbnail + '\'' +
        ", publishTime=" + publishTime +
        ", extraData=" + extraData +
        '}';
  }
}
