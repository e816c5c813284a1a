/*
 * Declares the Room data-access methods for the poplayer_record_list table: replacing inserts,
 * deletion by creation time or of every row, and reads of all rows or of the rows of one biz_type.
 */
package com.calteno.open.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.PopLayerRecordTable;

import java.util.List;

@Dao
public interface PopLayerRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PopLayerRecordTable popLayerRecordTable);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<PopLayerRecordTable> popLayerRecordTables);

    /**
     * Removes rows whose create_ts is at or before createTs, with the boundary included.
     */
    @Query("delete from poplayer_record_list where create_ts <= :createTs")
    void deleteExpiredRecord(long createTs);

    @Query("delete from poplayer_record_list")
    void deleteAll();

    @Query("select * from poplayer_record_list")
    List<PopLayerRecordTable> getAllRecords();

    @Query("select * from poplayer_record_list where biz_type = :bizType")
    List<PopLayerRecordTable> getAllRecordsByType(int bizType);
}
