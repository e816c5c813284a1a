/*
 * Maps the shared article interaction columns to the article_favorite table; the extraData map is
 * stored through StringObjectMapConverter.
 */
package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.converter.StringObjectMapConverter;

@Entity(tableName = "article_favorite")
@TypeConverters(StringObjectMapConverter.class)
public class ArticleFavoriteTable extends BaseArticleInteractionTable {
  private static transient IpChange $ipChange;

  public ArticleFavoriteTable() {  }

  /**
   * Takes every field from sourceEntity. The base constructor then overwrites opTime with the
   * current server time, so the copy carries the time it was made, not the source's time.
   */
  public ArticleFavoriteTable(@NonNull BaseArticleInteractionTable sourceEntity) {
    super(sourceEntity);
  }

  @Override
  public String toString() {
    if (AndroidInstantRuntime.support($ipChange, "14689")) {
      return (String) $ipChange.ipc$dispatch("14689", new Object[] {this});
    }
    return "ArticleFavoriteTable{" +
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
