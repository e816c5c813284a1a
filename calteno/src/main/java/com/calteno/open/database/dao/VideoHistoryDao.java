/*
 * Declares Room access to video_position_record_list: a replacing insert, lookup of one row by its
 * string id, every row ordered by time from newest, and deletion by id that returns how many rows
 * were removed.
 */
package com.calteno.open.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calteno.open.database.table.VideoPositionRecordTable;

import java.util.List;

@Dao
public interface VideoHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(VideoPositionRecordTable table);

    @Query("select * from video_position_record_list where id = :id")
    VideoPositionRecordTable getVideoHistoryById(String id);

    @Query("SELECT * FROM video_position_record_list order by time desc")
    List<VideoPositionRecordTable> getAll();

    @Query("DELETE FROM video_position_record_list WHERE id = :id")
    int deleteByVideoID(@NonNull String id);
}
