/*
 * Declares the Room data access contract for the article_like table: inserts that replace on
 * conflict, deletes by entity, by one item_id or by a list of item_ids, clearing the table,
 * counting rows, fetching one row by item_id, and reading all or a page of rows.
 */
package com.calteno.open.database.dao;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.ArticleLikeTable;

import java.util.List;

@Dao
public interface ArticleLikeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull ArticleLikeTable likeTable);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(@NonNull List<ArticleLikeTable> list);

    @Delete
    void delete(@NonNull ArticleLikeTable likeTable);

    @Delete
    void delete(@NonNull List<ArticleLikeTable> list);


    @Query("DELETE FROM article_like WHERE item_id = :itemId")
    void deleteByItemId(@NonNull String itemId);

    @Query("DELETE from article_like where item_id in (:itemIds) ")
    void deleteByItemId(@NonNull List<String> itemIds);

    @Query("DELETE FROM article_like")
    void clear();

    @Query("SELECT COUNT(*) FROM article_like")
    int getCount();

    @Query("select * from article_like where item_id = :itemId")
    ArticleLikeTable getDetail(@NonNull String itemId);

    @Query("SELECT * FROM article_like")
    List<ArticleLikeTable> queryAll();

    /**
     * Newest op_time first; page is zero-based and pageSize at least 1, so page 1 with pageSize 10
     * skips 10 rows and returns the next 10.
     */
    @Query("SELECT * FROM article_like ORDER BY op_time DESC LIMIT :pageSize OFFSET (:page * :pageSize)")
    List<ArticleLikeTable> pagingQuery(@IntRange(from = 0) int page,
                                       @IntRange(from = 1) int pageSize);
}
