/*
 * Maps an EventItem to one row of "tb_seer_log" and back. The sort values give the column order 1
 * to 7. toDBEntry fills every column and derives date from the item's time and level from its
 * category. fromDBEntry copies back only the row id, eventId, log, static parameters and their
 * hash. As a result, date, time and level are not restored on the item.
 */
package com.calteno.open.seer.store.repository.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.util.TimeUtil;

@DBTable(name = "tb_seer_log")
public class LogTableEntry extends BaseTableEntry implements ILogTableEntry {

    /**
     * 日志产生的日期
     */
    @DBColumn(name = "date", sort = 1)
    public String date;

    /**
     * 静态参数
     */
    @DBColumn(name = "static_params", sort = 2)
    public String staticParams;

    /**
     * 静态参数的 hashcode
     */
    @DBColumn(name = "static_params_hash", sort = 3)
    public int staticParamsHash;

    @DBColumn(name = "eventId", sort = 4)
    public String eventId;

    /**
     * 时间戳
     */
    @DBColumn(name = "time", sort = 5)
    public long time;

    /**
     * 日志等级
     */
    @DBColumn(name = "level", sort = 6)
    public long level;

    /**
     * 日志内容
     */
    @DBColumn(name = "log", sort = 7)
    public String log;

    public static EventItem fromDBEntry(LogTableEntry entry) {
        EventItem item = new EventItem();
        // _id is the row id from the base class, copied so the item can later be passed to
        // deleteLog.
        item.id = entry._id;
        item.eventId = entry.eventId;
        item.log = entry.log;
        item.staticParams = entry.staticParams;
        item.staticParamsHashCode = entry.staticParamsHash;
        return item;
    }

    public static LogTableEntry toDBEntry(EventItem item) {
        LogTableEntry entry = new LogTableEntry();
        entry.eventId = item.eventId;
        entry.staticParams = item.getStaticParamsMap();
        entry.staticParamsHash = item.getStaticParamsHashCode();
        // date is not taken from the item but computed from the same time value stored in the next
        // column.
        entry.date = TimeUtil.getUTCTime(item.time);
        entry.time = item.time;
        entry.level = item.category.level;
        entry.log = item.getLog();
        return entry;
    }
}
