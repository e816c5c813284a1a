/*
 * Room entity for one row of table news_list_2: a news item in a channel, with its payload and
 * extra data as strings, its type, banner type, read status, update time and tab. The composite
 * index on news_id then chl_id speeds lookups by item, or by item within a channel.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName="news_list_2", indices={@Index(value={"news_id", "chl_id"})})
public class NewsListItem {
    @ColumnInfo(name="agg_id")
    public String aggId;
    @ColumnInfo(name="banner_type")
    public int bannerType;
    @ColumnInfo(name="chl_id")
    public long chlId;
    @ColumnInfo(name="data")
    public String data;
    @ColumnInfo(name="ext_data")
    public String extData;
    @ColumnInfo(name="news_id")
    public String newsId;
    @ColumnInfo(name="news_type")
    public int newsType;
    // When left at 0, Room treats the row as new and SQLite assigns the id on insert.
    @NonNull
    @PrimaryKey(autoGenerate=true)
    @ColumnInfo(name="id")
    public long rowId;
    @ColumnInfo(name="read_status")
    public int readStatus;
    @ColumnInfo(name="up_time")
    public long upTime;
    @ColumnInfo(name="tab")
    public long tab;
}
