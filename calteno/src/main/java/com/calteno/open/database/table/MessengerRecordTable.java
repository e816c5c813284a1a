/*
 * Room entity mapping each row of messenger_record_list to public fields, holding one received
 * message with its business ID and type, source, version and full payload text.
 */
package com.calteno.open.database.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@SuppressWarnings("all")
@Entity(tableName = "messenger_record_list")
public class MessengerRecordTable {

    /**
     * With autoGenerate, an insert whose id is still 0 gets a new id assigned by SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    //业务ID
    @ColumnInfo(name = "biz_id")
    public String bizId;

    //业务类型
    @ColumnInfo(name = "biz_type")
    public int bizType;

    @ColumnInfo(name = "user_ids")
    public String userIds;

    //消息源
    @ColumnInfo(name = "msg_source")
    public int source;

    //消息的版本信息
    @ColumnInfo(name = "version")
    public long version;

    @ColumnInfo(name = "random_interval")
    public long randomInterval;

    //业务的全部数据
    @ColumnInfo(name = "biz_payload")
    public String bizPayload;

    //客户端接收到消息的时间戳
    @ColumnInfo(name = "received_ts")
    public long receivedTimeTs;

}
