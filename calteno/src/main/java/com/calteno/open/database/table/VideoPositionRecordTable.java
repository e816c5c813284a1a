package com.calteno.open.database.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** The last play position of a video, keyed by the video id. */
@Entity(tableName = "video_position_record_list")
public class VideoPositionRecordTable {

    /** Stands for "no record" where a stream cannot carry null. */
    @Ignore
    public static final VideoPositionRecordTable EMPTY = new VideoPositionRecordTable();

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    public String id = "";

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "position")
    public int position;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "time")
    public long time;
}
