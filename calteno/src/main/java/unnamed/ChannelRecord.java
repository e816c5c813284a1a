/*
 * Room entity for the channel_list table, one row per cid, with columns data, ext, tab,
 * channel_order and the two refresh values.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "channel_list")
public class ChannelRecord {
    @PrimaryKey
    @ColumnInfo(name = "cid")
    @NonNull
    public long cid;
    @ColumnInfo(name = "data")
    public String data;
    @ColumnInfo(name = "ext")
    public String ext;
    @ColumnInfo(name = "channel_order")
    public long channelOrder;
    @ColumnInfo(name = "tab")
    public String tab;
    @ColumnInfo(name = "refresh_time")
    public long refreshTime;
    @ColumnInfo(name = "refresh_vc")
    public int refreshVc;
}
