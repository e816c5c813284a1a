/*
 * Room row for the like_comment table, linking an article id to a comment id, a parent id and a
 * reply id, with a creation time.
 */
package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "like_comment")
public class LikeCommentTable {

  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "id")
  @NonNull
  public int id; // 主键

  @ColumnInfo(name = "item_id")
  public String itemId; // 某篇文章id

  @ColumnInfo(name = "comment_id")
  public String commentId; // 某条评论id

  @ColumnInfo(name = "parent_id")
  public String parentId; // 某条评论的回复（父评论）id

  @ColumnInfo(name = "reply_id")
  public String replyId; // 某条回复id

  @ColumnInfo(name = "create_time")
  public long createTime; // 创建时间
}
