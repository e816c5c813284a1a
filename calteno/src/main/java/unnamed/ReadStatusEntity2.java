/*
 * Room entity for one row of the read_status table: a record id, a read flag, a read time and
 * extra data.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.bee.impl.table.TableEntry;

/**
 * 阅读状态记录
 */
@Entity(tableName = "read_status")
public class ReadStatusEntity2 implements TableEntry {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets the database assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "aid")
    public String aid;

    @ColumnInfo(name = "readed_status")
    public int readedStatus;

    @ColumnInfo(name = "read_time")
    public long readTime;

    @ColumnInfo(name = "ext_data")
    public String extData;
}
