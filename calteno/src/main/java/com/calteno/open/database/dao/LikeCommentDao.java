/*
 * Declares Room queries and writes over the like_comment table, with rows picked by item_id,
 * comment_id and reply_id; Room builds the implementation from these annotations.
 */
package com.calteno.open.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.LikeCommentTable;

import java.util.List;

@Dao
public interface LikeCommentDao {
    /**
     * Matches on comment_id alone and returns null when no row matches.
     */
    @Query("select * from like_comment where comment_id = :commentId")
    LikeCommentTable getDetail(@NonNull String commentId);

    /**
     * All three keys must match, so a row is found only if its reply_id equals replyId; returns
     * null when nothing matches.
     */
    @Query("SELECT * FROM like_comment WHERE item_id = :itemId AND comment_id = :commentId AND reply_id = :replyId")
    LikeCommentTable query(@NonNull String itemId, @NonNull String commentId,@NonNull String replyId);

    /**
     * Without reply_id, this returns every row for the comment, whatever its reply_id.
     */
    @Query("SELECT * FROM like_comment WHERE item_id = :itemId AND comment_id = :commentId")
    List<LikeCommentTable> query(@NonNull String itemId, @NonNull String commentId);

    /**
     * 插入单条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull LikeCommentTable table);
    /**
     * 多条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(@NonNull List<LikeCommentTable> tables);


    /**
     * 删除    数据
     */
    @Delete()
    void delete(@NonNull LikeCommentTable table);

    /**
     * 删除数据
     */
    @Delete
    void delete(@NonNull List<LikeCommentTable> tables);

    /**
     * 清除全部数据
     */
    @Query("DELETE FROM like_comment")
    void clear();

    /**
     * 删除点赞
     */
    @Query("DELETE FROM like_comment WHERE item_id = :itemId AND comment_id = :commentId")
    void deleteLike(@NonNull String itemId, @NonNull String commentId);

    /**
     * Removes only the row with this reply_id, whereas the two-argument deleteLike removes rows
     * for every reply_id under the comment.
     */
    @Query("DELETE FROM like_comment WHERE item_id = :itemId AND comment_id = :commentId AND reply_id = :replyId")
    void deleteLike(@NonNull String itemId, @NonNull String commentId, @NonNull String replyId);


    /**
     * Returns every like row for the item, across all of its comments and replies.
     */
    @Query("SELECT * FROM like_comment WHERE item_id = :itemId")
    List<LikeCommentTable> queryByItemId(@NonNull String itemId);

    @Query("SELECT COUNT(*) FROM like_comment")
    int getCount();

    @Query("SELECT * FROM like_comment")
    List<LikeCommentTable> queryAll();
}
