/*
 * Room DAO for the messenger_record_list table. It reads every record with the highest version
 * first, inserts one record or a list while replacing conflicting rows, and deletes expired
 * records or all of them.
 */
package com.calteno.open.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.MessengerRecordTable;

import java.util.List;

@Dao
public interface MessengerRecordDao {
    @Query("select * from messenger_record_list order by version desc")
    List<MessengerRecordTable> getAllRecordsByVersionDesc();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MessengerRecordTable table);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<MessengerRecordTable> list);

    /**
     * Removes records received at or before receivedTs, but only those of the given bizType.
     */
    @Query("delete from messenger_record_list where received_ts <= :receivedTs and biz_type = :bizType")
    void deleteExpiredRecord(long receivedTs, int bizType);

    @Query("delete from messenger_record_list")
    void deleteAll();
}
