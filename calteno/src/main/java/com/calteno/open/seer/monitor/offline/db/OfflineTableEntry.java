/*
 * Maps one row of the offline log table to fields and converts rows to and from OfflineLogItem.
 * The sort values fix column order, from common_params through time.
 */
package com.calteno.open.seer.monitor.offline.db;

import androidx.annotation.NonNull;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;

@DBTable(name = ITableEntry.TABLE_NAME)
public class OfflineTableEntry extends BaseTableEntry implements ITableEntry {
    @DBColumn(name = COLUMN_PARAMS, sort = 1)
    public String commonParams;
    @DBColumn(name = COLUMN_MODULE, sort = 2)
    public String module;
    @DBColumn(name = COLUMN_POINT, sort = 3)
    public String point;
    @DBColumn(name = COLUMN_TARGET, sort = 4)
    public String target;
    @DBColumn(name = COLUMN_DIM, sort = 5)
    public String dim;
    @DBColumn(name = COLUMN_MEASURE, sort = 6)
    public String measure;
    @DBColumn(name = COLUMN_TIME, sort = 7)
    public long time;

    /**
     * Carries the row's _id into the item, which lets a later delete by id target this row.
     */
    public static OfflineLogItem toLogItem(@NonNull OfflineTableEntry entry) {
        return OfflineLogItem.create(entry._id, entry.module, entry.point, entry.target, entry.commonParams, entry.dim, entry.measure, entry.time);
    }

    /**
     * Copies every field except the id. The new entry's _id is left unset for the insert.
     */
    public static OfflineTableEntry fromLogItem(@NonNull OfflineLogItem item) {
        OfflineTableEntry entry = new OfflineTableEntry();
        entry.commonParams = item.getParams();
        entry.module = item.getModule();
        entry.point = item.getPoint();
        entry.target = item.getTarget();
        entry.dim = item.getDim();
        entry.measure = item.getMeasure();
        entry.time = item.getTime();
        return entry;
    }
}
