/*
 * Names the SQLite database, its single log table and that table's seven columns, for both the row
 * mapping and the database class.
 */
package com.calteno.open.seer.monitor.offline.db;

public interface ITableEntry {
    String DATABASE_NAME = "seer_temp_db";
    String TABLE_NAME = "tb_seer_temp_log";
    String COLUMN_PARAMS = "common_params";
    String COLUMN_MODULE = "module";
    String COLUMN_POINT = "point";
    String COLUMN_TARGET = "target";
    String COLUMN_DIM = "dim";
    String COLUMN_MEASURE = "log";
    String COLUMN_TIME = "time";
}
