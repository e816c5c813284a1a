/*
 * Room DAO for the browse_history_list table: insert-or-replace writes, deletes by entity, by item
 * id or in bulk, trimming of the oldest rows by op_time, counts, and newest-first paging.
 */
package com.calteno.open.database.dao;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.BrowseHistory;

import java.util.List;

@Dao
public interface BrowseHistoryDao {

    /**
     * REPLACE lets a new row take the place of an existing row with the same unique key instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(@NonNull List<BrowseHistory> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NonNull BrowseHistory item);

    @Delete()
    void delete(@NonNull List<BrowseHistory> items);

    @Delete
    void delete(@NonNull BrowseHistory item);

    /**
     * The item ids are expanded into one placeholder each in the IN list.
     */
    @Query("DELETE from browse_history_list where item_id in (:itemIds) ")
    void deleteByItemId(@NonNull List<String> itemIds);

    //移除多余的
    @Query("DELETE from browse_history_list where item_id in (select item_id from browse_history_list ORDER BY op_time ASC LIMIT :extraCount)")
    void delete(@IntRange(from = 0) int extraCount);

    @Query("DELETE FROM browse_history_list")
    void clear();

    @Query("SELECT * FROM browse_history_list")
    List<BrowseHistory> queryAll();

    @Query("SELECT COUNT(*) FROM browse_history_list")
    int getCount();

    /**
     * page starts at 0. For page 1 and pageSize 10, rows 11 to 20 come back, newest op_time first.
     */
    @Query("SELECT * FROM browse_history_list ORDER BY op_time DESC LIMIT :pageSize OFFSET (:page * :pageSize)")
    List<BrowseHistory> pagingQuery(@IntRange(from = 0) int page, @IntRange(from = 1) int pageSize);

    //当天观看的数量
    @Query("SELECT COUNT(*) FROM browse_history_list WHERE op_time BETWEEN :start AND :end")
    int getCountInDay(long start, long end);
}
