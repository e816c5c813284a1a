/*
 * Declares the Room operations on the article_favorite table. Inserts replace rows with a
 * conflicting key, deletions go by entity, by item_id or by a list of item_ids, and reads return
 * the count, every row, one row by item_id, or a page ordered by op_time.
 */
package com.calteno.open.database.dao;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.ArticleFavoriteTable;

import java.util.List;

@Dao
public interface ArticleFavoriteDao {

    @Query("SELECT COUNT(*) FROM article_favorite")
    int getCount();

    /**
     * Returns the row id of the written row; the list overload returns one id per element, in list
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull ArticleFavoriteTable favorite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(@NonNull List<ArticleFavoriteTable> dataList);

    @Delete
    void delete(@NonNull ArticleFavoriteTable favorite);

    @Query("DELETE FROM article_favorite WHERE item_id = :itemId")
    void deleteByItemId(@NonNull String itemId);

    /**
     * Removes every row whose item_id appears in the list; ids with no matching row are ignored.
     */
    @Query("DELETE from article_favorite where item_id in (:itemIds) ")
    void deleteByItemId(@NonNull List<String> itemIds);

    @Delete
    void delete(@NonNull List<ArticleFavoriteTable> dataList);

    @Query("DELETE FROM article_favorite")
    void clear();

    @Query("SELECT * FROM article_favorite")
    List<ArticleFavoriteTable> queryAll();

    /**
     * Returns null when no row has this item_id.
     */
    @Query("select * from article_favorite where item_id = :itemId")
    ArticleFavoriteTable getDetail(@NonNull String itemId);

    /**
     * The offset is page times pageSize with page counted from 0: page 2 with pageSize 10 skips 20
     * rows and returns rows 21 to 30, newest op_time first.
     */
    @Query("SELECT * FROM article_favorite ORDER BY op_time DESC LIMIT :pageSize OFFSET (:page * :pageSize)")
    List<ArticleFavoriteTable> pagingQuery(@IntRange(from = 0) int page, @IntRange(from = 1) int pageSize);
}
